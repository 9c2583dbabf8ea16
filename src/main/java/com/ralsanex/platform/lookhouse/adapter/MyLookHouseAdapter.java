/*
 * Expandable-list adapter for saved entries: each group is a LookHouseSaveOtherBean showing its
 * activity_name, and its children are the LookHouseSaveBean items in its list, showing line_title
 * and line_name. Both view kinds are inflated once and reused through a holder kept in the view's
 * tag. Each child view also carries its group and child positions under keyed tags, which the
 * activity's long-press handler reads to find the entry to delete. Ids are plain positions and
 * hasStableIds is false.
 */
package com.ralsanex.platform.lookhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.LookHouseSaveOtherBean;

import java.util.List;

/**
 * 描 述： 我的看房班车Adapter
 */
public class MyLookHouseAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<LookHouseSaveOtherBean> mMainList;

	public MyLookHouseAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mMainList.get(groupPosition).list.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The position is the id, so ids change whenever items shift.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		SubViewHolder holder;
		if (null == convertView) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater
					.inflate(R.layout.item_lookhouse_main_sub, null);
			holder = new SubViewHolder();
			holder.lvItem = (LinearLayout) convertView.findViewById(R.id.lvItem);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tvContent);
			convertView.setTag(holder);
		} else {
			holder = (SubViewHolder) convertView.getTag();
		}

		holder.tvName.setText(mMainList.get(groupPosition).list
				.get(childPosition).line_title);
		holder.tvContent.setText(mMainList.get(groupPosition).list
				.get(childPosition).line_name);
		// Example: in a group of 3 children, child 2 gets lookhousesublist_bg and children 0 and 1
		// get item_lookhouse_save_sub_bg. Both branches set a background because recycled views
		// keep the old one.
		if (childPosition == mMainList.get(groupPosition).list.size() - 1) {
			holder.lvItem.setBackgroundResource(R.drawable.lookhousesublist_bg);
		}else{
			holder.lvItem.setBackgroundResource(R.drawable.item_lookhouse_save_sub_bg);
		}
		// Keyed tags sit beside the holder stored through setTag(Object) and do not replace it.
		convertView.setTag(R.id.tvName, groupPosition); // 把组当成移除依据
		convertView.setTag(R.id.tvContent, childPosition); // 把子项当成移除依据

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Only mMainList is checked for null; each group's list must be non-null.
		return mMainList != null ? mMainList.get(groupPosition).list.size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mMainList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mMainList != null ? mMainList.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_lookhouse_save, null);
			holder = new ViewHolder();
			holder.tvActivityName = (TextView) convertView
					.findViewById(R.id.tvActivityName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvActivityName.setText(mMainList.get(groupPosition).activity_name);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void setData(List<LookHouseSaveOtherBean> list) {
		mMainList = list;
		notifyDataSetChanged();
	}

	private static class ViewHolder {
		TextView tvActivityName;
	}

	private static class SubViewHolder {
		TextView tvName;
		TextView tvContent;
		LinearLayout lvItem;
	}
}
