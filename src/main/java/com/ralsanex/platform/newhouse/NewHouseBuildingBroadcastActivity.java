/*
 * Shows a paged list of broadcasts for one building, fetched over HTTP using the city and hid
 * passed in the launching Intent. onCreate builds the list and its footer, reads the extras, then
 * requests page 1. Each successful response is parsed with Gson into BroadCastBean, and its
 * entries either create the adapter or are appended to it. Scrolling to the bottom while idle
 * requests the next page until the adapter holds the reported total. current_page, sum_count and
 * isLoading are shared between the scroll listener and the request callbacks.
 */
package com.ralsanex.platform.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.platform.R;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.newhouse.adapter.BroadCastAdapter;
import com.ralsanex.platform.newhouse.bean.BroadCastBean;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewHouseBuildingBroadcastActivity extends TitleActivity implements View.OnClickListener {

	private ListView mListView;
	
	/**
	 * Next page to request. It advances only after a response with at least one entry, so a failed
	 * or empty page is requested again.
	 */
	private int current_page = 1;
	private BroadCastAdapter broadCastAdapter;
	private BroadCastBean broadcastBean;
	private List<BroadCastBean.BroadCast> broadCastBeans;
	/**
	 * Total reported by the server, which stays -1 until the first response arrives.
	 */
	private int sum_count = -1;
	/**
	 * Set while a request is in flight, so repeated scroll events don't start a second request for
	 * the same page.
	 */
	private boolean isLoading = false;
	
	private String city;
	private String hid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addView(View.inflate(this, R.layout.newhouse_activity_building_broadcast, null));
		
		// Order matters: requestHttpInfo sends city and hid set by initData, and its callbacks use
		// the footerView created by initView.
		initView();
		initData();
		requestHttpInfo(current_page);
	}
	
	private void initData() {
		Intent intent = getIntent();
		// The Intent must carry extras holding "city" and "hid".
		city = intent.getExtras().getString("city");
		hid = intent.getExtras().getString("hid");
	}

	void initView() {
		mListView = (ListView) findViewById(R.id.listView_broadcast);
		// The footer is added here, before the first response sets the adapter.
		mListView.addFooterView(initFooterView());
		
		hideButton(btnRight1);
		hideButton(btnRight2);
		setTitle("楼盘广播");
		btnLeft.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		}
	}
	
	/**
	 * Attached only after the first non-empty page has created the adapter, so sum_count is
	 * already set whenever this runs.
	 */
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// 判断是否滑动到底部
				if (mListView.getLastVisiblePosition() == view.getCount() - 1
						&& broadCastAdapter != null) {
					if (sum_count > 0) {
						// For example, with a total of 25 and 20 rows loaded, the next page is
						// requested. Once 25 rows are loaded, the footer is removed and the
						// end-of-list toast shows instead.
						if(broadCastAdapter.getCount() < sum_count){
							if (!isLoading) {
								footerView.setVisibility(View.VISIBLE);
								requestHttpInfo(current_page);
							}
						}else{
							removeFooterView();
							Toast.makeText(NewHouseBuildingBroadcastActivity.this, "已经没有更多广播了", Toast.LENGTH_SHORT).show();
						}
					}else{
						removeFooterView();
						Toast.makeText(NewHouseBuildingBroadcastActivity.this, "没有广播数据", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

		}
	};
	private View footerView;

	private View initFooterView() {
		footerView = View.inflate(this, R.layout.loading_item, null);
		footerView.setVisibility(View.GONE);
		footerView.setClickable(false);
		footerView.setFocusable(false);
		footerView.setEnabled(false);
		return footerView;
	}

	private void removeFooterView() {
		if (mListView.getFooterViewsCount() > 0 && footerView != null) {
			mListView.removeFooterView(footerView);
		}
	}
	
	private void doForFailRequest(String message) {
		closeLoadDialog();
		showToast(message);
	}
	
	/**
	 * ******************************请求数据****************************
	 */
	public void requestHttpInfo(int page) {
		// Only the first page shows the blocking dialog. Later pages rely on the list footer as
		// their indicator.
		if (page == 1) {
			showLoadDialog();
		}
		isLoading = true;
		HttpRequestUtil requestApi = new  HttpRequestUtil(this);
		requestApi.put("appkey", "YOUR_APP_KEY");
		requestApi.put("page", String.valueOf(page));
		requestApi.put("city", city);
		requestApi.put("hid", hid);
		
		requestApi.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
			@Override
			public void requestSuccess(JSONObject result) {
				isLoading = false;
				if(result != null){
					footerView.setVisibility(View.GONE);
					closeLoadDialog();
					
					try {
						broadcastBean = new Gson().fromJson(result.toString(), BroadCastBean.class);
						
						if (broadcastBean != null) {
							// The total arrives as a string and is parsed here.
							sum_count = Integer.valueOf(broadcastBean.total);
							if (sum_count == 0) {
								Toast.makeText(NewHouseBuildingBroadcastActivity.this, "没有广播数据",
										Toast.LENGTH_SHORT).show();
							} else {
								// This list seeds the adapter only on the first page. Later pages
								// pass the raw entry array to AddData instead.
								broadCastBeans = new ArrayList<BroadCastBean.BroadCast>();
								for (int i = 0; i < broadcastBean.entry.length; i++) {
									broadCastBeans.add(broadcastBean.entry[i]);
								}
								if (broadCastBeans.size() > 0) {
									current_page++;
									if (broadCastAdapter == null) {
										broadCastAdapter = new BroadCastAdapter(NewHouseBuildingBroadcastActivity.this,
												broadCastBeans);
										mListView.setAdapter(broadCastAdapter);
										mListView.setOnScrollListener(scrollListener);
									}else{
										broadCastAdapter.AddData(broadcastBean.entry);
									}
								}else{
									Toast.makeText(NewHouseBuildingBroadcastActivity.this, "已经没有更多广播了", Toast.LENGTH_SHORT).show();
								}
							}
						}
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
				}
			}

			// 请求失败回调
			@Override
			public void requestFailure(int errorType, String errStr) {
				isLoading = false;
				footerView.setVisibility(View.GONE);
				// An errStr of exactly "{}" is replaced by the generic network failure text.
				if ("{}".equals(errStr)) {
					doForFailRequest(getString(R.string.network_fails));
				} else {
					doForFailRequest(errStr);
				}
			}

			@Override
			public void indexCallBack(int index) {
			}
		});
		// The GET runs asynchronously, and isLoading is cleared in whichever callback runs.
		requestApi.doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, "xf/broadcastlist.json");
	}
}
