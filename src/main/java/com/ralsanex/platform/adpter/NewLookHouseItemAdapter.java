/*
 * Shows house entries in ArrayAdapter storage as a tip label, a name and an average price per row.
 * Entries come in one by one through add, or in bulk through the list overload, which forwards
 * each element. The tip label's background cycles yellow, blue, green by position. A helper can
 * open NewHouseBuildingInfoActivity for an entry, passing its id, city code and a CityBean.
 */
package com.ralsanex.platform.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.newhouse.NewHouseBuildingInfoActivity;

import java.util.List;

/**
 * 点评
 */
public class NewLookHouseItemAdapter extends ArrayAdapter<NewLookHouseInfo.NewLookHouseChildItemInfo> {
	private Context mContext;

	class ViewHolder {
		TextView tv_tip_info, tv_premium_name, tv_average_price;
	}

	public NewLookHouseItemAdapter(Context context) {
		// Resource id 0 goes to the superclass because getView inflates its own row layout.
		this(context, 0);
	}

	public NewLookHouseItemAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
	}

	/**
	 * 装填数据
	 */
	private void setData2TVAveragePrice(ViewHolder holder, NewLookHouseInfo.NewLookHouseChildItemInfo info) {

		// A null item leaves the recycled row's earlier price in place.
		if (info != null) {
			holder.tv_average_price.setText(info.getPrice());
		}
	}

	/**
	 * 装填数据
	 */
	private void setData2TVPremiumName(ViewHolder holder, NewLookHouseInfo.NewLookHouseChildItemInfo info) {

		// A null item leaves the recycled row's earlier name in place.
		if (info != null) {
			holder.tv_premium_name.setText(info.getName());
		}
	}

	/**
	 * 装填数据
	 */
	private void setData2TVTipInfo(ViewHolder holder, NewLookHouseInfo.NewLookHouseChildItemInfo info, int position) {
		if (info != null) {

			holder.tv_tip_info.setText(info.getBuy());

			// Colour follows the row position, not the item: positions 0, 1, 2 give yellow, blue,
			// green, and position 4 gives blue because 4 % 3 is 1.
			if (position % 3 == 0) {
				holder.tv_tip_info.setBackgroundResource(R.drawable.new_lookhouse_yellow);
			} else if (position % 3 == 1) {
				holder.tv_tip_info.setBackgroundResource(R.drawable.new_lookhouse_blue);
			} else if (position % 3 == 2) {
				holder.tv_tip_info.setBackgroundResource(R.drawable.new_lookhouse_green);
			}
		}
	}

	/**
	 * 跳转到楼盘详情页面
	 * */
	private void skipHouseDetailActivity(NewLookHouseInfo.NewLookHouseChildItemInfo info) {
		Intent intent = new Intent();
		intent.setClass(mContext, NewHouseBuildingInfoActivity.class);
		// The id is converted to a string, so the receiving screen reads "hid" as a String extra.
		intent.putExtra("hid", String.valueOf(info.getHid()));
		intent.putExtra("city", info.getCity_code());
		// The CityBean carries only the English city code; its other fields stay at their
		// defaults. As an extra it must be Serializable or Parcelable.
		CityBean cityBean = new CityBean();
		cityBean.setCity_en(info.getCity_code());
		intent.putExtra("citybean",cityBean);
		mContext.startActivity(intent);
	}

	/**
	 * Null or empty input is skipped. Otherwise every element is added in order while the argument
	 * list is held as the lock, and each add may notify the list view.
	 */
	public void add(List<NewLookHouseInfo.NewLookHouseChildItemInfo> list) {
		if (list != null && !list.isEmpty()) {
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
			convertView = View.inflate(mContext, R.layout.new_lookhouse_list_content, null);
			holder.tv_tip_info = (TextView) convertView.findViewById(R.id.tv_tip_info);
			holder.tv_premium_name = (TextView) convertView.findViewById(R.id.tv_premium_name);
			holder.tv_average_price = (TextView) convertView.findViewById(R.id.tv_average_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The item comes from the ArrayAdapter storage, and the three setters each skip a null
		// item.
		NewLookHouseInfo.NewLookHouseChildItemInfo info = getItem(position);
		setData2TVTipInfo(holder, info, position);
		setData2TVPremiumName(holder, info);
		setData2TVAveragePrice(holder, info);
		return convertView;
	}
}
