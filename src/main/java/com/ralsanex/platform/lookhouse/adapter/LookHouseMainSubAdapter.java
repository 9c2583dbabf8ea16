package com.ralsanex.platform.lookhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.LookHouseSubBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The bus lines of one look-house activity in its row of LookHouseMain's list: each line's title
 * and the houses it visits.
 */
public class LookHouseMainSubAdapter extends BaseAdapter {

	private final Context mContext;
	private List<LookHouseSubBean> mList = new ArrayList<LookHouseSubBean>();

	public LookHouseMainSubAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<LookHouseSubBean> list) {
		mList = list != null ? list : new ArrayList<LookHouseSubBean>();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lookhouse_main_sub, parent, false);
		}
		LookHouseSubBean line = mList.get(position);
		((TextView) convertView.findViewById(R.id.tvName)).setText(line.getTitle());
		((TextView) convertView.findViewById(R.id.tvContent)).setText(line.getHouse_name());
		return convertView;
	}
}
