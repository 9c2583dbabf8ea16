/*
 * Shows second-hand housing for a city as a list fragment and a map fragment stacked in a
 * ViewFlipper, and a title-bar button flips between them. onCreate first checks that the city
 * supports the feature and that a network is present, then resolves the city, builds the views and
 * loads the search conditions. Conditions come either from the Intent's "map" extra, which goes to
 * both fragments, or from a server request whose callback fills them in. Several fields are
 * static, so the city, price and context are shared across instances and outlive this one.
 */
package com.ralsanex.platform.secondhandhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.search.SearchActivity;
import com.ralsanex.platform.search.handler.SearchConditionsHandler;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.HashMap;

public class SecondHandHouseActivity extends TitleActivity implements View.OnClickListener {
	ViewFlipper mViewFlipper = null;
	MapFragment mapFragment = null;
	CommunityFragment listFragment;

	/**
	 * Counts flips between list and map; its parity chooses the analytics label sent in onClick.
	 */
	int changeCount = 0;
	boolean isfnishLoad = false;

	public static String keyWord = null;
	HashMap<String, SearchConditionBean> map = null;

	public static boolean isFormSearch;
	public static String price;
	public static Context mContext = null;

	public static CityBean cityBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the check fails, a toast has already been shown, and the activity ends before any
		// view or fragment exists.
		if (!enable()) {// 判断城市是否有二手房，并且判断是否有网络连接
			finish();
			return;
		}
		Intent intent = getIntent();
		cityBean = getCityBean(intent);
		initView();

		// mContext and the conditions are only set while a network is available.
		if (Utils.ConnectNetwork.checkNetwork(getApplicationContext())) {
			mContext = getApplicationContext();
			initConditons(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 获取城市数据，没有传入时使用当前城市
	 */
	private CityBean getCityBean(Intent intent) {
		CityBean cityBean = null;

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			cityBean = (CityBean) bundle.getSerializable("city");
		}

		// With no "city" extra, the current city from AppContext is used, and its numeric
		// coordinates are stored as strings.
		if (cityBean == null) {
			cityBean = new CityBean();
			cityBean.city_cn = AppContext.cityCN;
			cityBean.setCity_en(AppContext.cityEN);
			cityBean.x = String.valueOf(AppContext.cityX);
			cityBean.y = String.valueOf(AppContext.cityY);
		}

		return cityBean;
	}

	/**
	 * 初始化条件数据
	 */
	private void initConditons(Intent intent) {
		HashMap<String, SearchConditionBean> map = (HashMap<String, SearchConditionBean>) intent.getSerializableExtra("map");
		// The keyword is only passed on in the branch where a condition map arrives with the
		// Intent.
		String keyword = intent.getStringExtra("keyword");
		if (map != null) {
			listFragment.initConditonsAndPullData(getApplicationContext(), map, keyword);
			mapFragment.initConditons(map);
		} else {

			price = intent.getStringExtra("price");
			// With no price, callBack both sets the conditions and pulls data. With a price, the
			// list has already pulled data filtered by it, so onlySetcallBack only sets the
			// conditions.
			if (TextUtils.isEmpty(price)) {
				pullConditons(callBack);
			} else {
				listFragment.initConditonsAndPullData(getApplicationContext(), price);
				pullConditons(onlySetcallBack);
			}
		}

	}

	/**
	 * Result code is ignored; both fragments get the conditions and the list loads its data.
	 */
	SearchConditionsHandler.SearchCallBack callBack = new SearchConditionsHandler.SearchCallBack() {

		@Override
		public void onStart() {
		}

		@Override
		public void onRequest(HashMap<String, SearchConditionBean> map, int resuleCode) {
			listFragment.initConditonsAndPullData(getApplicationContext(), map);
			mapFragment.initConditons(map);
		}
	};
	SearchConditionsHandler.SearchCallBack onlySetcallBack = new SearchConditionsHandler.SearchCallBack() {

		@Override
		public void onStart() {
		}

		@Override
		public void onRequest(HashMap<String, SearchConditionBean> map, int resuleCode) {
			listFragment.initConditons(map);
			mapFragment.initConditons(map);
		}
	};

	/**
	 * 初始化二手房选项
	 */
	private void pullConditons(SearchConditionsHandler.SearchCallBack searchCallBack) {
		SearchConditionsHandler handler = new SearchConditionsHandler(getApplicationContext(), AppContext.cityEN,
				1, searchCallBack);
		handler.requestConditions();
	}

	private void initView() {

		setTitle(cityBean.city_cn + "-" + "二手房");

		btnLeft.setOnClickListener(this);

		View contentView = getLayoutInflater().inflate(R.layout.activity_secondhandhouse, null);
		addView(contentView);
		btnRight1.setBackgroundResource(R.drawable.rent_house_search);
		btnRight2.setBackgroundResource(R.drawable.rent_house_map);
		btnRight2.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		mViewFlipper = (ViewFlipper) this.findViewById(R.id.secondhandhouse_viewflipper);

		// The list is added before the map, and onClick treats child 0 as the list and child 1 as
		// the map.
		mapFragment = new MapFragment();
		listFragment = new CommunityFragment();
		fragmentTransaction.add(R.id.secondhandhouse_viewflipper, listFragment);
		fragmentTransaction.add(R.id.secondhandhouse_viewflipper, mapFragment);
		fragmentTransaction.commit();
		if (mapFragment != null) {
			mapFragment.reFresh();
		}
	}

	@Override
	public void OnLoadFailed() {
		super.OnLoadFailed();
	}

	/**
	 * 判断当前城市是否支持二手房以及是否有网络
	 * 
	 * @return true 城市支持二手房且有网络
	 */
	private boolean enable() {
		boolean value = false;

		if (!AppContext.isSupportSecondHouse) {
			showToast("抱歉，当前城市没有二手房数据。");
		} else if (!Utils.ConnectNetwork.checkNetwork(getApplicationContext())) {
			showToast("没有可用的连接，请检查网络！");
		} else {
			value = true;
		}
		return value;
	}

	// 监听键盘
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes the activity and consumes the event; every other key goes to the superclass.
		boolean value = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			value = true;
			break;
		default:
			value = super.onKeyDown(keyCode, event);
			break;
		}
		return value;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:
			// The search event name depends on which view is showing, but either way
			// SearchActivity opens.
			if (mViewFlipper.getDisplayedChild() == 0) {
				DataCollectionUtil.sendUMengData(getApplicationContext(), "esf_list_search", "二手房列表页搜索点击");
			} else {
				DataCollectionUtil.sendUMengData(getApplicationContext(), "esf_map_search", "二手房地图页搜索点击");
			}
			Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
			intent.putExtra("entrance", "second_hand_house");
			startActivity(intent);
			break;
		case R.id.title_btn_right2:

			DataCollectionUtil.sendUMengData(getApplicationContext(), "");
			// 第一次切换到地图时初始化地图
			if (changeCount == 0) {
				changeCount++;
				mapFragment.init();
			}
			changeCount++;
			mViewFlipper.showNext();
			// The button shows the category icon while the map is visible and the map icon while
			// the list is visible.
			if (mViewFlipper.getDisplayedChild() == 1) {
				showButton(btnRight2, R.drawable.btn_category);
			} else {
				showButton(btnRight2, R.drawable.rent_house_map);
			}
			if (changeCount % 2 == 0) {
				DataCollectionUtil.sendUMengData(getApplicationContext(), "esf_mode_change", "二手房列表页切换地图");
			} else {
				DataCollectionUtil.sendUMengData(getApplicationContext(), "esf_mode_change", "二手房地图页切换列表");
			}
			break;
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Conditions are reapplied from the new Intent, and its extras are merged into the current
		// Intent so that later getIntent calls see them.
		initConditons(intent);
		getIntent().putExtras(intent);
		super.onNewIntent(intent);
	}
}
