/*
 * Adapter for the bus activity list: each row shows the activity name, start time, apply-end time,
 * applicant count and phone button, and has a nested ListView of its lines. getView rebinds the
 * listeners on each call, so a recycled row acts on its current position. A phone tap opens
 * PhoneDialog and sends a click-statistics map through DataCollectionUtil. Each bind makes a new
 * LookHouseMainSubAdapter for the nested list, and a tap on a line opens LookHouseActivity with
 * the line id, activity id and line's house name.
 */
package com.ralsanex.platform.lookhouse.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.LookHouseBean;
import com.ralsanex.platform.bean.LookHouseSubBean;
import com.ralsanex.platform.dialog.PhoneDialog;
import com.ralsanex.platform.lookhouse.LookHouseActivity;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描 述： 看房班车Adapter
 * 
 */
public class LookHouseMainAdapter extends BaseAdapter {
	/**
	 * Used only for PhoneDialog; inflation, the nested adapter, statistics and starting activities
	 * all use mContext.
	 */
	private Activity mActivity;
	private Context mContext;
	/** 看房班车 */
	private List<LookHouseBean<LookHouseSubBean>> mList;
	/**
	 * Replaced with a new dialog on each phone tap.
	 */
	private PhoneDialog phoneDialog;

	public LookHouseMainAdapter(Context mContext, Activity mActivity) {
		this.mActivity = mActivity;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (null == convertView) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_lookhouse_main, null);

			holder = new ViewHolder();
			holder.listSub = (ListView) convertView.findViewById(R.id.listSub);

			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvStartTime = (TextView) convertView
					.findViewById(R.id.tvStartTime);
			holder.tvEndTime = (TextView) convertView
					.findViewById(R.id.tvEndTime);
			holder.tvApplyCount = (TextView) convertView
					.findViewById(R.id.tvApplyCount);
			holder.btnPhone = (Button) convertView.findViewById(R.id.btnPhone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 打电话的组件
		holder.btnPhone.setText(mList.get(position).getPhone());
		// Set again on each bind so the captured position matches the row now shown.
		holder.btnPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phoneDialog = new PhoneDialog(mActivity, mList.get(position)
						.getPhone());
				phoneDialog.callPhone();
				phoneDialog.disDialog();
				phoneDialog.show();
				// 发送统计,点击电话
				Map<String, String> map = new HashMap<String, String>();
				map.put("table", "kft_call");
				map.put("city", AppContext.cityEN);
				map.put("kftid_call", mList.get(position).getId());
				map.put("kft_call_time", Utils.getCurFormatDate());
				DataCollectionUtil.sendLejuData(mContext, map);
				Log.i("zzz", "id = " + mList.get(position).getId());
			}
		});

		holder.tvName.setText(mList.get(position).getName());

		holder.tvStartTime.setText(mList.get(position).getActivity_time());

		holder.tvEndTime.setText(mList.get(position).getApply_end_time());

		// Shows the applicant count followed by the suffix "位".
		holder.tvApplyCount.setText(mList.get(position).getApply_count() + "位");

		// A fresh sub-adapter per bind; the nested list keeps no adapter across recycling.
		final LookHouseMainSubAdapter adapter = new LookHouseMainSubAdapter(
				mContext);
		holder.listSub.setAdapter(adapter);

		adapter.setData(mList.get(position).getLine());

		holder.listSub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position2, long id) {
				Intent intent = new Intent(mContext, LookHouseActivity.class);
				// mContext may not be an Activity, and starting an activity from such a context
				// needs FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// position is the outer row and position2 the line inside it; both index into
				// mList at click time.
				intent.putExtra("id", (mList.get(position).getLine()
						.get(position2).getId()));
				intent.putExtra("activity_id", (mList.get(position).getId()));
				Log.i("zzz", "activity_id = " + (mList.get(position).getId()));
				intent.putExtra("house_name", mList.get(position).getLine()
						.get(position2).getHouse_name());
				mContext.startActivity(intent);
			}
		});
		// Called after setData so it runs with the nested list's rows already in place.
		Utils.setListViewHeightBasedOnChildren(holder.listSub);

		return convertView;
	}

	public void setData(List<LookHouseBean<LookHouseSubBean>> list) {
		mList = list;
		notifyDataSetChanged();
	}

	private static class ViewHolder {
		TextView tvName;
		TextView tvStartTime;
		TextView tvEndTime;
		TextView tvApplyCount;
		Button btnPhone;
		ListView listSub;
	}

}
