/*
 * Shows a paged, filterable list of second-hand house listings and leaves the request setup and
 * the paging step to subclasses. initView builds the list, its loading footer and the filter
 * selector. A subclass supplies handler, which onScroll and resetSearchConditions drive through
 * pullData; results come back through houseCallBack into the adapter. Filter options arrive
 * through callBack into houseConditons, and onClickEnent does nothing until they have. loading,
 * currentPage and pages are shared by the scroll check and the callbacks so that only one page
 * request runs at a time.
 */
package com.ralsanex.platform.secondhandhouse;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.SecondHouseAdapter;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.secondhandhouse.bean.HouseConditons;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;
import com.ralsanex.platform.secondhandhouse.request.HouseConditionResponseHandler;
import com.ralsanex.platform.secondhandhouse.request.HouseListResponseHandler;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.view.SingleSelectedView;

import java.util.ArrayList;

/**
 * 房源列表页面
 */
public abstract class HousesListActivity extends TitleActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	protected SecondHouseAdapter adpter;
	protected ListView mListView;
	protected View footView;
	private static final String KEY_ROOM = "room", KEY_ORDER = "order",
			KEY_PRICERANGE = "pricerange";
	/**
	 * pages is the total page count reported by the last result; currentPage is the page last
	 * requested, starting at 1.
	 */
	protected int pages = 0, currentPage = 1;
	protected boolean loading = false;
	protected HouseConditons houseConditons = null;

	Button btnOrder, btnPrice, btnStyle;
	LinearLayout bottomlLayout = null;// 底部布局

	SingleSelectedView selectedView = null;
	HouseListResponseHandler handler;

	/* ----------------dynamic attributes ------------- */
	HouseListResponseHandler.HousesCallBack houseCallBack = new HouseListResponseHandler.HousesCallBack() {

		@Override
		public void onResult(ArrayList<SecondHouse> houses, int pages) {// 房源回调
			// From page 2 on, onScroll added the footer before the request, so it is removed here
			// whether or not the request returned data.
			if (currentPage > 1) {
				mListView.removeFooterView(footView);
			}
			if (houses != null) {
				adpter.update(houses);
				HousesListActivity.this.pages = pages;
			} else {
				// A null result undoes the page advance, so the next scroll to the bottom asks for
				// the same page again.
				currentPage--;
			}
			// loading is cleared only here, so onScroll cannot start another page until the
			// running request has answered.
			loading = false;
			closeLoadDialog();
			if (adpter.getCount() == 0) {
				showToast("没有找到符合条件的数据");
			}
		}
	};

	/* ----------------dynamic attributes ------------- */
	protected HouseConditionResponseHandler.ConditionsCallBack callBack = new HouseConditionResponseHandler.ConditionsCallBack() {
		@Override
		public void onResult(HouseConditons conditions) { // 筛选条件数据回调
			if (conditions != null) {
				houseConditons = conditions;
			} else {
				showToast("获取筛选条件失败，请重试！");
			}
		}
	};
	/* ----------------dynamic attributes ------------- */
	SingleSelectedView.SingleSelectedCallBack selectedCallBack = new SingleSelectedView.SingleSelectedCallBack() { // 条件筛选回调

		@Override
		public void onCallBack(String dataKey, int index) {
			Logger.e(dataKey + "   " + index);
			// The key tells which of the three lists the selector showed. The chosen index is
			// stored and the button shows the matching display value, after which the whole search
			// restarts from page 1.
			if (dataKey.equals(KEY_ORDER)) {
				houseConditons.orderIndex = index;
				btnOrder.setText(houseConditons.orderValue.get(index));
			} else if (dataKey.equals(KEY_PRICERANGE)) {
				houseConditons.priceIndex = index;
				btnPrice.setText(houseConditons.priceVale.get(index));
			} else if (dataKey.equals(KEY_ROOM)) {
				houseConditons.styleIndex = index;
				btnStyle.setText(houseConditons.houseStyleValue.get(index));
			}
			resetSearchConditions();
		}
	};

	protected void addBottomView(View v) {
		bottomlLayout.addView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	void initView() {
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnRight1.setVisibility(View.GONE);
		btnRight2.setVisibility(View.GONE);
		addView(getLayoutInflater().inflate(R.layout.house_list, null));
		adpter = new SecondHouseAdapter(getApplicationContext(), true);

		footView = getLayoutInflater().inflate(R.layout.loading_item,
				null);
		footView.setClickable(false);
		footView.setBackgroundColor(Color.TRANSPARENT);
		titleView.setText("房源列表");
		btnOrder = (Button) findViewById(R.id.house_list_order);
		btnStyle = (Button) findViewById(R.id.house_list_roomstyle);
		btnPrice = (Button) findViewById(R.id.house_list_price);
		mListView = (ListView) findViewById(R.id.houses_list_listview);
		// Adding the footer before setAdapter and removing it right after makes the ListView wrap
		// the adapter, so that onScroll can add the footer again later on older platform versions.
		mListView.addFooterView(footView);
		mListView.setAdapter(adpter);
		mListView.removeFooterView(footView);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(this);
		bottomlLayout = (LinearLayout) findViewById(R.id.houses_list_bottom);
		selectedView = new SingleSelectedView(getApplicationContext());
		selectedView.setCallBack(selectedCallBack);
	}

	public void onClickEnent(View v) {
		// Does nothing until the filter options have arrived; an unknown view id still shows the
		// selector with whatever list it last held.
		if (houseConditons != null) {
			switch (v.getId()) {
			case R.id.house_list_order:
				selectedView.setConditionBean(KEY_ORDER,
						houseConditons.orderValue, houseConditons.orderIndex);
				break;

			case R.id.house_list_roomstyle:
				selectedView.setConditionBean(KEY_ROOM,
						houseConditons.houseStyleValue, houseConditons.styleIndex);
				break;
			case R.id.house_list_price:
				selectedView.setConditionBean(KEY_PRICERANGE,
						houseConditons.priceVale, houseConditons.priceIndex);
				break;
			}

			selectedView.show(mListView);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();

		showLoadDialog();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		if (isNeedScroll(firstVisibleItem, visibleItemCount, totalItemCount)) {
			listViewScroll();
			mListView.addFooterView(footView);
			pullData();
		}
	}

	private boolean isNeedScroll(int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {
		// Example: with pages 3, currentPage 1, first visible row 15 and 5 rows visible against
		// totalItemCount 20, 20 >= 20 holds and a page is loaded; totalItemCount counts the footer
		// while it is attached.
		return (currentPage < pages)
				&& (firstVisibleItem + visibleItemCount >= totalItemCount)
				&& !loading;
	}

	protected abstract void listViewScroll();

	/**
	 * 拉取筛选条件数据
	 */
	protected void pullConditions(String cityID) {
		showLoadDialog();
		new HouseConditionResponseHandler().RequestConditions(cityID, callBack);
	}

	public void pullData() {
		// Needs a subclass to have set handler; without one nothing is requested and loading stays
		// false.
		if (handler != null) {
			loading = true;
			if (currentPage == 0) {
				showLoadDialog();
			}
			handler.pullData();
		}
	}

	/**
	 * 条件更改重置条件，接着筛选
	 */
	protected void resetSearchConditions() {
		// Requires handler and houseConditons to be set. The buttons show the value lists, but the
		// request carries the key lists at the same indexes; for example priceIndex 2 sends
		// priceKey.get(2) as pricerange, together with page 1.
		currentPage = 1;
		adpter.clear();
		HttpRequestUtil request = handler.getRequest();
		request.put(KEY_ROOM,
				houseConditons.houseStyleKey.get(houseConditons.styleIndex));
		request.put(KEY_ORDER,
				houseConditons.orderKey.get(houseConditons.orderIndex));
		request.put(KEY_PRICERANGE,
				houseConditons.priceKey.get(houseConditons.priceIndex));
		request.put("page", String.valueOf(currentPage));
		showLoadDialog();
		pullData();
	}
}
