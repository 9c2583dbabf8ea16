/*
 * Binds a list of saved offers to rows of the preferential_collection_item layout, one row per
 * list entry. The adapter reads the caller's list directly, so changes to that list show once a
 * data-set change is notified.
 */
package com.ralsanex.platform.personalcenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.TeHuiBean;

import java.util.ArrayList;

/**
 * Rows of PreferentialCollectionAct: each saved offer with the building, the offer, its end time
 * and the name and phone it was signed up with.
 */
public class PreferentialCollectionAdapter extends BaseAdapter {

	private final ArrayList<TeHuiBean> list;
	private final Context context;

	public PreferentialCollectionAdapter(ArrayList<TeHuiBean> list, Context context) {
		this.list = list;
		this.context = context;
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
		// Row ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated without a parent, and only when no recycled view is given.
			convertView = View.inflate(context, R.layout.preferential_collection_item, null);
		}
		// Every call rebinds all four texts through findViewById. The sign line joins name and
		// number with a space, and a null field shows as the text null.
		TeHuiBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.preferential_collection_item_name)).setText(bean.getName());
		((TextView) convertView.findViewById(R.id.preferential_collection_item_title)).setText(bean.getTitle());
		((TextView) convertView.findViewById(R.id.preferential_collection_item_time)).setText(bean.getEnd_time());
		((TextView) convertView.findViewById(R.id.preferential_collection_item_sign))
				.setText(bean.getSign_name() + " " + bean.getSign_number());
		return convertView;
	}
}
