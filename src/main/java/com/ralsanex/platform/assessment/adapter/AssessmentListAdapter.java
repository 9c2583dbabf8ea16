package com.ralsanex.platform.assessment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.bean.AssessmentListItemBean;

import java.util.List;

/**
 * Rows of the assessment (house price) list: name, address and the assessed price of each
 * community or building. The list has header rows before these (the city header and the filter
 * bar); the filter bar's position is the flow position: once it has scrolled out of sight, the
 * floating copy is shown (getPinnedHeaderState 1), else hidden (0).
 */
public class AssessmentListAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<AssessmentListItemBean> mList;
	private int mFlowPosition;

	public AssessmentListAdapter(Context context, List<AssessmentListItemBean> list) {
		mContext = context;
		mList = list;
	}

	public void setFlowPosition(int position) {
		mFlowPosition = position;
	}

	/** 0: the pinned header is hidden, 1: it is shown (the filter row has scrolled off the top). */
	public int getPinnedHeaderState(int firstVisibleItem) {
		return firstVisibleItem >= mFlowPosition ? 1 : 0;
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
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.assessment_activity_list_item, parent, false);
			vh = new ViewHolder();
			vh.name = (TextView) convertView.findViewById(R.id.name);
			vh.address = (TextView) convertView.findViewById(R.id.address);
			vh.price = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		AssessmentListItemBean info = mList.get(position);
		vh.info = info;
		vh.name.setText(info.name);
		vh.address.setText(info.address);
		// a community without a score shows its price instead (AssessmentListItemBean.price)
		vh.price.setText(!TextUtils.isEmpty(info.ejscore) ? info.ejscore : info.price);
		return convertView;
	}

	public static class ViewHolder {
		public AssessmentListItemBean info;
		public TextView name;
		public TextView address;
		public TextView price;
	}
}
