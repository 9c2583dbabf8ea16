/*
 * Builds the same single-line integral row as ShareGiftListAdapter, but the count is always
 * Integer.MAX_VALUE and each position is folded onto the data with a modulo. As a result, the list
 * repeats its entries without end. The list is kept as given, so it must hold at least one entry
 * before any row is bound.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.ShareGiftMineIntegralBean;

import java.util.List;

public class ShareGiftScrollListAdapter extends BaseAdapter {
	private List<ShareGiftMineIntegralBean.ShareGiftMineIntegralInfo> list;
	private LayoutInflater mInflater;

	public ShareGiftScrollListAdapter(Context context, List<ShareGiftMineIntegralBean.ShareGiftMineIntegralInfo> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// For 4 entries, row 9 shows entry 9 % 4 = 1.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position % list.size());
	}

	@Override
	public long getItemId(int position) {
		// The id repeats with the data, so equal ids mark the same entry rather than the same row.
		return position % list.size();
	}

	@Override
	public View getView(int postition, View convertView, ViewGroup parent) {
		ViewHoler viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.share_gift_list_item_layout, null);
			viewHolder.tvText = (TextView) convertView.findViewById(R.id.nameText);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		ShareGiftMineIntegralBean.ShareGiftMineIntegralInfo info = list.get(postition % list.size());
		if (info != null) {
			// A null or empty num shows as 0.
			String num = "0";
			if (!TextUtils.isEmpty(info.num)) {
				num = info.num;
			}
			viewHolder.tvText.setText(info.mobile + "成功加入,恭喜您获得" + num + "次抽奖机会");
		}
		return convertView;
	}

	static class ViewHoler {
		TextView tvText;

	}
}
