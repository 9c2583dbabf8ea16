/*
 * Shows one line of text per integral entry, reporting a mobile number and a count of draw chances
 * taken from its num field. The count equals the list size, so the modulo in getItem, getItemId
 * and getView leaves positions unchanged. A null list given to the constructor becomes an empty
 * one.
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

import java.util.ArrayList;
import java.util.List;

public class ShareGiftListAdapter extends BaseAdapter {
	private List<ShareGiftMineIntegralBean.ShareGiftMineIntegralInfo> list;
	private LayoutInflater mInflater;

	public ShareGiftListAdapter(Context context, List<ShareGiftMineIntegralBean.ShareGiftMineIntegralInfo> list) {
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
		// One row per entry; an empty list gives 0 rows, so getView is never asked for a row.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position % list.size());
	}

	@Override
	public long getItemId(int position) {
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
			// A null or empty num is shown as 0.
			String num = "0";
			if (!TextUtils.isEmpty(info.num)) {
				num = info.num;
			}
			// The text joins mobile, a fixed phrase, num and a closing phrase; a null mobile is
			// concatenated as the text null by Java string rules.
			viewHolder.tvText.setText(info.mobile + "成功加入,恭喜您获得" + num + "次抽奖机会");
		}
		return convertView;
	}

	static class ViewHoler {
		TextView tvText;

	}
}
