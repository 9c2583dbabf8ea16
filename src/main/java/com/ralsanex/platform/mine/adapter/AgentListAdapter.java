package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.AgentBean;

import java.util.List;

/**
 * Rows of the agents AgentListActivity shows: each agent's name and company.
 */
public class AgentListAdapter extends BaseAdapter {
	private List<AgentBean> list;
	private LayoutInflater mInflater;

	public AgentListAdapter(Context context, List<AgentBean> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_mine_agent, parent, false);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.agent_name);
			viewHolder.tvCompany = (TextView) convertView.findViewById(R.id.agent_company);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AgentBean bean = list.get(position);
		viewHolder.tvName.setText(bean.getName());
		viewHolder.tvCompany.setText(bean.getCompany());
		return convertView;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvCompany;
	}
}
