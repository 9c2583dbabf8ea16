/*
 * Shows the user's frozen-funds records as a paged, pull-to-refresh list with a filter popup.
 * loadRecords sends the mobile, uid, page number and every selected condition to the freeze-list
 * endpoint and turns the reply into org.json. It then replaces the adapter rows for a first page
 * or appends them for load more, grouping rows under time-description headers. The conditions map
 * is shared: the popup listeners edit it, loadRecords sends it, and both confirm and reset reload
 * page 1. pageIndex, noMoreData, loadingMore and firstPageFailed carry paging state across
 * refresh, load more and the error view's retry.
 */
package com.ralsanex.platform.mine.wallet.ui;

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
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.WallRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.wallet.adapter.FreezeRecordAdapter;
import com.ralsanex.platform.mine.wallet.bean.FreezeRecordData;
import com.ralsanex.platform.mine.wallet.bean.FreezeRecordDataEntry;
import com.ralsanex.platform.wallet.view.MoreSingleChoiceConditionView;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.searchhouse.parser.ConditionParser;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.util.GsonUtil;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 冻结记录
 */
public class FreezeRecordActivity extends BaseActivity implements OnClickListener {
    private Context context;
    private Activity activity;
    /**
     * The last page number that came back with rows. It starts at 1 and is reset to 1 by every
     * full reload.
     */
    private int pageIndex = 1;
    /**
     * Set when a page is empty or has fewer than 10 rows, and cleared by pull-to-refresh.
     * loadNextPage checks it before asking for another page.
     */
    private boolean noMoreData;
    private boolean loadingMore;
    /**
     * Written by the error handler: true when the failed request was a first-page load. The error
     * view's retry uses it to choose between reloading page 1 and loading the next page.
     */
    private boolean firstPageFailed;

    private ListView listView;
    private LoadLayout loadLayout;
    private Button emptyBackButton;
    private SmartRefreshLayout refreshLayout;
    private FreezeRecordAdapter recordAdapter;
    private TextView filterTextView;
    private MoreSingleChoiceConditionView conditionView;
    private PopupWindow conditionPopup;
    private View popupContentView;
    /**
     * Keyed by each condition's transfer key, so each filter adds exactly one request parameter
     * and a later choice for the same key replaces the earlier one.
     */
    private Map<String, ConditionData> conditions;
    private CompositeDisposable compositeDisposable;
    /**
     * The most recent list request, kept so that starting a new load can cancel it.
     */
    private Disposable listDisposable;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_freeze_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.context = getApplicationContext();
        this.activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        compositeDisposable = new CompositeDisposable();
        initViews();
        bindListeners();
        reloadFirstPage();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before teardown so its window is not left attached to a destroyed
        // activity.
        dismissPopup();
        // dispose also makes any later add dispose its argument at once, so no new request can
        // outlive the screen.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    private List<ConditionData> getSelectedConditions() {
        // Collects the current selections in HashMap order, and the condition view uses them to
        // mark what is selected when it is rebuilt.
        List<ConditionData> selectedConditions = new ArrayList<>();
        for (Map.Entry<String, ConditionData> entry : conditions.entrySet()) {
            selectedConditions.add(entry.getValue());
        }
        return selectedConditions;
    }

    /**
     * 与上一条记录时间描述相同时不显示分组标题
     */
    private void parseRecords(List<FreezeRecordData> data, JSONArray recordsArray) {
        // A record gets a header when its time description differs from the record before it. For
        // index 0 that is the last row already in the adapter, so a page that continues the same
        // description adds no new header. For later indexes it is the last record already added to
        // data. For example, today, today, yesterday on an empty adapter gives headers true,
        // false, true.
        for (int i = 0; i < recordsArray.length(); ++i) {
            FreezeRecordData record = GsonUtil.fromJson2(recordsArray.optString(i), FreezeRecordData.class);
            // Entries Gson can't parse are skipped, so the next record is compared with the last
            // one that did parse.
            if (record != null) {
                boolean show = false;
                if (i == 0) {
                    if (!StringUtils.isEmptyList(recordAdapter.getList())) {
                        FreezeRecordData prevMaxRecord = (FreezeRecordData) recordAdapter.getList().get(recordAdapter.getList().size() - 1);
                        show = prevMaxRecord.getOpTimeDesc().equals(record.getOpTimeDesc());
                    }
                } else {
                    if (!StringUtils.isEmptyList(data)) {
                        FreezeRecordData prevMaxRecord = data.get(data.size() - 1);
                        show = prevMaxRecord.getOpTimeDesc().equals(record.getOpTimeDesc());
                    }
                }
                record.setShowSection(!show);
                data.add(record);
            }
        }
    }

    /**
     * isLoadMore chooses append over replace, and page is the number sent. pageIndex moves to page
     * only after a reply that has rows.
     */
    private void loadRecords(boolean isLoadMore, int page) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", UserManager.getInstance().getMobile());
        paramMap.put("uid", UserManager.getInstance().getUid());
        paramMap.put("page", "" + page);
        // Each selected filter is sent under its transfer key with its transfer value.
        for (Map.Entry<String, ConditionData> entry : conditions.entrySet()) {
            paramMap.put(entry.getKey(), entry.getValue().getTransferValue());
        }
        // In RxJava 2, remove also disposes the earlier request, so a late reply for an old page
        // or old filters can't overwrite newer rows.
        if (listDisposable != null) {
            compositeDisposable.remove(listDisposable);
        }
        listDisposable = ApiClient.getInstance().create(WallRequest.class).wallFreezeList(paramMap)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .flatMap((Function<FreezeRecordDataEntry, ObservableSource<JSONObject>>) entry -> {
                    // Cleared as soon as any reply arrives, before parsing, so a later pull can
                    // start even if this reply yields no rows.
                    loadingMore = false;
                    JSONObject resultObject = null;
                    try {
                        // The entry is round-tripped through Gson into an org.json object so it
                        // can be read with optJSONObject and optJSONArray. If the conversion
                        // fails, nothing is emitted, so the subscriber below is not called and
                        // the loader is left as it was.
                        String jsonStr = new GsonBuilder().create().toJson(entry.getEntry());
                        resultObject = new JSONObject(jsonStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return resultObject == null ? Observable.<JSONObject>empty() : Observable.just(resultObject);
                })
                .subscribe((Consumer<JSONObject>) result -> {
                    // Skips all view updates once the activity is finishing.
                    if(isFinishing()){
                        return;
                    }
                    if (result == null)
                        return;
                    JSONObject listsJson = result.optJSONObject("lists");
                    // A missing lists object or an empty list means there are no more rows; on a
                    // first page it means the current filters match nothing.
                    if (StringUtils.isEmptyJson(listsJson) || StringUtils.isEmptyJsonArray(listsJson.optJSONArray("list"))) {
                        noMoreData = true;
                        if (!isLoadMore) {
                            // When the server sends options, the popup is rebuilt with them and
                            // the current selections kept. Without options, the filters are
                            // cleared and the popup emptied.
                            if (StringUtils.isNotEmptyJson(result.optJSONObject("options"))) {
                                conditionView.setConditions(ConditionParser.parseConditions(result.optJSONObject("options")), getSelectedConditions());
                            } else {
                                conditions.clear();
                                conditionView.setConditions(null, null);
                            }
                            recordAdapter.setData(null);
                            loadLayout.showEmptyAndHide(refreshLayout);
                        }
                        // For a load more this only stops the indicator, so the rows already shown
                        // stay.
                        finishLoading(isLoadMore);
                        return;
                    }
                    JSONArray dataArray = listsJson.optJSONArray("list");
                    List<FreezeRecordData> pageRecords = new ArrayList<>();
                    parseRecords(pageRecords, dataArray);
                    // Reached when every entry in the list failed to parse, and handled the same
                    // way as an empty list.
                    if (StringUtils.isEmptyList(pageRecords)) {
                        noMoreData = true;
                        if (!isLoadMore) {
                            recordAdapter.setData(null);
                            loadLayout.showEmptyAndHide(refreshLayout);
                        }
                        finishLoading(isLoadMore);
                        return;
                    }
                    if (!isLoadMore) {
                        conditionView.setConditions(ConditionParser.parseConditions(result.optJSONObject("options")), getSelectedConditions());
                        // The first row of a replaced list always gets a header, because
                        // parseRecords compared it with the rows shown before the reload.
                        pageRecords.get(0).setShowSection(true);
                    }
                    loadLayout.hideAllAndShow(refreshLayout);
                    if (isLoadMore) {
                        recordAdapter.addData(pageRecords);
                        refreshLayout.finishLoadMore();
                    } else {
                        recordAdapter.setData(pageRecords);
                        refreshLayout.finishRefresh();
                        // The filter link is made visible only after a first page that has rows.
                        filterTextView.setVisibility(View.VISIBLE);
                    }
                    // Fewer than 10 rows counts as the last page: 7 rows sets noMoreData, while
                    // exactly 10 leaves it false so page plus one can be requested.
                    noMoreData = pageRecords.size() < 10;
                    // pageIndex advances only here, so a failed load more asks for the same page
                    // number again.
                    pageIndex = page;
                }, (Consumer<Throwable>) error -> {
                    if(isFinishing()){
                        return;
                    }
                    loadingMore = false;
                    firstPageFailed = !isLoadMore;
                    finishLoading(isLoadMore);
                    // A failed later page keeps the rows shown; pulling up again retries it.
                    if (!isLoadMore) {
                        // A first-page failure replaces the list with the error view, whose retry
                        // listener is set in bindListeners.
                        loadLayout.showError();
                    }
                });
        compositeDisposable.add(listDisposable);
    }

    /**
     * Stops whichever indicator the request started, so the refresh layout does not keep spinning
     * after an empty reply or an error.
     */
    private void finishLoading(boolean isLoadMore) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Resets pageIndex before the request, which makes the call load page 1 and replace the rows.
     */
    private void reloadFirstPage() {
        pageIndex = 1;
        loadRecords(false, pageIndex);
    }

    private void dismissPopup() {
        if (conditionPopup != null && conditionPopup.isShowing()) {
            conditionPopup.dismiss();
        }
    }

    private int calculatePopupHeight() {
        // Screen height minus the title bar and status bar, so the popup dropped below the title
        // fills the rest. For example, 1920 - 150 - 75 = 1695 px.
        return ThreadUtil.getScreenHeight(activity) - ThreadUtil.getDimension(activity, R.dimen.title_bar_height) - ThreadUtil.getStatusBarHeight(activity);
    }

    private void initViews() {
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setBarVisible(true);
        titleLayout.setLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleLayout.setTitleText("冻结记录");
        ((TextView) titleLayout.findViewById(R.id._baseRight_text)).setText("筛选");
        // The title bar's right-hand text is the filter control, and tapping it toggles the
        // condition popup below the title bar.
        filterTextView = (TextView) titleLayout.findViewById(R.id._baseRight_text);
        filterTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (conditionPopup.isShowing()) {
                    dismissPopup();
                } else {
                    conditionPopup.showAsDropDown(titleLayout, 0, 0);
                }
            }
        });
        listView = (ListView) findViewById(R.id.freeze_lv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.freeze_smart);
        // The adapter starts with no rows. parseRecords reads its list to decide the header for
        // the first row of each new page.
        recordAdapter = new FreezeRecordAdapter(context, null);
        listView.setAdapter(recordAdapter);
        // The empty view is inflated without a parent and given to the load layout, which shows it
        // when a first page has no rows.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_trans_record_empty, null);
        emptyBackButton = (Button) ThreadUtil.findChildView(emptyView, R.id.btn_go_back);
        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
        loadLayout.setEmptyViewLayout(emptyView);
        popupContentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_trans_condition_window, null);
        conditionView = (MoreSingleChoiceConditionView) ThreadUtil.findChildView(popupContentView, R.id.layout_trans_condition);
        // The popup spans the full screen width, and its height comes from calculatePopupHeight.
        conditionPopup = new PopupWindow();
        conditionPopup.setContentView(popupContentView);
        conditionPopup.setAnimationStyle(R.style.PopupWindowAnimation);
        conditionPopup.setWidth(ThreadUtil.getScreenWidth(activity));
        conditionPopup.setHeight(calculatePopupHeight());
        // conditions is created here, so initViews must run before bindListeners and the first
        // load, both of which use it.
        conditions = new HashMap<>();
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh resets paging and clears noMoreData before reloading page 1 as
                // a replace.
                pageIndex = 1;
                noMoreData = false;
                // loadingMore is set here and in onLoadMore, and cleared once the request
                // answers or fails.
                loadingMore = true;
                loadRecords(false, pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                // Asks for the page after the last one that loaded and appends what comes back.
                loadRecords(true, pageIndex + 1);
            }
        });
        loadLayout.setEmptyClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        emptyBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        conditionPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        conditionView.setOnConditionConfirmListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the popup and reloads page 1 with whatever is now in conditions.
                dismissPopup();
                pageIndex = 1;
                loadRecords(false, pageIndex);
            }
        });
        conditionView.setOnConditionMoreChangedListener(new MoreSingleChoiceConditionView.OnConditionMoreChangedListener() {
            @Override
            public void onMoreChanged(List<ConditionData> conditionsList) {
                // Only the date and type keys are dropped and then re-added from the new list, so
                // a filter that was deselected stops being sent while other keys stay.
                conditions.remove("date");
                conditions.remove("type");
                if (StringUtils.isNotEmptyList(conditionsList)) {
                    for (ConditionData conditionData : conditionsList) {
                        conditions.put(conditionData.getTransferKey(), conditionData);
                    }
                }
            }
        });
        conditionView.setConditionCloseListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        conditionView.setOnConditionResetListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                // Reset drops every filter, then reloads page 1 without any conditions.
                conditions.clear();
                pageIndex = 1;
                loadRecords(false, pageIndex);
            }
        });
        loadLayout.setErrorClickListener(view -> {
            // When a first-page load failed, the retry reloads page 1; otherwise it requests
            // pageIndex + 1 as a non-append load, subject to the loadingMore and noMoreData guards.
            if (firstPageFailed) {
                reloadFirstPage();
            } else {
                loadNextPage();
            }
        });
    }

    private boolean loadNextPage() {
        // Starts a request only when none is in flight and the last page has not been reached. The
        // return value tells whether a load began.
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            loadRecords(false, pageIndex + 1);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Back first closes an open filter popup, and only finishes the activity when no popup is
        // showing.
        switch (v.getId()) {
            case R.id._back:
                if (conditionPopup != null && conditionPopup.isShowing()) {
                    conditionPopup.dismiss();
                    return;
                }
                finish();
                break;
        }
    }
}
