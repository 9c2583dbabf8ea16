/*
 * Shows a house's news feed as a paged pull-to-refresh list, with entries grouped under date title
 * rows. A pull (or startRefresh) loads page 1 and replaces the list; reaching the last item, or
 * tapping the footer's retry, appends currentPage + 1. isLoading blocks overlapping requests,
 * noMoreData stops paging, and currentPage moves only after a non-empty page arrives. Tapping a
 * news entry opens its URL, and tapping a chat entry that has a video shows it in a floating
 * player.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.R;
import com.ralsanex.platform.floatview.FloatViewManager;
import com.ralsanex.platform.floatview.VDVideoBean;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.news.adapter.HouseDynamicAdapter;
import com.ralsanex.platform.news.bean.HouseDynamicData;
import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.news.fragment.LoadLayoutHelper;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfoDetailBean;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 楼盘动态
 */
public class HouseDynamicActivity extends WeiboShareActivity implements View.OnClickListener {
    private TextView titleView;
    private LoadLayout loadLayout;
    private PullToRefreshListView listView;
    private LoadLayoutHelper loadLayoutHelper;
    private HouseDynamicAdapter adapter;
    /**
     * True from the moment loadData is called until that request's onComplete runs; both refresh
     * and load-more check it so only one request is in flight.
     */
    private boolean        isLoading;
    /**
     * Set when a page comes back empty or with fewer than 10 entries; reset to false only by a new
     * refresh.
     */
    private boolean        noMoreData;
    /**
     * Number of the last page that loaded with entries; a load-more asks for currentPage + 1.
     */
    private int currentPage = 1;
    private ListFooterHelper loadMoreFooter;
    private Context context;
    private Activity activity;
    /**
     * Only the most recent request is kept, so onDestroy can cancel only that one.
     */
    private Call          call;
    private String houseId;
    private String city;
    private String houseName;
    public NewHouseInfoDetailBean houseInfo = null;
    /**
     * Copied into each video bean's showCar when a chat item is played.
     */
    public boolean hasCar = false;

    @Override
    protected void onCreate(Bundle args) {
        // Assigned before super.onCreate so that overridden methods reached from the superclass's
        // onCreate already see them.
        context = getApplicationContext();
        activity = this;
        super.onCreate(args);
    }
    
    /**
     * 返回自身Layout Id
     * 
     * @return Layout Id
     */
    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_house_dynamic;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        houseId = getIntent().getStringExtra("hid");
        city = getIntent().getStringExtra("city");
        houseName = getIntent().getStringExtra("houseName");
        // Defaults to false when the extra is absent.
        hasCar = getIntent().getExtras().getBoolean("hasCar", false);
        Serializable serializable = getIntent().getExtras().getSerializable("parameter_key");
        if (serializable instanceof NewHouseInfoDetailBean) {
            houseInfo = (NewHouseInfoDetailBean) serializable;
        }
        // Order matters: bindListeners needs the views made by initView, and startRefresh relies
        // on the refresh listener that bindListeners sets.
        initView();
        bindListeners();
        startRefresh();
    }

    @Override
    protected void initView() {
        titleView = (TextView) ViewUtil.findView(activity, R.id._title);
        titleView.setText(R.string.house_dynamic);
        findViewById(R.id._back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (PullToRefreshListView) ViewUtil.findView(activity, R.id.lv_house_dynamic);
        loadLayout = (LoadLayout) ViewUtil.findView(activity, R.id.load_layout);
        // loadLayoutHelper switches the page between content, error and empty states, while
        // loadMoreFooter shows load-more state under the inner ListView.
        loadLayoutHelper = new LoadLayoutHelper(loadLayout, listView.getRefreshableView());
        loadMoreFooter = new ListFooterHelper(listView.getRefreshableView());
        // Starts with no data; the first successful page fills it through setData.
        adapter = new HouseDynamicAdapter(context, null);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancel(call);
    }

    private void startRefresh() {
        // Starts a programmatic refresh; the list then calls the OnRefreshListener bound in
        // bindListeners, which does the actual load.
        listView.setRefreshing();
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Date title rows do nothing when tapped. NEWS opens the URL and records the click
                // with the entry's page-local seq. CHAT acts only when videoUrl is non-empty: it
                // builds a VDVideoBean from the entry plus this screen's city, houseName and
                // hasCar. Other types are ignored.
                HouseDynamicData item = (HouseDynamicData) parent.getAdapter().getItem(position);
                if (!item.isDynamicTitle()) {
                    HouseDynamicAdapter.ContentType type = HouseDynamicAdapter.ContentType.fromSystemType(item.getSystemType());
                    switch (type) {
                    case NEWS:
                        UrlOpenUtil.openUrl(activity, item.getUrl());
                        EventTracker.trackNewsClick(context, item.getSeq() + "", item.getSystemType(), item.getTitle(), item.getUrl(),"");
                        break;
                    case CHAT:
                        if (!TextUtils.isEmpty(item.videoUrl)) {
                            NewHouseInfoDetailBean.NewsInfoDynamic newsInfoDynamic = item.toNewsInfoDynamic();
                            VDVideoBean bean = new VDVideoBean();
                            bean.title = newsInfoDynamic.title;
                            bean.aUrl = newsInfoDynamic.a_url;
                            bean.createTime = newsInfoDynamic.createtime;
                            bean.city = city;
                            bean.houseName = houseName;
                            bean.hid = newsInfoDynamic.hid;
                            bean.lengthT = newsInfoDynamic.length_t;
                            bean.sUrl = newsInfoDynamic.s_url;
                            bean.seq = newsInfoDynamic.seq;
                            bean.systemType = newsInfoDynamic.system_type;
                            bean.url = newsInfoDynamic.url;
                            bean.playUrl = newsInfoDynamic.videourl;
                            bean.showCar = hasCar;
                            FloatViewManager.getInstance().showVideo(context, bean);
                        }
                        break;
                    default:
                        break;
                    }
                }
            }
        });

        loadLayout.setEmptyClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Retry goes through the same refresh path, so it reloads page 1.
        loadLayoutHelper.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setRefreshing();
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // With no network, show the full-page error and stop the spinner. If a request is
                // already running, just stop the spinner and let that request finish. Otherwise
                // reset to page 1, clear noMoreData and load with append false.
                if (!NetworkUtils2.Companion.isNetworkAvailable(getApplicationContext())) {
                    loadLayoutHelper.showError();
                    completeRefreshLater(listView);
                    return;
                } else if (isLoading) {
                    completeRefreshLater(listView);
                } else {
                    currentPage = 1;
                    loadLayoutHelper.showContent();
                    noMoreData = false;
                    isLoading = true;
                    loadData(false, currentPage);
                }
            }
        });

        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // The footer switches to loading only when a request was actually started.
                if (loadMoreIfNeeded()) {
                    loadMoreFooter.showLoading();
                }
            }
        });

        loadMoreFooter.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreIfNeeded()) {
                    loadMoreFooter.showLoading();
                }
            }
        });
    }

    /**
     * Returns true only when a new request for the next page was started. With no network, the
     * footer flashes loading and then shows an error after 300 ms, returning false. While a
     * request is running, or once noMoreData is set, nothing happens.
     */
    private boolean loadMoreIfNeeded() {
        boolean started = false;
        if (!NetworkUtils2.Companion.isNetworkAvailable(context)) {
            loadMoreFooter.showLoading();
            ViewUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreFooter.showError();
                }
            }, 300L);
        } else if (!isLoading && !noMoreData) {
            isLoading = true;
            loadData(true, currentPage + 1);
            started = true;
        }
        return started;
    }

    private void loadData(boolean append, int page) {
        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            // Starts false and becomes true only in onSuccess. If onSuccess returns early because
            // the activity is finishing, onComplete takes the failure branch.
            private boolean succeeded;

            @Override
            public boolean onFailure(String code, String msg) {
                succeeded = false;
                return false;

            }

            @Override
            public void onComplete() {
                // After a success with rows present, the footer shows either the end marker or
                // loading, depending on noMoreData. After a failure, an append shows the footer
                // error and a refresh shows the full-page error.
                if (succeeded) {
                    if (adapter.getCount() != 0) {
                        if (noMoreData) {
                            loadMoreFooter.showNoMore();
                        } else {
                            loadMoreFooter.showLoading();
                        }
                    }
                } else {
                    if (append) {
                        loadMoreFooter.showError();
                    } else {
                        loadLayoutHelper.showError();
                    }
                }
                // Only refresh loads start the pull-to-refresh spinner, so only they stop it.
                // isLoading is cleared last, after the UI is updated.
                if (!append) {
                    listView.onRefreshComplete();
                }
                isLoading = false;
            }

            @Override
            public void onSuccess(JSONObject obj) {
                if (isFinishing())
                    return;
                succeeded = true;
                
                JSONArray jsonArray = getEntryArrayFromResponse(obj);
                // An empty page ends paging. On refresh the list is cleared and the empty state
                // shown; on append the rows already shown stay.
                if (StringUtils.isEmptyArray(jsonArray)) {
                    noMoreData = true;
                    if (!append) {
                        adapter.setData(null);
                        loadMoreFooter.hide();
                        loadLayoutHelper.showEmpty();
                    }
                } else {
                    List<HouseDynamicData> items = new ArrayList<HouseDynamicData>();
                    int count = parseDynamicArray(items, jsonArray);
                    if (StringUtils.isEmptyList(items)) {
                        noMoreData = true;
                        if (!append) {
                            adapter.setData(null);
                            loadMoreFooter.hide();
                            loadLayoutHelper.showEmpty();
                        }
                    } else {
                        if (append) {
                            adapter.addData(items);
                        } else {
                            // 首屏数据不足一屏时自动加载下一页
                            listView.getRefreshableView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                        int oldTop, int oldRight, int oldBottom) {
                                    listView.getRefreshableView().removeOnLayoutChangeListener(this);
                                    if (listView.getRefreshableView().getLastVisiblePosition() == listView.getRefreshableView().getAdapter().getCount() - 1) {
                                        loadMoreIfNeeded();
                                    }
                                }
                            });
                            adapter.setData(items);
                        }
                        // count covers entries only, not date title rows. For example, groups
                        // holding 4 and 3 entries give 9 rows but count 7, so noMoreData becomes
                        // true.
                        noMoreData = count < 10 ? true : false;
                        loadMoreFooter.show();
                        // Advances only here, so a failed or empty page leaves the next load-more
                        // asking for the same page number.
                        currentPage = page;
                    }
                }
            }

        });
        
        request.addParam("hid", houseId);
        request.addParam("city", city);
        request.addParam("page", Integer.valueOf(page));
        call = request.execute("news/news_moving.json");
    }

    /**
     * Flattens each date group into a title row followed by its entries, numbering the entries 1,
     * 2, 3 across the page. For example, groups A (2 entries), B (none) and C (1 entry) give
     * titleA, a1(seq 1), a2(seq 2), titleB, titleC, c1(seq 3), and the method returns 3. A group
     * with a missing or empty list still adds its title.
     */
    private int parseDynamicArray(List<HouseDynamicData> items, JSONArray jsonArray) {
        JSONObject json;
        JSONArray infoArray;
        JSONObject infoJson;
        int count = 0;
        for (int i = 0; i < jsonArray.length(); i++) {
            HouseDynamicData title = new HouseDynamicData();
            json = jsonArray.optJSONObject(i);
            title.setDynamicTitle(true);
            title.setDate(json.optString("date"));
            items.add(title);
            infoArray = json.optJSONArray("list");
            if (StringUtils.isEmptyArray(json.optJSONArray("list"))) {
                continue;
            }
            for (int j = 0; j < infoArray.length(); j++) {
                count++;
                infoJson = infoArray.optJSONObject(j);
                HouseDynamicData data = parseDynamicData(infoJson);
                data.setSeq(count);
                items.add(data);
            }
        }
        return count;
    }

    /**
     * Copies seven string fields; org.json's optString yields an empty string for any missing key.
     * seq is left for the caller to set.
     */
    public HouseDynamicData parseDynamicData(JSONObject json) {
        HouseDynamicData data = new HouseDynamicData();
        data.setSystemType(json.optString("system_type"));
        data.setTitle(json.optString("title"));
        data.setId(json.optString("id"));
        data.setVideoUrl(json.optString("videourl"));
        data.setUrl(json.optString("url"));
        data.setA_url(json.optString("a_url"));
        data.setS_url(json.optString("s_url"));
        
        return data;
    }
    
    /**
     * Posts onRefreshComplete through ViewUtil.postDelayed with a zero delay instead of calling it
     * directly inside the onRefresh callback.
     */
    protected void completeRefreshLater(final PullToRefreshListView refreshListView) {
        ViewUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshListView.onRefreshComplete();
            }

        }, 0L);
    }

}
