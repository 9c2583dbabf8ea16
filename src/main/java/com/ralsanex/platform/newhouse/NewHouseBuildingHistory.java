/*
 * Shows the buildings the user has browsed, read from the local new-house history table, and opens
 * the detail screen for a tapped row. onCreate sets up the title bar and inflates the list layout.
 * initView then finds the views and creates the DAO, so the task started from each onResume always
 * has them ready. The task reads the records off the UI thread, then binds them to a fresh adapter
 * and shows a count. The loading dialog opens in onPreExecute and closes only when a non-null list
 * comes back.
 */
package com.ralsanex.platform.newhouse;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.daobean.NewHouseHistoryDao;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.newhouse.adapter.NewHouseHistoryAdapter;
import com.ralsanex.platform.newhouse.bean.NewHouseHistoryInfo;

import java.util.List;

public class NewHouseBuildingHistory extends TitleActivity implements AdapterView.OnItemClickListener,View.OnClickListener {

	private static final int HISTORY_NUM_LIMIT = 10;
	private ListView mListView;
	private NewHouseHistoryAdapter mHistoryAdapter;
	/**
	 * Written in doInBackground on a worker thread and read in onPostExecute on the UI thread; the
	 * adapter is built over this same list object.
	 */
	private List<NewHouseHistoryInfo> historyInfos;
	private NewHouseHistoryDao newHouseHistoryDao;
	private TextView mNum;
	private View view;

	private void initTitleView() {
		hideButton(btnRight1);
		hideButton(btnRight2);
		btnLeft.setOnClickListener(this);
		titleView.setText(R.string.str_newhouse_history_title);
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.listView_history);
		mNum = (TextView) findViewById(R.id.history_num);
		newHouseHistoryDao = new NewHouseHistoryDao(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleView();
		// The layout is inflated and added into the title container before initView runs, because
		// initView's findViewById calls need these views to be attached.
		view = View.inflate(this, R.layout.newhouse_activity_history_list, null);
		addView(view);
		initView();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		// Relies on the adapter having stored its ViewHolder as each row's tag; a row with no
		// holder, or a holder with no info, is ignored.
		NewHouseHistoryAdapter.ViewHolder holder = (NewHouseHistoryAdapter.ViewHolder) itemView.getTag();
		if (holder == null)
			return;
		if (holder.info == null)
			return;

		// The detail screen reads hid and city from these extras when it is started without a data
		// Uri.
		Intent intent = new Intent(this, NewHouseBuildingInfoActivity.class);
		intent.putExtra("hid", holder.info.hid);
		intent.putExtra("name", holder.info.name);
		intent.putExtra("city", holder.info.city);
		startActivity(intent);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new task is started on every resume, so the list picks up visits recorded while the
		// detail screen was open.
		new AsyGetHistoryData().execute();

	}

	class AsyGetHistoryData extends
			AsyncTask<Void, Integer, List<NewHouseHistoryInfo>> {
		@Override
		protected List<NewHouseHistoryInfo> doInBackground(Void... params) {
			historyInfos = newHouseHistoryDao.findAllByDesc();
			return historyInfos;
		}

		@Override
		protected void onPostExecute(List<NewHouseHistoryInfo> result) {
			// On a null result the loading dialog stays open and the previous adapter is kept.
			if (result != null) {
				closeLoadDialog();
				mHistoryAdapter = new NewHouseHistoryAdapter(
						NewHouseBuildingHistory.this, historyInfos);
				mListView.setAdapter(mHistoryAdapter);
				mListView.setOnItemClickListener(NewHouseBuildingHistory.this);
				// An empty history hides the count label; otherwise three records give the text
				// "共3个楼盘".
				if (historyInfos.size() == 0) {
					mNum.setVisibility(View.GONE);
				} else {					
					mNum.setText("共"+historyInfos.size() + "个楼盘");
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadDialog();
		}
	}

}
