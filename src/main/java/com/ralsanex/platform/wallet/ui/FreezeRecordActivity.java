/*
 * Shows the wallet's frozen-fund records as a paged pull-to-refresh list that a drop-down
 * condition panel can filter. A pull, a filter confirm or a reset goes back to page 1 through
 * requestRecords. Reaching the list end or tapping the footer retry asks for the next page
 * instead. Both paths share the page, loading and noMoreData fields, and loading keeps a second
 * request from starting until onComplete clears it. Selected filters live in the conditions map
 * and are sent as request parameters, and the panel is refilled from the options in each
 * first-page response. Records are grouped under section headers by their time description.
 */
package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ralsanex.platform.lib.util.AppUtils;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.news.fragment.LoadLayoutHelper;
import com.ralsanex.platform.searchhouse.parser.CarTimeParser;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wallet.adapter.FreezeRecordAdapter;
import com.ralsanex.platform.wallet.bean.FreezeRecordData;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.wallet.view.MoreSingleChoiceConditionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class FreezeRecordActivity extends BaseActivity {
    private PullToRefreshListView refreshListView;
    private FreezeRecordAdapter adapter;
    private Button goBackButton;
    private ListFooterHelper listFooter;
    private LoadLayoutHelper loadLayoutHelper;
    private LoadLayout loadLayout;
    private MoreSingleChoiceConditionView conditionView;

    private Context appContext;
    private Activity activity;

    private PopupWindow conditionPopup;
    private View conditionPopupContent;

    /**
     * Only the most recent request is held here, and onDestroy cancels just this one.
     */
    private Call requestCall;

    /**
     * Last page loaded. It moves only after a response that yields records, so a failed next-page
     * load asks for the same page + 1 again.
     */
    private int page = 1;
    /**
     * Set when a response is empty or holds fewer than 10 parsed records, and cleared only by a
     * pull refresh.
     */
    private boolean noMoreData;
    /**
     * Set by whoever starts a request and cleared in onComplete, so a pull or page load during a
     * running request does not send another.
     */
    private boolean loading;
    /**
     * Keyed by each condition's transfer key, which is also its request parameter name. It is
     * created in initView, so no request may run before that.
     */
    private Map<String, ConditionData> conditions;

    /**
     * Copies the values in HashMap iteration order, which has no fixed link to the order they were
     * chosen in.
     */
    private List<ConditionData> getSelectedConditions() {
        List<ConditionData> selectedConditions = new ArrayList<>();
        for (Map.Entry<String, ConditionData> entry : conditions.entrySet()) {
            selectedConditions.add(entry.getValue());
        }
        return selectedConditions;
    }

    // A section header is shown whenever the time description differs from the previous record
    private void appendRecords(List<FreezeRecordData> records, JSONArray array) {
        // Each element is a JSON string parsed into a record, and elements that parse to null are
        // skipped. For example, with the adapter ending in time A, incoming A, A, B get headers
        // false, false, true.
        for (int index = 0; index < array.length(); ++index) {
            FreezeRecordData record = JsonUtil.fromJson(array.optString(index), FreezeRecordData.class);
            if (record != null) {
                if (index == 0) {
                    // An empty adapter makes the first record open a new section. On a refresh,
                    // requestRecords marks the first record as a section itself.
                    record.setShowSection(StringUtils.isEmpty(adapter.getData()) || !((FreezeRecordData) adapter.getData().get(adapter.getData().size() - 1)).getOpTimeDesc().equals(record.getOpTimeDesc()));
                } else {
                    // If the element at index 0 failed to parse, records is still empty here, so
                    // the next parsed record always opens a section.
                    record.setShowSection(StringUtils.isEmpty(records) || !records.get(records.size() - 1).getOpTimeDesc().equals(record.getOpTimeDesc()));
                }
                records.add(record);
            }
        }
    }

    /**
     * nextPage false means a refresh that replaces the list, and pageNum is the page asked for.
     */
    private void requestRecords(final boolean nextPage, final int pageNum) {
        HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
            // Tells onComplete whether onSuccess ran, which picks between the normal footer states
            // and the error or retry views.
            private boolean responseHandled;
            @Override public boolean onFailure(String errorCode, String errorMessage) {
                // Once the screen is finishing, failures are reported as handled and no view is
                // touched.
                if (isFinishing())
                    return true;
                responseHandled = false;
                return false;
            }
            @Override public void onSuccess(JSONObject response) {
                if (isFinishing()) return;
                responseHandled = true;
                JSONObject entry = getEntryObjectFromResponse(response);

                // Records are read from entry.lists.list, and a missing object or an empty array
                // both count as no data.
                JSONObject listContainer = entry.optJSONObject("lists");

                if (StringUtils.isEmpty(listContainer) || StringUtils.isEmpty(listContainer.optJSONArray("list"))) {
                    noMoreData = true;
                    // Only a refresh changes the visible state here. An empty next page just sets
                    // noMoreData and keeps the loaded rows.
                    if (!nextPage) {
                        if (StringUtils.isNotEmpty(entry.optJSONObject("options"))) {
                            conditionView.setConditionData(CarTimeParser.parseConditions(entry.optJSONObject("options")), getSelectedConditions());
                        } else {
                            // Without options, the stored filters are dropped as well, so later
                            // requests send no filter the panel no longer shows.
                            conditions.clear();
                            conditionView.setConditionData(null, null);
                        }
                        adapter.setData(null);
                        listFooter.hideFooter();
                        loadLayoutHelper.showEmpty();
                    }
                } else {
                    JSONArray recordArray = listContainer.optJSONArray("list");
                    List<FreezeRecordData> records = new ArrayList<>();
                    appendRecords(records, recordArray);
                    // Reached when the array had items but none parsed. It is handled like an
                    // empty response, except that the filter panel is left as it is.
                    if (StringUtils.isEmpty(records)) {
                        noMoreData = true;
                        if (!nextPage) {
                            adapter.setData(null);
                            listFooter.hideFooter();
                            loadLayoutHelper.showEmpty();
                        }
                    } else {
                        if (!nextPage) {
                            records.get(0).setShowSection(true);
                            conditionView.setConditionData(CarTimeParser.parseConditions(entry.optJSONObject("options")), getSelectedConditions());
                        }
                        if (nextPage)
                            adapter.addData(records);
                        else {
                            adapter.setData(records);
                            // The filter entry stays invisible from initView until the first
                            // refresh that returns records.
                            _baseRight_text.setVisibility(View.VISIBLE);
                        }
                        // Fewer than 10 parsed records marks the last page. For example, 7 rows
                        // ends paging, while exactly 10 lets the next scroll ask for page + 1.
                        noMoreData = records.size() < 10;
                        listFooter.showFooter();
                        page = pageNum;
                    }
                }
            }
            @Override public void onComplete() {
                // onComplete follows either callback, and responseHandled decides which views to
                // show.
                if (responseHandled) {
                    if (adapter.getCount() != 0) {
                        if (noMoreData)
                            listFooter.showNoMore();
                        else
                            listFooter.showLoading();
                    } else {
                        // With an empty list, the button in the empty layout appears only when
                        // filters are set, and its click closes the screen.
                        goBackButton.setVisibility(StringUtils.isEmpty(conditions) ? View.GONE : View.VISIBLE);
                    }
                } else {
                    // A failed next page keeps the rows and offers a footer retry, while a failed
                    // refresh replaces the list with the error view.
                    if (nextPage)
                        listFooter.showRetry();
                    else
                        loadLayoutHelper.showError();
                }

                if (!nextPage)
                    refreshListView.onRefreshComplete();
                // Clearing loading here is what lets the next pull or page load start.
                loading = false;
            }
        });
        // Sends the page number plus one parameter per stored condition, named by its map key.
        request.addParam("page", pageNum);
        for (Map.Entry<String, ConditionData> entry : conditions.entrySet()) {
            request.addParam(entry.getKey(), entry.getValue().getTransferValue());
        }
        requestCall = request.execute("wallet/my_wallet_freeze.json");
    }

    /**
     * setRefreshing puts the list into its refreshing state, which runs the OnRefreshListener set
     * in bindListeners and so requests page 1.
     */
    private void triggerRefresh() {
        refreshListView.setRefreshing();
    }
    private void dismissConditionPopup() {
        if (conditionPopup != null && conditionPopup.isShowing())
            conditionPopup.dismiss();
    }

    /**
     * Height left below the title bar, so the popup dropped under the title fills the rest of the
     * screen. For example, 1920 - 144 - 72 = 1704 pixels.
     */
    private int computePopupHeight() {
        int screenHeight = ViewUtil.getScreenHeight(activity);
        int topBarHeight = ViewUtil.getDimensionPixelSize(activity, R.dimen.title_bar_height);
        int statusBarHeight = ViewUtil.getStatusBarHeight(activity);
        return screenHeight - topBarHeight - statusBarHeight;
    }

    private void bindListeners() {
        // The filter text toggles the condition popup directly below the title bar.
        _baseRight_text.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (conditionPopup.isShowing())
                    dismissConditionPopup();
                else
                    conditionPopup.showAsDropDown(_rlTitle, 0, 0);
            }
        });

        loadLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
            }
        });

        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        conditionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
            }
        });

        // Confirm applies the selections already stored by the changed listener, by starting a
        // refresh.
        conditionView.setOnConditionConfirmListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismissConditionPopup();
                refreshListView.setRefreshing();
            }
        });

        conditionView.setOnConditionMoreChangedListener(new MoreSingleChoiceConditionView.OnConditionMoreChangedListener() {
            @Override public void onConditionMoreChanged(List<ConditionData> condition) {
                // Only the date and type keys are replaced, so entries under other keys stay in
                // the map. An empty selection just removes those two.
                conditions.remove("date");
                conditions.remove("type");
                if (StringUtils.isNotEmpty(condition)) {
                    for (ConditionData data : condition) {
                        conditions.put(data.getTransferKey(), data);
                    }
                }
            }
        });

        conditionView.setConditionCloseListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismissConditionPopup();
            }
        });

        // Reset drops every stored filter, not only date and type, then reloads.
        conditionView.setOnConditionResetListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismissConditionPopup();
                conditions.clear();
                refreshListView.setRefreshing();
            }
        });

        loadLayoutHelper.setOnRetryClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                refreshListView.setRefreshing();
            }
        });

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override public void onRefresh(PullToRefreshBase refreshView) {
                // With no network the error view shows. If a request is already running, only the
                // pull animation ends. Otherwise page and noMoreData are reset and page 1 is
                // requested.
                if (!NetworkUtils2.ConnectivityChecker.isNetworkAvailable(getApplicationContext())) {
                    loadLayoutHelper.showError();
                    finishRefresh(refreshListView);
                } else if (loading) {
                    finishRefresh(refreshListView);
                } else {
                    page = 1;
                    loadLayoutHelper.showContent();
                    noMoreData = false;
                    loading = true;
                    requestRecords(false, page);
                }
            }
        });

        // Reaching the end and tapping the footer retry share loadNextPageIfPossible, and the
        // footer shows loading only if a request actually started.
        refreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override public void onLastItemVisible() {
                if (loadNextPageIfPossible()) {
                    listFooter.showLoading();
                }
            }
        });

        listFooter.setOnRetryClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (loadNextPageIfPossible()) {
                    listFooter.showLoading();
                }
            }
        });
    }

    /**
     * Returns true only when it started a request for page + 1. It returns false when offline,
     * while a request runs, or once the last page is reached.
     */
    private boolean loadNextPageIfPossible() {
        if (!AppUtils.NetworkUtil.isNetworkAvailable(appContext)) {
            // Offline, no request is sent, and the footer shows loading briefly before switching
            // to retry after 300 ms.
            listFooter.showLoading();
            ViewUtil.postDelayed(new Runnable() {
                @Override public void run() {
                    listFooter.showRetry();
                }
            }, 300);

            return false;
        }
        if (!loading && !noMoreData) {
            loading = true;
            requestRecords(true, page + 1);
            return true;
        }
        return false;
    }

    /**
     * onRefreshComplete is posted rather than called directly, so it runs after the current
     * onRefresh callback has returned.
     */
    protected void finishRefresh(final PullToRefreshListView refreshView) {
        ViewUtil.postDelayed(new Runnable() {
            @Override public void run() {
                refreshView.onRefreshComplete();
            }
        }, 0);
    }

    @Override
    protected void init() {
        // Views must exist before listeners bind to them, and the refresh comes last so its
        // listener is already set.
        initView();
        bindListeners();
        triggerRefresh();
    }

    @Override
    protected void initView() {
        _baseRight.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the filter entry's space in the title bar while hiding it until records
        // arrive.
        _baseRight_text.setVisibility(View.INVISIBLE);
        _baseRight_text.setText(R.string.filter);
        setTitleMsg(getString(R.string.freeze_record));
        refreshListView = (PullToRefreshListView) ViewUtil.findView(activity, R.ViewIds.lv_trans_record);
        adapter = new FreezeRecordAdapter(appContext, null);
        refreshListView.setAdapter(adapter);
        // The view shown when a refresh yields nothing, and goBackButton lives inside it.
        View emptyLayout = LayoutInflater.from(appContext).inflate(R.layout.layout_trans_record_empty, null);
        goBackButton = (Button) ViewUtil.findView(emptyLayout, R.ViewIds.btn_go_back);
        loadLayout = (LoadLayout) ViewUtil.findView(activity, R.ViewIds.load_layout);
        loadLayout.setEmptyViewLayout(emptyLayout);
        loadLayoutHelper = new LoadLayoutHelper(loadLayout, refreshListView.getRefreshableView());
        listFooter = new ListFooterHelper(refreshListView.getRefreshableView());

        // The popup is built once and reused, with the screen width and the height from
        // computePopupHeight.
        conditionPopupContent = (ViewGroup) LayoutInflater.from(appContext).inflate(R.layout.layout_trans_condition_window, null);
        conditionView = (MoreSingleChoiceConditionView) ViewUtil.findView(conditionPopupContent, R.ViewIds.layout_trans_condition);
        conditionPopup = new PopupWindow();
        conditionPopup.setContentView(conditionPopupContent);
        conditionPopup.setAnimationStyle(R.style.PopupWindowAnimation);
        conditionPopup.setWidth(ViewUtil.getScreenWidth(activity));
        conditionPopup.setHeight(computePopupHeight());
        // The map is created here, before triggerRefresh sends the first request that reads it.
        conditions = new HashMap<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds._back: {
                // Back closes an open filter popup first, and finishes the screen only when no
                // popup is showing.
                if (conditionPopup != null && conditionPopup.isShowing()) {
                    conditionPopup.dismiss();
                } else {
                    finish();
                }
            } break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so onCreateView and init already see them if the base
        // class calls them from there.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(activity).inflate(R.layout.activity_freeze_record, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the last request started, since earlier calls are not tracked.
        RequestManager.cancel(requestCall);
    }
}
