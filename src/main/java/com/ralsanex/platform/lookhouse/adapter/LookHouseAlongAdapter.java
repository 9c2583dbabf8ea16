/*
 * Adapter for a flat list of related properties, each shown with name, district, location, price
 * and a picture. setData stores the given list and notifies the view; until it is called getCount
 * is 0. getView inflates item_lookhouse_along once per view and afterwards reuses the ViewHolder
 * kept in the view's tag, then fills the texts and hands the picture to a shared asynchronous
 * loader.
 */
package com.ralsanex.platform.lookhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.LookHouseAlongSubBean;

import java.util.List;

/**
 * 描 述： 相关楼盘Adapter
 * 
 */
public class LookHouseAlongAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * One loader instance serves every row this adapter binds.
	 */
	private ImageViewAsyncLoadingTask loadingTask;
	/** 相关楼盘 */
	private List<LookHouseAlongSubBean> mList;

	public LookHouseAlongAdapter(Context mContext) {
		this.mContext = mContext;
		loadingTask = new ImageViewAsyncLoadingTask();
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Throws if setData has not supplied a list, since mList is then null.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (null == convertView) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_lookhouse_along, null);

			holder = new ViewHolder();
			holder.tvHouseName = (TextView) convertView
					.findViewById(R.id.tvHouseName);

			holder.tvDistrict = (TextView) convertView
					.findViewById(R.id.tvDistrict);
			holder.tvCirclelocation = (TextView) convertView
					.findViewById(R.id.tvCirclelocation);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.ivPic = (ImageView) convertView
					.findViewById(R.id.agen_house_image);
			// Stores the holder so recycled views skip findViewById on later binds.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvHouseName.setText(mList.get(position).getName());

		holder.tvDistrict.setText(mList.get(position).getDistrict());

		holder.tvCirclelocation.setText(mList.get(position).getCirclelocation());

		holder.tvPrice.setText(mList.get(position).getPrice());
		// Runs on every bind, recycled views included, so a reused ImageView is asked for the
		// current row's pic_s320 URL, with secondhandcommunity_default passed as the drawable
		// argument.
		loadingTask.execute(holder.ivPic, mList.get(position).getPic_s320(),
				R.drawable.secondhandcommunity_default);
		return convertView;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to it show after the next notify.
	 */
	public void setData(List<LookHouseAlongSubBean> list) {
		mList = list;
		notifyDataSetChanged();
	}

	private static class ViewHolder {
		TextView tvHouseName;
		TextView tvDistrict;
		TextView tvCirclelocation;
		TextView tvPrice;
		ImageView ivPic;
	}

}
