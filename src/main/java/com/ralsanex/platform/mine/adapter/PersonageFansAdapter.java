/*
 * Fills each ListView row with one fan's name and message from a list of PersonageFansBean. Row
 * views are recycled through the ViewHolder pattern, so each row's two TextViews are looked up
 * only once.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.PersonageFansBean;

import java.util.List;

/**
 * Rows of PersonageFansActivity: each fan's name and latest message.
 */
public class PersonageFansAdapter extends BaseAdapter {
	private List<PersonageFansBean> list;
	private LayoutInflater mInflater;

	public PersonageFansAdapter(Context context, List<PersonageFansBean> list) {
		// The list is kept by reference, not copied, so the caller's changes to it appear after
		// notifyDataSetChanged.
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// There is no stable id, so the row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// child views are cached once; otherwise the cached holder is reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_personage_fans, parent, false);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.fans_name);
			viewHolder.tvMsg = (TextView) convertView.findViewById(R.id.fans_msg);
			// The holder is stored as the tag so that a recycled row can skip findViewById.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PersonageFansBean bean = list.get(position);
		viewHolder.tvName.setText(bean.name);
		viewHolder.tvMsg.setText(bean.msg);
		return convertView;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvMsg;
	}
}
