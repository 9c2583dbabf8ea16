/*
 * Backs a list of house entries with ArrayAdapter storage; each row shows a tip label, a name and
 * an average price. Entries enter through ArrayAdapter.add, either one at a time or via the list
 * overload, and getView reads them back with getItem. The tip label's background cycles yellow,
 * blue, green by row position, so colour depends on position, not on the item.
 */
package com.ralsanex.platform.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.info.NewLookHouseInfo;

import java.util.List;

/**
 * 点评收藏
 */
public class NewLookHouseCollectItemAdapter
		extends
			ArrayAdapter<NewLookHouseInfo.NewLookHouseChildItemInfo> {
	private Context mContext;

	class ViewHolder {
		TextView tv_tip_info, tv_premium_name, tv_average_price;
	}

	public NewLookHouseCollectItemAdapter(Context context) {
		// Resource id 0 is passed because getView inflates its own layout and never uses the
		// superclass's text view id.
		this(context, 0);
	}

	public NewLookHouseCollectItemAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
	}

	/**
	 * 装填数据
	 */
	private void setData2TVAveragePrice(ViewHolder holder,
			NewLookHouseInfo.NewLookHouseChildItemInfo info) {

		// A null item leaves a recycled row showing its previous text.
		if (info != null) {
			holder.tv_average_price.setText(info.getPrice());
		}
	}

	/**
	 * 装填数据
	 */
	private void setData2TVPremiumName(ViewHolder holder,
			NewLookHouseInfo.NewLookHouseChildItemInfo info) {

		if (info != null) {
			holder.tv_premium_name.setText(info.getName());
		}
	}

	/**
	 * 装填数据
	 */
	private void setData2TVTipInfo(ViewHolder holder,
			NewLookHouseInfo.NewLookHouseChildItemInfo info, int position) {
		if (info != null) {

			holder.tv_tip_info.setText(info.getBuy());

			// Position modulo 3 picks the colour: 0 gives yellow, 1 blue, 2 green, and 3 wraps
			// back to yellow. Positions are non-negative, so the three branches cover every case.
			if (position % 3 == 0) {
				holder.tv_tip_info
						.setBackgroundResource(R.drawable.new_lookhouse_yellow);
			} else if (position % 3 == 1) {
				holder.tv_tip_info
						.setBackgroundResource(R.drawable.new_lookhouse_blue);
			} else if (position % 3 == 2) {
				holder.tv_tip_info
						.setBackgroundResource(R.drawable.new_lookhouse_green);
			}
		}
	}

	/**
	 * A null or empty list is ignored. Each element goes through the single-item add, so with the
	 * default notifyOnChange the list view is notified once per element.
	 */
	public void add(List<NewLookHouseInfo.NewLookHouseChildItemInfo> list) {
		if (list != null && !list.isEmpty()) {
			// The lock is on the argument list, not on the adapter, during the copy.
			synchronized (list) {
				for (NewLookHouseInfo.NewLookHouseChildItemInfo info : list) {
					add(info);
				}
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.new_lookhouse_list_content, null);
			holder.tv_tip_info = (TextView) convertView
					.findViewById(R.id.tv_tip_info);
			holder.tv_premium_name = (TextView) convertView
					.findViewById(R.id.tv_premium_name);
			holder.tv_average_price = (TextView) convertView
					.findViewById(R.id.tv_average_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getItem reads from the ArrayAdapter storage filled by add.
		NewLookHouseInfo.NewLookHouseChildItemInfo info = getItem(position);
		setData2TVTipInfo(holder, info, position);
		setData2TVPremiumName(holder, info);
		setData2TVAveragePrice(holder, info);
		return convertView;
	}
}
