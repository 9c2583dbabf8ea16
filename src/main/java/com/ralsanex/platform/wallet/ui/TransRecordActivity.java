/*
 * Shows a paged list of wallet transaction records, with pull-to-refresh, load-more on scroll or
 * on a footer tap, and a filter popup. A refresh asks for page 1 and replaces the adapter data,
 * while load-more asks for currentPage + 1 and appends to it. The shared flags isLoading and
 * noMoreData decide whether a new request may start. onComplete clears isLoading and sets the
 * footer, empty or error state from the succeeded flag, which onSuccess or onFailure sets. The
 * chosen filters sit in the conditions map, and each one is sent as a request parameter next to
 * the page number.
 */
package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.NetUtil;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.news.fragment.LoadLayoutHelper;
import com.ralsanex.platform.searchhouse.parser.CarTimeParser;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.util.NetworkUtils;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wallet.adapter.TransRecordAdapter;
import com.ralsanex.platform.wallet.bean.TransRecordData;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.wallet.view.MoreSingleChoiceConditionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransRecordActivity extends BaseActivity {
	private Activity activity;
	private Context appContext;

	private Button emptyBackButton;
	private PullToRefreshListView listView;
	private TransRecordAdapter adapter;
	private LoadLayout loadLayout;

	private LoadLayoutHelper stateHelper;
	private ListFooterHelper footerHelper;

	private View conditionContentView;
	private PopupWindow conditionPopup;
	private MoreSingleChoiceConditionView conditionView;

	/**
	 * Last page that loaded with records; it starts at 1 and changes only in onSuccess after a
	 * non-empty page, or when a refresh resets it.
	 */
	private int currentPage = 1;
	/**
	 * Set when a page comes back empty or with fewer than 10 records; it blocks loadNextPage until
	 * the next refresh resets it.
	 */
	private boolean noMoreData;
	/**
	 * Set before each request and cleared in onComplete, so a refresh and a load-more never run at
	 * the same time.
	 */
	private boolean isLoading;

	/**
	 * Keyed by each condition's transfer key; every entry's transfer value goes out as a request
	 * parameter.
	 */
	private Map<String, ConditionData> conditions;
	/**
	 * Holds only the latest request, since each send overwrites it; onDestroy cancels this one.
	 */
	private Call recordCall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so onCreateView and init, which read activity and appContext,
		// find them set if the base class calls them from there.
		appContext = getApplicationContext();
		activity = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View onCreateView() {
		return LayoutInflater.from(activity).inflate(R.layout.activity_trans_record, null);
	}

	@Override
	protected void init() {
		// Order matters: initView creates the views the listeners attach to, and startRefresh
		// fires the refresh listener, which must already be registered.
		initView();
		initListeners();
		startRefresh();
	}

	@Override
	protected void initView() {
		_baseRight.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the filter text's space. It becomes visible only after a refresh that
		// returns records.
		_baseRight_text.setVisibility(View.INVISIBLE);
		_baseRight_text.setText(R.string.filter);

		setTitleMsg(getString(R.string.trans_record_list));

		listView = (PullToRefreshListView) ViewUtil.findView(activity, R.id.lv_trans_record);
		adapter = new TransRecordAdapter(appContext, null);
		listView.setAdapter(adapter);

		View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_trans_record_empty, null);
		emptyBackButton = (Button) ViewUtil.findChildView(emptyView, R.id.btn_go_back);
		loadLayout = (LoadLayout) ViewUtil.findView(activity, R.id.load_layout);
		loadLayout.setEmptyViewLayout(emptyView);

		stateHelper = new LoadLayoutHelper(loadLayout, listView.getRefreshableView());
		footerHelper = new ListFooterHelper(listView.getRefreshableView());

		conditionContentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_trans_condition_window,
				null);
		conditionView = (MoreSingleChoiceConditionView) ViewUtil.findChildView(conditionContentView,
				R.id.layout_trans_condition);
		conditionPopup = new PopupWindow();
		conditionPopup.setContentView(conditionContentView);
		conditionPopup.setAnimationStyle(R.style.PopupWindowAnimation);
		conditionPopup.setWidth(ViewUtil.getScreenWidth(activity));
		conditionPopup.setHeight(getPopupHeight());

		conditions = new HashMap<String, ConditionData>();
	}

	// Screen height minus title bar and status bar.
	private int getPopupHeight() {
		// Example: 1920 px screen minus 144 px title bar minus 72 px status bar gives a 1704 px
		// popup, so it fills the area below the title bar.
		int height = ViewUtil.getScreenHeight(activity) - ViewUtil.getDimensionPixelSize(this, R.dimen.title_bar_height)
				- ViewUtil.getStatusBarHeight(activity);
		return height;
	}

	private void initListeners() {
		_baseRight_text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The filter text toggles the popup: a second tap closes it.
				if (conditionPopup.isShowing()) {
					dismissConditionWindow();
					return;
				}
				conditionPopup.showAsDropDown(_rlTitle, 0, 0);
			}
		});

		loadLayout.setEmptyClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		// 返回按钮
		emptyBackButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		conditionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

		// 确定
		conditionView.setOnConditionConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissConditionWindow();
				// setRefreshing fires onRefresh, which requests page 1 again with the updated
				// conditions.
				listView.setRefreshing();
			}
		});
		conditionView.setOnConditionMoreChangedListener(new MoreSingleChoiceConditionView.OnConditionMoreChangedListener() {
			@Override
			public void onConditionMoreChanged(List<ConditionData> conditionDatas) {
				// Only the three filter keys are replaced. A key left unchosen this time is
				// dropped, and any other key stays.
				conditions.remove("date");
				conditions.remove("type");
				conditions.remove("status");
				if (StringUtils.isNotEmptyList(conditionDatas)) {
					for (ConditionData conditionData : conditionDatas) {
						conditions.put(conditionData.getTransferKey(), conditionData);
					}
				}
			}
		});
		// 关闭.
		conditionView.setConditionCloseListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissConditionWindow();
			}
		});
		// 重置.
		conditionView.setOnConditionResetListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissConditionWindow();
				// Reset drops every condition and reloads an unfiltered page 1.
				conditions.clear();
				listView.setRefreshing();
			}
		});
		// 点击retry重新加载.
		stateHelper.setOnRetryClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				listView.setRefreshing();
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				// Offline: shows the error state and ends the pull indicator without sending a
				// request.
				if (!NetworkUtils.Companion.isNetworkAvailable(getApplicationContext())) {
					stateHelper.showError();
					finishRefresh(listView);
					return;
				}
				// A request is already running, so this refresh only ends its indicator and leaves
				// currentPage unchanged.
				if (isLoading) {
					finishRefresh(listView);
					return;
				}
				// A refresh restarts from page 1 and clears noMoreData, so load-more is allowed
				// again.
				currentPage = 1;
				stateHelper.showLoading();
				noMoreData = false;
				isLoading = true;
				requestRecords(false, currentPage);
			}

		});
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// The footer shows loading only when loadNextPage actually started a request.
				if(loadNextPage()){
					footerHelper.showLoading();
				}
			}
		});
		footerHelper.setOnFooterClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(loadNextPage()){
					footerHelper.showLoading();
				}
			}
		});
	}
	
	/**
	 * Returns true only when a request starts. Example: with currentPage 3 it asks for page 4.
	 * Offline, the footer flashes loading and switches to error after 300 ms.
	 */
	private boolean loadNextPage(){
		boolean result = false;
		if (!NetUtil.Companion.isNetworkConnected(appContext)) {
			footerHelper.showLoading();
			ViewUtil.postDelayed(new Runnable() {
				@Override
				public void run() {
					footerHelper.showError();
				}
			}, 300);
			return false;
		}
		if (!isLoading && !noMoreData) {
			isLoading = true;
			requestRecords(true, currentPage + 1);
			result = true;
		}
		return result;
	}

	protected void finishRefresh(final PullToRefreshListView refreshListView) {
		// Defers onRefreshComplete through ViewUtil.postDelayed with zero delay, rather than
		// calling it directly inside onRefresh.
		ViewUtil.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshListView.onRefreshComplete();
			}
		}, 0);
	}

	private void startRefresh() {
		listView.setRefreshing();
	}

	// 请求数据.
	private void requestRecords(final boolean requestNextPage, final int currentPage) {
		HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
			// Written by onSuccess or onFailure and read by onComplete to pick the footer or error
			// state.
			private boolean succeeded;

			@Override
			public void onComplete() {
				if (succeeded) {
					if (adapter.getCount() != 0) {
						if (noMoreData) {
							footerHelper.showNoMore();
						} else {
							footerHelper.showLoading();
						}
					} else {
						// With no rows, the back button is hidden while any filter is set and
						// shown when none is.
						emptyBackButton.setVisibility(StringUtils.isNotEmptyMap(conditions) ? View.GONE : View.VISIBLE);
					}
				} else {
					// A failed load-more shows the error in the footer only, so the loaded rows stay
					// visible.
					if (requestNextPage) {// load more.
						footerHelper.showError();
					} else {
						stateHelper.showError();
					}
				}
				// Only a refresh owns the pull indicator. isLoading is cleared either way.
				if (!requestNextPage) {// pull to refresh.
					listView.onRefreshComplete();
				}
				isLoading = false;
			}

			@Override
			public boolean onFailure(String errorNo, String strMsg) {
				// When the activity is finishing, it returns early without touching the succeeded
				// flag.
				if (isFinishing()) {
					return true;
				}
				succeeded = false;
				return false;
			}

			@Override
			public void onSuccess(JSONObject response) {
				if (isFinishing()) {
					return;
				}
				succeeded = true;
				JSONObject data = getEntryObjectFromResponse(response);
				JSONObject lists = data.optJSONObject("lists");
				// A missing or empty list ends paging. On refresh it rebuilds the filter options,
				// or clears conditions when none are sent, then empties the adapter. On load-more
				// the rows stay, and onComplete shows the no-more footer.
				if (StringUtils.isEmptyObject(lists) || StringUtils.isEmptyArray(lists.optJSONArray("list"))) {
					noMoreData = true;
					if (!requestNextPage) {// 刷新的时候显示空布局.需要显示筛选条件.加载更多显示footer空布局.
						JSONObject options = data.optJSONObject("options");
						if (StringUtils.isNotEmptyObject(options)) {
							conditionView.setConditions(CarTimeParser.parseConditions(options), getSelectedConditions());
						} else {
							conditions.clear();
							conditionView.setConditions(null, null);
						}
						adapter.setData(null, null, null);
						footerHelper.hide();
						stateHelper.showEmpty();
					}
					return;
				}
				
				// appendRecords skips entries that fail to parse, so pageRecords can be empty even
				// when the array is not.
				JSONArray jsonRecords = lists.optJSONArray("list");
				List<TransRecordData> pageRecords = new ArrayList<TransRecordData>();
				appendRecords(pageRecords, jsonRecords);
				if (StringUtils.isEmptyList(pageRecords)) {// 表示数据为0条.
					noMoreData = true;
					// 只有刷新的时候显示空布局控件.
					if (!requestNextPage) {
						adapter.setData(null, null, null);
						footerHelper.hide();
						stateHelper.showEmpty();
					}
					return;
				}
				JSONObject color = null;
				JSONObject b_color = null;
				if (!requestNextPage) {// 刷新的时候显示布局.
					// On refresh, appendRecords compared the first record with the old adapter
					// rows, so its header is forced on here.
					pageRecords.get(0).setShowSection(true);
					JSONObject options = data.optJSONObject("options");
					// The current selections are passed back so the popup keeps them checked.
					conditionView.setConditions(CarTimeParser.parseConditions(options), getSelectedConditions());
					if (StringUtils.isNotEmptyObject(options)) {
						color = options.optJSONObject("color");
						b_color = options.optJSONObject("b_color");
					}
				}

				if (requestNextPage) {
					// 加载更多的时候直接append到adapter.
					adapter.addData(pageRecords);
				} else {
					// 刷新的时候直接添加进去,里面做好了.
					adapter.setData(pageRecords, color, b_color);
					_baseRight_text.setVisibility(View.VISIBLE);// 只有刷新的时候才显示条件.
				}
				// A page shorter than 10 is treated as the last one. Example: 7 records set
				// noMoreData; 10 allow another request.
				noMoreData = pageRecords.size() < 10;
				footerHelper.showNormal();
				// The page number is committed only here. A failed load-more keeps the old value,
				// so a retry asks for the same page.
				TransRecordActivity.this.currentPage = currentPage;
			}
		});
		// Sends the page plus one parameter per selected condition.
		request.addParam("page", currentPage);
		for (Entry<String, ConditionData> entry : conditions.entrySet()) {
			request.addParam(entry.getKey(), entry.getValue().getTransferValue());
		}
		recordCall = request.send("wallet/my_wallet_order.json");
	}

	// jsonarray转成bean数据.
	private void appendRecords(List<TransRecordData> allRecords, JSONArray jsonlist) {
		TransRecordData data;
		for (int i = 0; i < jsonlist.length(); i++) {
			data = JsonUtil.fromJson(jsonlist.optString(i), TransRecordData.class);
			if (data != null) {
				boolean isShowSection = false;
				if (i == 0) {
					// On refresh the adapter is compared before setData replaces it, so the refresh
					// path sets the header of the first record afterwards.
					if (StringUtils.isEmptyList(adapter.getData())) {
						isShowSection = true;
					} else {
						// The first parsed entry is compared with the last row already in the
						// adapter.
						TransRecordData listData = (TransRecordData) adapter.getData().get(adapter.getData().size() - 1);
						if (!listData.getOpTimeDesc().equals(data.getOpTimeDesc())) {
							isShowSection = true;
						}
					}
				} else {
					// Reached when earlier entries failed to parse; the first entry that does
					// parse gets a header.
					if (StringUtils.isEmptyList(allRecords)) {
						isShowSection = true;
					} else {
						if (!allRecords.get(allRecords.size() - 1).getOpTimeDesc().equals(data.getOpTimeDesc())) {
							isShowSection = true;
						}
					}
				}
				data.setShowSection(isShowSection);
				allRecords.add(data);
			}
		}
	}

	private List<ConditionData> getSelectedConditions() {
		List<ConditionData> selectedConditions = new ArrayList<ConditionData>();
		// Turns the map values into the list the popup takes as its pre-selection.
		for (Entry<String, ConditionData> entry : conditions.entrySet()) {
			selectedConditions.add(entry.getValue());
		}
		return selectedConditions;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id._back:
			// Back closes the open filter popup first and finishes the activity only when no popup
			// is showing.
			if (conditionPopup != null && conditionPopup.isShowing()) {
				conditionPopup.dismiss();
			} else {
				this.finish();
			}
			break;
		default:
			break;
		}
	}

	private void dismissConditionWindow() {
		if (conditionPopup != null && conditionPopup.isShowing()) {
			conditionPopup.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels only the latest request, so its callbacks do not update a destroyed screen.
		RequestManager.cancel(recordCall);
	};
}
