/*
 * New-house home screen holding a list fragment and a map fragment; the right title button swaps
 * between them. The city comes from the intent's citybean or the global AppContext values, and the
 * title is set again on every onStart and new intent. The child fragments call requestDict to load
 * search-condition data; the result returns to them through searchCallBack. requestDict stores
 * only one listener and type at a time.
 */
package com.ralsanex.platform.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.search.SearchActivity;
import com.ralsanex.platform.search.handler.SearchConditionsHandler;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.HashMap;

public class NewHouseActivity extends NewHouseBaseActivity implements View.OnClickListener {

	/**
	 * Stays null; each requestDict call builds its own SearchConditionsHandler.
	 */
	private SearchConditionsHandler mSearchCondHandler;
	private CityBean mCityBean;
	private Fragment mFragmentList;
	private Fragment mFragmentMap;
	/**
	 * The condition type last asked for; onRequest picks the matching entry out of the full map
	 * returned.
	 */
	private String mDictType;

	/**
	 * 选项请求回调
	 */
	private SearchConditionsHandler.SearchCallBack searchCallBack = new SearchConditionsHandler.SearchCallBack() {

		@Override
		public void onStart() {
			showLoadDialog();

		}

		@Override
		public void onRequest(HashMap<String, SearchConditionBean> mConditionBeans, int whichPage) {
			closeLoadDialog();
			// A null map, or a type the map lacks, reaches the listener as null.
			SearchConditionBean conditionBean = mConditionBeans != null ? mConditionBeans.get(mDictType) : null;
			mDictRequestListener.onRequestComplate(conditionBean, mDictType);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected void onStart() {
		// Runs before super.onStart so the title is set before the fragments start.
		getCityInfo();
		// 设置标题
		setTitle(mCityBean.city_cn + "-新房");
		super.onStart();
	};

	@Override
	protected void onNewIntent(Intent intent) {
		getCityInfo();
		// 设置标题
		setTitle(mCityBean.city_cn + "-新房");
		// A new intent carrying a map or price extra while the map is showing switches back to the
		// list and resets the toggle icon.
		if ((intent.hasExtra("map") || intent.hasExtra("price")) && mFragmentList.isHidden()) {
			showButton(btnRight2, R.drawable.rent_house_map);
			fragmentManager.beginTransaction().hide(mFragmentMap).show(mFragmentList).commitAllowingStateLoss();
		}
		// Merges the new extras into the held intent, so the next getCityInfo, run from onStart,
		// reads the new city bean.
		getIntent().putExtras(intent);
		super.onNewIntent(intent);
	}

	private void getCityInfo() {
		Intent intent = getIntent();
		// Without a citybean extra, mCityBean keeps whatever it held before, and the global
		// fallback applies only when it is still null or has no English name.
		if (intent.hasExtra("citybean")) {
			mCityBean = (CityBean) intent.getSerializableExtra("citybean");
		}
		if (mCityBean == null || TextUtils.isEmpty(mCityBean.getCity_en())) {
			mCityBean = new CityBean();
			mCityBean.city_cn = AppContext.cityCN;
			mCityBean.setCity_en(AppContext.cityEN);
			mCityBean.x = String.valueOf(AppContext.cityX);
			mCityBean.y = String.valueOf(AppContext.cityY);
			mCityBean.esf = String.valueOf(AppContext.isSupportSecondHouse);
		}
	}

	private void initViews() {
		addView(getLayoutInflater().inflate(R.layout.newhouse_activity_main, null));
		showButton(btnLeft, R.drawable.btn_back);
		showButton(btnRight2, R.drawable.rent_house_map);
		showButton(btnRight1, R.drawable.rent_house_search);
		btnLeft.setOnClickListener(this);
		btnRight2.setOnClickListener(this);
		btnRight1.setOnClickListener(this);

		mFragmentList = fragmentManager.findFragmentById(R.id.newhouse_list);
		// A recreated activity gets back the map fragment the toggle added, hidden or shown.
		mFragmentMap = fragmentManager.findFragmentById(R.id.newhouse_container);
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft;
		int resId;
		switch (v.getId()) {
			case R.id.title_btn_left:
				finish();
				break;
			case R.id.title_btn_right1:// 搜索
				if (mFragmentList.isHidden()) {
					DataCollectionUtil.sendUMengData(getApplicationContext(), "loupan_map_search", "楼盘地图页搜索");
				} else {
					DataCollectionUtil.sendUMengData(getApplicationContext(), "loupan_list_search", "楼盘列表页搜索");
				}
				Intent i = new Intent(this, SearchActivity.class);
				i.putExtra("entrance", "new_house");
				startActivity(i);
				break;
			case R.id.title_btn_right2:// 切换
				// List hidden means the map is showing; switch back to the list and show the map
				// icon again.
				if (mFragmentList.isHidden()) {
					resId = R.drawable.rent_house_map;
					ft = fragmentManager.beginTransaction();
					if (mFragmentMap != null) {
						ft.hide(mFragmentMap);
					}
					ft.show(mFragmentList).commitAllowingStateLoss();
					DataCollectionUtil.sendUMengData(getApplicationContext(), "house_mode_change", "新房地图切换列表");
				} else {
					resId = R.drawable.btn_category;
					ft = fragmentManager.beginTransaction();
					// The map fragment is created lazily the first time the map is opened, and is
					// hidden rather than removed afterwards.
					if (mFragmentMap == null) {
						mFragmentMap = new NewHouseMapFragment();
						ft.add(R.id.newhouse_container, mFragmentMap);
					}
					// commitAllowingStateLoss lets the switch commit even after the activity's
					// state has been saved.
					ft.hide(mFragmentList).show(mFragmentMap).commitAllowingStateLoss();
					DataCollectionUtil.sendUMengData(getApplicationContext(), "house_mode_change", "新房列表切换地图");
				}
				showButton(btnRight2, resId);
				break;
			default:
				break;
		}
	}

	private OnDiceRequestComplateListener mDictRequestListener;

	/**
	 * 由子fragment发起请求，获取对应的搜索条件数据，请求后的数据回传给子fragment
	 * 
	 * @param listener
	 */
	public void requestDict(OnDiceRequestComplateListener listener, String type) {
		// A second call made before the first finishes overwrites both fields, so both results go
		// to the latest listener with the latest type.
		mDictRequestListener = listener;
		mDictType = type;
		new SearchConditionsHandler(getApplicationContext(), mCityBean.getCity_en(), 0,
				searchCallBack).requestConditions();

	}

	public interface OnDiceRequestComplateListener {
		void onRequestComplate(SearchConditionBean searchCon, String type);
	}
}
