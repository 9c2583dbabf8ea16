/*
 * Shows a list of Agent records as rows with name and company, phone, listing count and a photo.
 * The list is empty until setData supplies one; each row reuses a recycled view through its
 * ViewHolder, and every bind starts an asynchronous image load into the row's ImageView.
 */
package com.ralsanex.platform.shake;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.R;
import com.ralsanex.platform.secondhandhouse.bean.Agent;

import java.util.List;

public class RealtorsAdapter extends BaseAdapter {

	private List<Agent> mList;
	private Context mContext;

	public RealtorsAdapter(Context appContext) {
		mContext = appContext;
	}

	@Override
	public int getCount() {
		// A list never set counts as empty, so the adapter can be attached before data arrives.
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up only when a row is first inflated; recycled rows get them back
		// from the tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_realtors, null);
			holder = new ViewHolder();
			holder.tvInfo = (TextView) convertView.findViewById(R.id.agent_houselist_bottom_name);
			holder.tvPhoneNo = (TextView) convertView.findViewById(R.id.agent_houselist_bottom_phone);
			holder.tvHouseCount = (TextView) convertView.findViewById(R.id.tvHouseCount);
			holder.ivPic = (ImageView) convertView.findViewById(R.id.agen_house_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// With no company the row shows just the name; otherwise company and name go on two lines.
		if (TextUtils.isEmpty(mList.get(position).getCompany())) {
			holder.tvInfo.setText(mList.get(position).getName());
		} else {
			holder.tvInfo.setText(mList.get(position).getCompany() + "\n " + mList.get(position).getName());
		}

		holder.tvPhoneNo.setText("   " + mList.get(position).getMobile());

		holder.tvHouseCount.setText("共" + mList.get(position).getHousecount() + "套房源");
		new ImageViewAsyncLoadingTask().execute(holder.ivPic, mList.get(position).getPic(), R.drawable.agent_photo_bg);
		return convertView;
	}

	private static class ViewHolder {
		TextView tvInfo;
		TextView tvPhoneNo;
		TextView tvHouseCount;
		ImageView ivPic;
	}

	public void setData(List<Agent> list) {
		// Keeps the caller's list itself, so changes the caller makes to it show after the next
		// notifyDataSetChanged.
		this.mList = list;
		this.notifyDataSetChanged();
	}

}
