/*
 * Shows the user's wallet transaction records as a paged list with pull-to-refresh, load-more and
 * a filter popup. Every load goes through loadPage, which sends the user's mobile, uid, page
 * number and chosen filter values. It turns the response entry into a JSONObject and then either
 * replaces or extends the adapter's rows. The refresh, load-more and retry listeners and the
 * response callbacks share pageIndex, loadingMore and noMoreData to refuse a load-more while one
 * is marked running and to stop at the last page. Filter choices live in conditionMap, which the
 * popup listeners edit and loadPage reads on every request.
 */
package com.ralsanex.platform.mine.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.WallRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.wallet.adapter.TransRecordAdapter;
import com.ralsanex.platform.mine.wallet.bean.TransRecordData;
import com.ralsanex.platform.mine.wallet.bean.WallOrderListEntry;
import com.ralsanex.platform.wallet.view.MoreSingleChoiceConditionView;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.parser.ConditionParser;
import com.ralsanex.platform.util.GsonUtil;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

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

public class TransRecordActivity extends BaseActivity implements View.OnClickListener {
    private Activity activity;
    private Context appContext;

    private CompositeDisposable disposables;
    /**
     * This is the request loadPage started last; it is removed, and so disposed, before a new one
     * starts, so only the newest response updates the list.
     */
    private Disposable requestDisposable;
    private LoadLayout loadLayout;
    private Button emptyBackButton;
    private PopupWindow conditionPopup;
    private MoreSingleChoiceConditionView conditionView;
    private View conditionContentView;
    private TextView filterTextView;

    private TransRecordAdapter transRecordAdapter;
    private ListView recordListView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set when a load-more or a pull refresh starts, and cleared by finishLoading.
     */
    private boolean loadingMore;
    /**
     * Set once a page comes back empty, unparseable or with fewer than 10 rows.
     */
    private boolean noMoreData;
    /**
     * The last page that loaded; a load-more asks for pageIndex + 1 and moves this forward only
     * when that page arrives.
     */
    private int pageIndex = 1;
    /**
     * Filter choices keyed by their transfer key; each one is sent as a request parameter carrying
     * its transfer value.
     */
    private Map<String, ConditionData> conditionMap;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_trans_record;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        disposables = new CompositeDisposable();
        initViews();
        bindListeners();
        // reload needs the adapter and conditionMap, so it runs only after initViews has created
        // them.
        reload();
    }

    @Override
    protected void onDestroy() {
        // clear disposes every request still held, so none of their callbacks run once the
        // activity is gone.
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroy();
    }

    private void reload() {
        // Unlike a pull refresh, this does not reset noMoreData or loadingMore; the response sets
        // noMoreData again.
        pageIndex = 1;
        loadPage(false, pageIndex);
    }

    private boolean loadMore() {
        // Refuses while a load is marked running or the last page has been reached; the caller
        // uses the false result to stop the load-more animation.
        if (loadingMore || noMoreData) {
            return false;
        }
        loadingMore = true;
        loadPage(true, pageIndex + 1);
        return true;
    }

    private void finishLoading() {
        // Ends both animations, because the callbacks do not track whether a refresh or a
        // load-more started them.
        loadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Parses each array item with Gson and marks it as a section start when its opTimeDesc differs
     * from the record before it. The first item is compared with the adapter's last row, and later
     * items with the last record added here. An adapter ending in desc A with incoming A, A, B
     * gives false, false, true. Items that fail to parse are skipped.
     */
    private void appendRecords(List<TransRecordData> listData, JSONArray list) {
        //当前有数据，并且传入的新数据的第一条的年月，和最后一条年月不同，说明是新分区，显示
        //listData是当前刚请求到数据，没数据，那么和adapter的最后一条比较。

        for (int i = 0; i < list.length(); i++) {
            TransRecordData data =
                    GsonUtil.fromJson2(list.optString(i), TransRecordData.class);
            if (data != null) {
                boolean isShowSection;
                if (i == 0) {
                    isShowSection = StringUtils.isEmpty(transRecordAdapter.getList())
                            || !((TransRecordData) transRecordAdapter.getList()
                            .get(transRecordAdapter.getList().size() - 1)).getOpTimeDesc().equals(data.getOpTimeDesc());
                } else {
                    isShowSection = StringUtils.isEmpty(listData)
                            || !listData.get(listData.size() - 1).getOpTimeDesc().equals(data.getOpTimeDesc());
                }
                data.setShowSection(isShowSection);
                listData.add(data);
            }
        }
    }

    private List<ConditionData> getConditionList() {
        List<ConditionData> list = new ArrayList<>();
        // Copies the filter values in the map's iteration order; the result is passed to the
        // condition view as the current selection.
        for (Map.Entry<String, ConditionData> e : conditionMap.entrySet()) {
            list.add(e.getValue());
        }
        return list;
    }

    private void loadPage(final boolean isLoadMore, final int page) {

        if (!isLoadMore) {
            // A fresh load empties the list at once, so the first incoming row finds no earlier
            // row in appendRecords and starts a section.
            transRecordAdapter.setData(null);
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", UserManager.getInstance().getMobile());
        map.put("uid", UserManager.getInstance().getUid());
        // The page goes out as a string, so 2 becomes "2"; filter entries are added after it and
        // overwrite any key with the same name.
        map.put("page", page + "");
        for (Map.Entry<String, ConditionData> entry : conditionMap.entrySet()) {
            map.put(entry.getKey(), entry.getValue().getTransferValue());
        }

        if (requestDisposable != null) {
            // Removing the earlier request from the composite also disposes it, so a slower, older
            // response cannot overwrite a newer one.
            disposables.remove(requestDisposable);
        }
        requestDisposable = ApiClient.getInstance().create(WallRequest.class)
                .wallListDetail(map).compose(ResponseTransformer.<WallOrderListEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<WallOrderListEntry>applySchedulers())
                .flatMap(new Function<WallOrderListEntry, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(WallOrderListEntry tWallOrderListEntry) throws Exception {
                        String json = null;
                        JSONObject jo;
                        try {
                            // Re-serializes the entry with Gson and parses it as an org.json
                            // JSONObject so the callbacks can read it with optJSONObject and
                            // optJSONArray; on failure the stack trace is printed and null is
                            // passed on.
                            json = new GsonBuilder().create().toJson(tWallOrderListEntry.entry);
                            jo = new JSONObject(json);
                        } catch (Exception e) {
                            jo = null;
                            e.printStackTrace();
                        }
                        return Observable.just(jo);
                    }
                }).subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject data) throws Exception {

                        if (isFinishing()) {
                            return;
                        }

                        finishLoading();

                        // Rows come from lists.list; a missing or empty array ends paging.
                        JSONObject order = data.optJSONObject("lists");
                        if (StringUtils.isEmpty(order) || StringUtils.isEmpty(order.optJSONArray("list"))) {
                            noMoreData = true;
                            // On the first page the filters are still refreshed from options, and
                            // with no options both the stored choices and the condition view are
                            // cleared before the empty view shows. On a later page the rows
                            // already shown stay as they are.
                            if (!isLoadMore) {
                                //第一页无数据

                                if (StringUtils.isNotEmpty(data.optJSONObject("options"))) {
                                    conditionView.setConditions(ConditionParser
                                            .parseConditions(data.optJSONObject("options")), getConditionList());
                                } else {
                                    conditionMap.clear();
                                    conditionView.setConditions(null, null);

                                }
                                transRecordAdapter.setData(null, null, null);
                                loadLayout.showEmpty();
                            }
                            return;
                        }

                        JSONArray list = order.optJSONArray("list");
                        List<TransRecordData> newList =
                                new ArrayList<>();
                        appendRecords(newList, list);
                        // Every item can fail to parse and leave nothing to show, even when the
                        // array was non-empty; that case is handled like an empty page.
                        if (StringUtils.isEmpty(newList)) {
                            noMoreData = true;
                            if (!isLoadMore) {
                                transRecordAdapter.setData(null, null, null);
                                loadLayout.showEmpty();
                            }
                            return;
                        }

                        JSONObject options = null;
                        JSONObject colorJson = null;
                        JSONObject bColorJson = null;
                        // Filters and colors are read only with the first page, and addData
                        // receives no colors.
                        if (!isLoadMore) {
                            options = data.optJSONObject("options");
                            conditionView.setConditions(
                                    ConditionParser.parseConditions(options), getConditionList());
                            if (StringUtils.isNotEmpty(options)) {
                                // The color and b_color objects inside options go to the adapter
                                // together with the rows.
                                colorJson = options.optJSONObject("color");
                                bColorJson = options.optJSONObject("b_color");
                            }
                        }

                        if (isLoadMore) {
                            loadLayout.hideAllAndShow(refreshLayout);
                            transRecordAdapter.addData(newList);
                            refreshLayout.finishLoadMore();
                        } else {
                            loadLayout.hideAllAndShow(refreshLayout);
                            transRecordAdapter.setData(newList, colorJson, bColorJson);
                            refreshLayout.finishRefresh();
                            // The filter button appears only after a first page with rows has
                            // arrived.
                            filterTextView.setVisibility(View.VISIBLE);
                        }
                        // A page with fewer than 10 rows counts as the last: 7 rows sets
                        // noMoreData, while 10 rows leaves paging open.
                        noMoreData = newList.size() < 10;
                        // pageIndex moves forward only here, so a failed load-more asks for the
                        // same page again next time.
                        pageIndex = page;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors end the loading and refresh states. A failed first page shows
                        // the error view; a failed later page keeps the rows shown, and pulling up
                        // again retries it.
                        if (isFinishing()) {
                            return;
                        }
                        finishLoading();
                        if (!isLoadMore) {
                            loadLayout.showError();
                        }
                    }
                });
        disposables.add(requestDisposable);
    }

    private void dismissCondition() {
        if (conditionPopup != null && conditionPopup.isShowing()) {
            conditionPopup.dismiss();
        }
    }


    private int getPopupHeight() {
        // Fills the screen below the title bar; a 1920-pixel screen with a 144-pixel title bar and
        // a 72-pixel status bar gives 1920 - 144 - 72 = 1704.
        return ThreadUtil.getScreenHeight((Context) activity)
                - ThreadUtil.getDimension((Context) activity, R.dimen.title_bar_height) - ThreadUtil.getStatusBarHeight(activity);
    }

    private void initViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.order_refresh);

        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setRightVisible(true);
        titleLayout.setTitleText("交易明细");
        ((TextView) titleLayout.findViewById(R.id._baseRight_text)).setText("筛选");
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The right-hand title text serves as the filter button and stays invisible until loadPage
        // shows it.
        filterTextView = (TextView) titleLayout.findViewById(R.id._baseRight_text);
        filterTextView.setVisibility(View.INVISIBLE);

        recordListView = (ListView) findViewById(R.id.lv_trans_record);
        // Starts with no rows; loadPage fills it.
        transRecordAdapter = new TransRecordAdapter(appContext, null);
        recordListView.setAdapter(transRecordAdapter);

        View emptyView =
                LayoutInflater.from(activity).inflate(R.layout.layout_trans_record_empty, null);

        emptyBackButton = (Button) ThreadUtil.findView(emptyView, R.id.btn_go_back);

        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
        // The inflated empty layout, with its back button, is the view showEmpty displays.
        loadLayout.setEmptyViewLayout(emptyView);

        //筛选
        conditionContentView = LayoutInflater.from(activity).inflate(R.layout.layout_trans_condition_window, null);
        conditionView = (MoreSingleChoiceConditionView) ThreadUtil.findView(conditionContentView, R.id.layout_trans_condition);

        // Sized to the full screen width and to the height below the title bar, and opened under
        // the filter button.
        conditionPopup = new PopupWindow();
        conditionPopup.setContentView(conditionContentView);
        conditionPopup.setAnimationStyle(R.style.PopupWindowAnimation);
        conditionPopup.setWidth(ThreadUtil.getScreenWidth((Context) activity));
        conditionPopup.setHeight(getPopupHeight());

        // Created last, but still before bindListeners and reload, which both use it.
        conditionMap = new HashMap<>();
    }

    private void bindListeners() {

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh restarts from page 1 and allows paging again; loadingMore is set
                // so load-more is refused until the refresh's response or error calls
                // finishLoading.
                pageIndex = 1;
                noMoreData = false;
                loadingMore = true;
                loadPage(false, pageIndex);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When loadMore refuses, the footer animation stops at once, because no request
                // will end it.
                if (!loadMore()) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view reloads page 1 when nothing is shown yet; otherwise
                // it goes through loadMore, so it does nothing if a request is still marked
                // running or the end was reached.
                if (StringUtils.isEmpty(transRecordAdapter.getList())) {
                    reload();
                } else {
                    loadMore();
                }
            }
        });

        filterTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the filter button toggles the popup open or closed.
                if (conditionPopup.isShowing()) {

                    dismissCondition();
                } else {
                    //弹出选择区域window
                    conditionPopup.showAsDropDown(filterTextView, 0, 0);
                }
            }
        });
        emptyBackButton.setOnClickListener(new View.OnClickListener() {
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

        conditionView.setOnConditionConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming applies the current conditionMap by reloading from page 1.
                dismissCondition();
                pageIndex = 1;
                loadPage(false, pageIndex);
            }
        });
        conditionView.setOnConditionMoreChangedListener(new MoreSingleChoiceConditionView.OnConditionMoreChangedListener() {
            @Override
            public void onMoreChanged(List<ConditionData> conditions) {
                // Only the date, type and status keys are replaced by the new selection, and any
                // other keys in the map stay. Each selected condition is stored under its transfer
                // key, so when two share a key the later one wins.
                conditionMap.remove("date");
                conditionMap.remove("type");
                conditionMap.remove("status");
                if (StringUtils.isNotEmpty(conditions)) {
                    for (ConditionData data : conditions) {
                        conditionMap.put(data.getTransferKey(), data);
                    }
                }
            }
        });
        conditionView.setConditionCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissCondition();
            }
        });
        conditionView.setOnConditionResetListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissCondition();
                // Clears every filter, not only date, type and status, before the reload.
                conditionMap.clear();

                //重置筛选后，列表重新刷新一页。
                pageIndex = 1;
                loadPage(false, pageIndex);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // For the back view, an open filter popup is closed first; otherwise the screen finishes.
        switch (view.getId()) {
            case R.id._back:
                if (conditionPopup != null && conditionPopup.isShowing()) {
                    conditionPopup.dismiss();
                } else {
                    finish();
                }
                break;
        }
    }
}
