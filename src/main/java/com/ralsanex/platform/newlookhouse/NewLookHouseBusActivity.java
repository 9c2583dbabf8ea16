/*
 * Shows the user's list of look-house bus lines, built on a background task from the local line
 * and house tables and expanded by local sign-up records. On the first visit, line ids from the
 * older table are sent to the server as one comma-joined parameter. A successful reply is parsed
 * and appended to the in-memory info and shown; then a separate thread writes it into the newer
 * tables and drops the older table. A failed reply resets the first-visit preference so the
 * request is made again on a later visit. The field nNewLookHouseInfo is shared: the background
 * step writes it, and the UI callbacks and the storage thread read it.
 */
package com.ralsanex.platform.newlookhouse;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.bean.LookHouseSaveBean;
import com.ralsanex.platform.daobean.LookHouseDao;
import com.ralsanex.platform.daobean.NewLookHouseHouseDao;
import com.ralsanex.platform.daobean.NewLookHouseLineDao;
import com.ralsanex.platform.daobean.NewLookHouseSignInfoDao;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.info.Entry;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.info.NewLookHouseParentSignInfo;
import com.ralsanex.platform.operate.CityLineOperate;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.SharedPrefUtil;
import com.ralsanex.platform.widget.NewLookHouseCollectView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**新看房:我的看房车
 * 
 */
public class NewLookHouseBusActivity extends TitleActivity implements View.OnClickListener {
	private static final String CITY_LINE_URL = "lookhouse/line_list.json";
	private static final String LINE_LINE_ID = "id";
	private static final String LINE_ID = "line_id";
	/**
	 * English city name from the "citybean" extra; if still empty when the request is built,
	 * requestForNewInfo replaces it with AppContext.cityEN.
	 */
	private String CITY_NAME = "";
	private NewLookHouseCollectView busMainView;
	/**
	 * Set in doInBackground and possibly extended by wrapperJsonData; the display methods
	 * null-check it and DBOperateRunnable persists it.
	 */
	private NewLookHouseInfo nNewLookHouseInfo = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Intent data is read first because the request built later in the task needs CITY_NAME.
		getIntentData();
		initView();
		// The string argument is ignored by doInBackground.
		new LeJuAsyncTask().execute("");
	}

	/**点击事件处理
	 */
	@Override
	public void onClick(View v) {
		
	}

	/**从Intent中获取相关数据
	 */
	private void getIntentData() {
		Serializable serializable = getIntent().getSerializableExtra("citybean");
		if (serializable != null) {
			CITY_NAME = ((CityBean)serializable).getCity_en();
		}
	}

	/**界面上的相关字段
	 */
	private void initView() {
		titleView.setText(getString(R.string.str_my_buses));
		hideButton(btnRight1);
		hideButton(btnRight2);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NewLookHouseBusActivity.this.finish();
			}
		});
	}

	/**异步获取view及相关数据
	 */
	class LeJuAsyncTask extends AsyncTask<String, String, NeedInfo> {

		@Override
		protected void onPreExecute() {
			showLoadDialog("");
			super.onPreExecute();
		}

		@Override
		protected NeedInfo doInBackground(String... params) {
			// Loads every stored line with its houses, then completeHouseInfoData turns one line
			// into one entry per sign-up record.
			NewLookHouseInfo tmpNewLookHouseInfo = getAllNewTableInfo();
			nNewLookHouseInfo = completeHouseInfoData(tmpNewLookHouseInfo);
			NeedInfo info = null;
			// The first-visit flag flips to false even when the old table is empty, so the old
			// lines are only requested again after a failed request.
			if (firstInLookHouseCollet()) {
				List<String> line = getAllOldTableLineId();
				if (!line.isEmpty()) {
					info = new NeedInfo();
					info.getListOfLine().addAll(line);
				}
			}
			// A null result means there is nothing to request, so onPostExecute shows only the
			// local data.
			return info;
		}

		private List<String> getAllOldTableLineId() {
			LookHouseDao dao = new LookHouseDao(NewLookHouseBusActivity.this);
			List<String> tmpList = new ArrayList<String>();
			// Each returned bean's id is collected as one line id, in query order.
			List<LookHouseSaveBean> list = (List<LookHouseSaveBean>) dao.findBySpecifiedConditions(new String[]{LINE_LINE_ID});
			if (!list.isEmpty()) {
				for (LookHouseSaveBean tmpBean : list) {
					tmpList.add(tmpBean.id);
				}
			}
			return tmpList;
		}

		@Override
		protected void onPostExecute(NeedInfo result) {
			// Runs on the UI thread; the loading dialog opened in onPreExecute is closed by
			// whichever show method runs.
			if (result == null) {//没有需要更新的数据
				if (nNewLookHouseInfo != null && !nNewLookHouseInfo.getListOfNewLookHouseParentItemInfo().isEmpty()) {
					showNormalView();
				} else {
					showNoContentView();
				}
			} else {
				// The loading dialog stays open until the request callback calls a show method or
				// doForFailRequest.
				requestForNewInfo(result);
			}
			super.onPostExecute(result);
		}
		
		/**根据线路获取相应的房源信息
		 * @param string 线路id
		 */
		public NewLookHouseInfo getNewTableInfoById(String string) {
			NewLookHouseInfo  info = new NewLookHouseInfo();
			NewLookHouseLineDao lDao = new NewLookHouseLineDao(NewLookHouseBusActivity.this);
			NewLookHouseInfo.NewLookHouseParentItemInfo _tmpLinePInofInfo = lDao.findById(string);
			NewLookHouseHouseDao hDao = new NewLookHouseHouseDao(NewLookHouseBusActivity.this);
			List<NewLookHouseInfo.NewLookHouseChildItemInfo> list = hDao.findBySpecifiedValue(LINE_ID, string);
			_tmpLinePInofInfo.getListOfNewLookHouseChildInfoList().addAll(list);
			info.getListOfNewLookHouseParentItemInfo().add(_tmpLinePInofInfo);
			return info;
		}
		
	}
	
	/**显示view
	 */
	private void showContentView() {
		if (nNewLookHouseInfo != null && !nNewLookHouseInfo.getListOfNewLookHouseParentItemInfo().isEmpty()) {
			showNormalView();
		} else {
			showNoContentView();
		}
	}
	
	/**首次进入
	 */
	private boolean firstInLookHouseCollet() {
		boolean firstIn = SharedPrefUtil.get("leju_new_lookhouse_bus_enter_times", true);	
		if (firstIn) {
			SharedPrefUtil.put("leju_new_lookhouse_bus_enter_times", false);
		}
		return firstIn;
	}

	/**获取新的数据库中所有的Table的数据
	 */
	public NewLookHouseInfo getAllNewTableInfo() {
		NewLookHouseInfo info = new NewLookHouseInfo();
		NewLookHouseLineDao lDao = new NewLookHouseLineDao(NewLookHouseBusActivity.this);
		List<NewLookHouseInfo.NewLookHouseParentItemInfo> _tmpList = lDao.findAll();
		if (!_tmpList.isEmpty()) {
			for (NewLookHouseInfo.NewLookHouseParentItemInfo parentItemInfo : _tmpList) {//取出每一个线路下看房团
				NewLookHouseHouseDao hDao = new NewLookHouseHouseDao(NewLookHouseBusActivity.this);
				List<NewLookHouseInfo.NewLookHouseChildItemInfo> list = hDao.findBySpecifiedValue(LINE_ID, parentItemInfo.getId());
				for (NewLookHouseInfo.NewLookHouseChildItemInfo childItemInfo : list) {
					parentItemInfo.getListOfNewLookHouseChildInfoList().add(childItemInfo);
				}
				info.getListOfNewLookHouseParentItemInfo().add(parentItemInfo);
			}
		}
		return info;
	}
	
	/**根据本地的报名信息补全线路数据(每条报名记录对应一条线路)
	 */
	public NewLookHouseInfo completeHouseInfoData(NewLookHouseInfo tmp) {
		NewLookHouseInfo info = new NewLookHouseInfo();
		NewLookHouseSignInfoDao sDao = new NewLookHouseSignInfoDao(NewLookHouseBusActivity.this);
		for (NewLookHouseInfo.NewLookHouseParentItemInfo parentItemInfo : tmp.getListOfNewLookHouseParentItemInfo()) {//取出每一个线路下看房团
			List<NewLookHouseParentSignInfo.NewLookHouseSignInfo> list = sDao.findBySpecifiedValue(LINE_ID, String.valueOf(parentItemInfo.getId()));
			if (list != null && !list.isEmpty()) {
				for (NewLookHouseParentSignInfo.NewLookHouseSignInfo childItemInfo : list) {
					NewLookHouseInfo.NewLookHouseParentItemInfo tParentItemInfo = (NewLookHouseInfo.NewLookHouseParentItemInfo)parentItemInfo.clone();
					if (tParentItemInfo != null) {
						tParentItemInfo.setPhone_number(childItemInfo.getSign_phone_no());
						info.getListOfNewLookHouseParentItemInfo().add(tParentItemInfo);
					}
				}
			} else {
				info.getListOfNewLookHouseParentItemInfo().add(parentItemInfo);
			}
		}
		return info;
	}

	/**创建新的数据库表
	 */
	public boolean createNewTable(NewLookHouseInfo info) {
		NewLookHouseLineDao lDao = new NewLookHouseLineDao(NewLookHouseBusActivity.this);
		for (NewLookHouseInfo.NewLookHouseParentItemInfo parentItemInfo : info.getListOfNewLookHouseParentItemInfo()) {//取出每一个线路下看房团
			lDao.insert(parentItemInfo);
			NewLookHouseHouseDao hDao = new NewLookHouseHouseDao(NewLookHouseBusActivity.this);
			for (NewLookHouseInfo.NewLookHouseChildItemInfo childItemInfo : parentItemInfo.getListOfNewLookHouseChildInfoList()) {
				hDao.insert(childItemInfo);
			}
		}
		return true;
	}
	
	/**删除老数据库中的数据
	 */
	private void deleteOldTable() {
		new LookHouseDao(NewLookHouseBusActivity.this).dropTable();
	}
	
	/**将从服务器取回的json数据处理下
	 */
	private void wrapperJsonData(JSONObject object) {
		// With no local info the parsed result replaces the field, and may be null; otherwise the
		// parsed lines are appended after the local ones.
		if (nNewLookHouseInfo == null) {
			nNewLookHouseInfo = CityLineOperate.getInstance().parseJsonArray(object, CITY_NAME);
		} else {
			NewLookHouseInfo _cNewLookHouseInfo = CityLineOperate.getInstance().parseJsonArray(object, CITY_NAME);
			if (_cNewLookHouseInfo != null) {
				nNewLookHouseInfo.getListOfNewLookHouseParentItemInfo().addAll(_cNewLookHouseInfo.getListOfNewLookHouseParentItemInfo());
			}
		}
	}

	/**向服务器请求老数据库中线路的最新信息
	 */
	private void requestForNewInfo(NeedInfo info) {
		HttpRequestUtil util = new HttpRequestUtil(NewLookHouseBusActivity.this);
		if (TextUtils.isEmpty(CITY_NAME)) {
			CITY_NAME = AppContext.cityEN;
		}
		util.put("city", CITY_NAME);
		util.put("appkey", "YOUR_APP_KEY");
		// Example: line ids "12" and "35" are sent as "12,35".
		util.put("line", getLineString(info));
		util.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
			
			@Override
			public void requestSuccess(JSONObject rootObject) {
				// Order: merge, show, then persist; operateDB hands the same merged info to the
				// storage thread.
				wrapperJsonData(rootObject);
				showContentView();
				operateDB();
			}
			
			@Override
			public void requestFailure(int error, String msg) {
				// Resetting the flag to true makes firstInLookHouseCollet return true on the next
				// visit, so the old lines are requested again.
				SharedPrefUtil.put("leju_new_lookhouse_bus_enter_times", true);
				doForFailRequest();
				showContentView();
			}

			@Override
			public void indexCallBack(int position) {}
		});
		util.doAsyncRequestGet(HttpRequestUtil.FromIndex.LOOK_HOUSE_INDEX, CITY_LINE_URL);
	}

	/**获得所有线路的字符串
	 */
	private String getLineString(NeedInfo info) {
		StringBuilder builder = new StringBuilder();
		List<String> list = info.getListOfLine();
		int len = list.size();
		for (int i = 0; i < len; i++) {
			// A comma is added before every element except the first; an empty list gives "".
			if (i != 0) {
				builder.append(",");
			}
			builder.append(list.get(i));
		}
		return builder.toString();
	}

	/**将数据转存到新数据库表，成功后删除老数据库表
	 */
	class DBOperateRunnable implements Runnable {
		private NewLookHouseInfo info;
		public DBOperateRunnable(NewLookHouseInfo info) {
			this.info = info;
		}
		@Override
		public void run() {
			// The old table is dropped only when there is info and createNewTable has returned.
			if (info != null && createNewTable(info)) {//删除老数据库中的数据
				deleteOldTable();
			}
		}
	}
	
	/**操作数据库(包括数据的删除和转存)
	 */
	private void operateDB() {
		// The current reference is passed to a new thread, so the stored lines are the same
		// objects the view was given.
		new Thread(new DBOperateRunnable(nNewLookHouseInfo)).start();
	}
	
	/**获取请求老数据库中的参照实体
	 */
	class NeedInfo extends Entry {
		private static final long serialVersionUID = -2329392210076043831L;
		private String city = "";
		private List<String> listOfLine = new ArrayList<String>();
		public String getCity() {
			return city;
		}
		public List<String> getListOfLine() {
			return listOfLine;
		}
		public void setCity(String city) {
			this.city = city;
		}
		public void setListOfLine(List<String> listOfLine) {
			this.listOfLine = listOfLine;
		}
	}
	
	/**显示为空的布局
	 */
	private void showNoContentView() {
		// Appends the empty layout and closes the loading dialog.
		View view = View.inflate(NewLookHouseBusActivity.this, R.layout.new_lookhouse_nocontent_collect, null);
		addView(view);
		closeLoadDialog();
	}
	/**显示正常的布局
	 */
	private void showNormalView() {
		busMainView = new NewLookHouseCollectView(NewLookHouseBusActivity.this);
		busMainView.setData(nNewLookHouseInfo);
		addView(busMainView.fetchView());
		closeLoadDialog();
	}
	
	/**移除看房车列表并显示为空的布局
	 */
	public void removeListViewInLayout() {
		if (busMainView != null && busMainView.fetchView().getParent() != null) {
			removeView(busMainView.fetchView());
		}
		showNoContentView();
	}
	
	/**请求不成功的相关处理
	 */
	public void doForFailRequest() {
		closeLoadDialog();
		showToast(getString(R.string.network_fails));
	}
}
