/*
 * Feeds a list of share-gift beans, each holding up to two entries shown side by side in one row.
 * With more than MAXNUM beans the adapter reports Integer.MAX_VALUE rows and maps every position
 * back onto the data with a modulo, so the list can scroll on as if endless; with MAXNUM or fewer
 * it shows each bean once. A null list given to the constructor becomes an empty one.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.ShareGiftItemBean;

import java.util.ArrayList;
import java.util.List;

public class ShareGiftHomeScrollListAdapter extends BaseAdapter {
	private List<ShareGiftItemBean> list;
	/**
	 * Above this count the list turns endless: 3 beans give MAX_VALUE rows, while 2 beans give 2
	 * rows.
	 */
	private static final int MAXNUM = 2;
	private LayoutInflater mInflater;

	public ShareGiftHomeScrollListAdapter(Context context, List<ShareGiftItemBean> list) {
		this.list = list;
		if (list == null) {
			this.list = new ArrayList<>();
		}
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (list == null) {
			list = new ArrayList<>();
		}
		// With 5 beans, row 12 maps to bean 12 % 5 = 2 in getItem, getItemId and getView.
		return list.size() > MAXNUM ? Integer.MAX_VALUE : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position % list.size());
	}

	@Override
	public long getItemId(int position) {
		// The id repeats every list.size() rows, so it names the bean rather than the row.
		return position % list.size();
	}

	@Override
	public View getView(int postition, View convertView, ViewGroup parent) {
		ViewHoler viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = mInflater.inflate(R.layout.share_gift_item_view, null);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.title_text1);
			viewHolder.mobileText = (TextView) convertView.findViewById(R.id.mobile_text1);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.content_text1);

			viewHolder.titleText2 = (TextView) convertView.findViewById(R.id.title_text2);
			viewHolder.mobileText2 = (TextView) convertView.findViewById(R.id.mobile_text2);
			viewHolder.contentText2 = (TextView) convertView.findViewById(R.id.content_text2);

			viewHolder.contentLayout2 = (LinearLayout) convertView.findViewById(R.id.contentLayout2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		// Position 7 with 3 beans binds bean 7 % 3 = 1.
		ShareGiftItemBean info = list.get(postition % list.size());
		if (info != null) {

			// When the first bean is null, the recycled row's first-slot text is cleared.
			if (info.getShareGiftInfoBean1() != null) {
				viewHolder.titleText.setText(info.getShareGiftInfoBean1().title);
				// The invite text embeds the entry's total between two fixed phrases.
				viewHolder.contentText.setText("已成功邀请" + info.getShareGiftInfoBean1().total + "名小伙伴");
				viewHolder.mobileText.setText(info.getShareGiftInfoBean1().mobile);
			} else {
				viewHolder.titleText.setText("");
				viewHolder.contentText.setText("");
				viewHolder.mobileText.setText("");
			}
			if (info.getShareGiftInfoBean2() != null) {
				viewHolder.contentLayout2.setVisibility(View.VISIBLE);
				viewHolder.titleText2.setText(info.getShareGiftInfoBean2().title);
				viewHolder.contentText2.setText("已成功邀请" + info.getShareGiftInfoBean2().total + "名小伙伴");
				viewHolder.mobileText2.setText(info.getShareGiftInfoBean2().mobile);
			} else {
				// INVISIBLE rather than GONE keeps the second slot's space, so rows with one entry
				// keep the same layout as rows with two.
				viewHolder.contentLayout2.setVisibility(View.INVISIBLE);
			}

		}

		return convertView;
	}

	static class ViewHoler {
		TextView titleText, mobileText, contentText;
		TextView titleText2, mobileText2, contentText2;

		LinearLayout contentLayout2;
	}
}
