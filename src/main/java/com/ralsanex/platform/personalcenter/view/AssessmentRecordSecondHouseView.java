/*
 * Lists the user's saved second-hand-house assessment records and lets them open, delete or clear
 * them. loadData builds the DAO, the list and the adapter on first use and passes them to the
 * inherited getDataFromDb. The adapter and the listeners read the same list, despite its field
 * name. A long press saves the row index for the inherited menu dialog, and contextSeleted uses
 * that index before reloading. A tap opens SecondHandHouseReportActivity with the record's id and
 * city.
 */
package com.ralsanex.platform.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.SecondHandHouseReportActivity;
import com.ralsanex.platform.daobean.AssessmentSecondHandHouseDao;
import com.ralsanex.platform.preferential.bean.AssessmentRecordSecondHandHouseBean;

import java.util.ArrayList;
import java.util.List;

public class AssessmentRecordSecondHouseView extends HouseCollectionRecordBaseView {

	/**
	 * Holds second-hand records despite its name. The adapter and both listeners share this one
	 * object.
	 */
	private ArrayList<AssessmentRecordSecondHandHouseBean> newHouseRecordList;
	private AssessmentSecondHandHouseDao houseDao;
	/**
	 * Stays -1 until a row is long-pressed, and contextSeleted ignores the menu while it is -1.
	 */
	private int curPosition = -1;

	private SecondHandHouseInfoAdapter adapter;

	public AssessmentRecordSecondHouseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AssessmentRecordSecondHouseView(Context context) {
		super(context);
	}

	@Override
	protected void OnInit() {
		setOptionMenuTextResId(R.array.personal_center_option_menu_assessment);
		tipTv.setText(R.string.assessment_no_data_tip);
	}

	@Override
	/**
	 * which表示选中第几个菜单选项
	 * @param which 0:删除 ，1：清空历史记录
	 */
	protected void contextSeleted(int which) {
		// The selection must be a live index. If the list has shrunk to two rows, a stored index
		// of 2 fails this check, so nothing is deleted.
		if (newHouseRecordList != null && curPosition != -1 && curPosition < newHouseRecordList.size()) {
			if (houseDao == null) {
				houseDao = new AssessmentSecondHandHouseDao(mContext);
			}
			// Option 0 deletes the single selected record by id. Every other option calls
			// deleteAll, which does not depend on which row was chosen.
			if (which == 0) {
				houseDao.delete(newHouseRecordList.get(curPosition).id);
			} else {
				houseDao.deleteAll();
			}
			// Without setting isReload to true, loadData would return early because the DAO
			// already exists, and the deleted rows would stay on screen.
			isReload = true;
			loadData(isReload);
		}
	}

	/**
	 * The DAO doubles as a "loaded once" marker. If it is null, the call creates it and loads. If
	 * it exists, only isReload true causes a refetch.
	 */
	public void loadData(boolean isReload) {
		listView.requestFocusFromTouch();
		if (houseDao == null) {
			houseDao = new AssessmentSecondHandHouseDao(mContext);
		} else if (!isReload) {
			return;
		}

		// The tip is hidden and the list made visible before the data are requested.
		tipTv.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		if (newHouseRecordList == null) {
			newHouseRecordList = new ArrayList<AssessmentRecordSecondHandHouseBean>();
		}
		// The adapter is created once around the same list instance, so later loads reuse it
		// instead of replacing it.
		if (adapter == null) {
			adapter = new SecondHandHouseInfoAdapter(mContext, newHouseRecordList);
		}
		getDataFromDb(houseDao, newHouseRecordList, adapter, true);
	}

	@Override
	protected void setListener() {
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Logger.d("onLongClick");
				// Taking the index only when the dialog is not already showing keeps it tied to
				// the row that opened the menu.
				if (!dialog.isShowing()) {
					dialog.show();
					curPosition = position;
				}
				// Returning true consumes the long press, so the item click does not also fire.
				return true;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				AssessmentRecordSecondHandHouseBean bean = newHouseRecordList.get(position);
				if (bean != null) {
					Intent intent = new Intent(mContext, SecondHandHouseReportActivity.class);
					// The report is identified only by the record's id and city. The receiving
					// activity reads both by these key names.
					intent.putExtra("id", bean.id);
					intent.putExtra("city", bean.city);
					mContext.startActivity(intent);
				}

			}
		});
	}

	class SecondHandHouseInfoAdapter extends BaseAdapter {

		private Context mContext;
		private List<AssessmentRecordSecondHandHouseBean> mDatas;

		public SecondHandHouseInfoAdapter(Context context, List<AssessmentRecordSecondHandHouseBean> datas) {
			mContext = context;
			mDatas = datas;
		}

		@Override
		public int getCount() {
			return mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns the position itself; the first row has id 0.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// The row is inflated once and the holder is cached in its tag. A recycled view takes
			// its holder back from that tag.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.assessment_record_newhouse_list_item, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.address = (TextView) convertView.findViewById(R.id.address);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Everything is rebound on each call, so reused rows do not show a previous record's
			// text.
			convertView.setBackgroundResource(R.drawable.rent_house_list_back);
			holder.info = mDatas.get(position);
			holder.name.setText(holder.info.name);
			holder.address.setText(holder.info.address);
			// The date text is built by prefixing the fixed label 評估日期： to the record's date.
			holder.date.setText("评估日期：" + holder.info.date);
			return convertView;
		}

		class ViewHolder {
			public TextView name;
			public TextView address;
			public TextView date;
			public AssessmentRecordSecondHandHouseBean info;
		}
	}
}
