/*
 * Lists the buildings near one building or at the same price, chosen by the isFromNearby extra.
 * onCreate resolves the city from the intent or from the global AppContext values, then initViews
 * builds the list and sends a single request. onRequestSuccess parses the "entry" array with Gson
 * into the shared mDataList behind the adapter. Tapping a row opens that building's detail page
 * with the same city. updateListFooterView shows or hides the loading footer, and showing it sends
 * a further request.
 */
package com.ralsanex.platform.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.AssessmentBaseActivity;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.newhouse.adapter.NearbyHouseInfoAdapter;
import com.ralsanex.platform.newhouse.bean.NearbyHouseInfo;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 周边楼盘ListView显示
 **/
public class NearbyHouseListActivity extends AssessmentBaseActivity implements AdapterView.OnItemClickListener {

	private boolean isFromNearby;
	private String hid;
	private ListView mListView;
	private View mLoadingFooter;
	/**
	 * The list backing mAdapter; the adapter is given this same list, so addAll followed by
	 * notifyDataSetChanged is enough to show new rows.
	 */
	private List<NearbyHouseInfo> mDataList = new ArrayList<NearbyHouseInfo>();
	private NearbyHouseInfoAdapter mAdapter;
	private TextView mHouseNum;
	private TextView mNoData;
	private CityBean mCityBean;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		isFromNearby = intent.getBooleanExtra("isFromNearby", false);
		hid = intent.getStringExtra("hid");
		if (intent.hasExtra("citybean")) {
			mCityBean = (CityBean) intent.getSerializableExtra("citybean");
		}
		// Falls back to the app-wide city whenever no city bean arrived or it has no English name,
		// so later code can call mCityBean.getCity_en() without a null check.
		if (mCityBean == null || TextUtils.isEmpty(mCityBean.getCity_en())) {
			mCityBean = new CityBean();
			mCityBean.city_cn = AppContext.cityCN;
			mCityBean.setCity_en(AppContext.cityEN);
			mCityBean.x = String.valueOf(AppContext.cityX);
			mCityBean.y = String.valueOf(AppContext.cityY);
			mCityBean.esf = String.valueOf(AppContext.isSupportSecondHouse);
		}

		initViews();
	}

	private void initViews() {
		addDataLayout(R.layout.newhouse_activity_nearbyhouse_list);
		mListView = (ListView) findViewById(R.id.nearby_house_list);
		mNoData = (TextView) findViewById(R.id.nearby_house_no_data);
		mHouseNum = (TextView) findViewById(R.id.house_num);
		mListView.setOnItemClickListener(this);
		mLoadingFooter = LayoutInflater.from(NearbyHouseListActivity.this).inflate(R.layout.loading_item, null);
		// The footer is added before setAdapter so the list can hold footers, then hidden until a
		// load is under way.
		mListView.addFooterView(mLoadingFooter);
		mLoadingFooter.setVisibility(View.GONE);
		mLoadingFooter.setBackgroundColor(getResources().getColor(R.color.white));
		mAdapter = new NearbyHouseInfoAdapter(NearbyHouseListActivity.this, mDataList);
		mListView.setAdapter(mAdapter);

		if (isFromNearby) {
			setTitle("周边楼盘");
		} else {
			setTitle("同价位楼盘");
		}

		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		doReuqestHouseList();
	}

	private void doReuqestHouseList() {
		if (mCityBean != null && !TextUtils.isEmpty(mCityBean.getCity_en())) {
			put("city", mCityBean.getCity_en());
		} else {
			putCity();
		}
		put("city", mCityBean.getCity_en());
		put("hid", hid);
		// Both cases hit the same endpoint; only the module parameter differs, "circle" for nearby
		// buildings and "sameprice" for the same price band.
		if (isFromNearby) {
			put("module", "circle");
			doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, "xf/detail.json", true, "");
		} else {
			put("module", "sameprice");
			doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, "xf/detail.json", true, "");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows whose tag holds no holder, or no info, are ignored.
		NearbyHouseInfoAdapter.ViewHolder holder = (NearbyHouseInfoAdapter.ViewHolder) view.getTag();
		if (holder != null && holder.info != null) {
			if ("1".equals(holder.info.is_top)) {
				// 数据采集
				Map<String, String> collectionData = new HashMap<String, String>();
				collectionData.put("table", "loupan_list_top");// 数据采集
				collectionData.put("city", mCityBean.getCity_en());
				// The analytics rank is 1-based, so the first row is sent as "1".
				collectionData.put("loupan_order", String.valueOf(position + 1));
				collectionData.put("loupan_name", holder.info.name);
				DataCollectionUtil.sendLejuData(this, collectionData);
			}
			Intent intent = new Intent(this, NewHouseBuildingInfoActivity.class);
			intent.putExtra("hid", holder.info.hid);
			intent.putExtra("name", holder.info.name);
			// Passes the resolved city on, so the detail screen does not need to fall back to the
			// global city.
			intent.putExtra("citybean", mCityBean);
			startActivity(intent);
		}
	}

	@Override
	protected void onRequestFailure(int type, String msg) {
		super.onRequestFailure(type, msg);

		updateListFooterView(false);
	}

	@Override
	protected void onRequestSuccess(JSONObject jb) {
		String s = null;
		try {
			// A missing or non-string "entry" leaves s null, which skips parsing but still hides
			// the footer below.
			s = jb.getString("entry");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (s != null) {
			try {
				List<NearbyHouseInfo> mList = new Gson().fromJson(s, new TypeToken<ArrayList<NearbyHouseInfo>>() {
				}.getType());// JSON数据解析
				if (mList != null) {
					if (mList.size() > 0) {
						mDataList.addAll(mList);
						mAdapter.notifyDataSetChanged();
						// The count shows only the rows in this response, not the running total in
						// mDataList.
						mHouseNum.setText("共" + mList.size() + "个楼盘");
					} else {
						mNoData.setVisibility(View.VISIBLE);
						mHouseNum.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				mNoData.setVisibility(View.VISIBLE);
				mHouseNum.setVisibility(View.GONE);
				e.printStackTrace();
			}
		}

		updateListFooterView(false);
	}

	private void updateListFooterView(boolean visible) {
		if (visible) {
			// Guarded by visibility so a footer that is already showing does not send a second
			// page request.
			if (mLoadingFooter.getVisibility() != View.VISIBLE) {
				if (mListView.getFooterViewsCount() > 0) {
					mListView.removeFooterView(mLoadingFooter);
				}
				mLoadingFooter.setVisibility(View.VISIBLE);
				mListView.addFooterView(mLoadingFooter);
				// Scrolls to the footer so the user sees that loading is under way.
				mListView.setSelection(mListView.getCount() - 1);

				// 翻页
				doReuqestHouseList();
			}
		} else {
			if (mLoadingFooter.getVisibility() != View.GONE) {
				mLoadingFooter.setVisibility(View.GONE);
				// Removing the footer, not just hiding it, drops the empty space it would take at
				// the end of the list.
				mListView.removeFooterView(mLoadingFooter);
			}
		}
	}

}
