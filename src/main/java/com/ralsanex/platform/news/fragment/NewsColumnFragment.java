/*
 * Shows one news subcolumn as a pull-to-refresh list that loads pages from the subcolumn URL and
 * adds more as the user reaches the end. A pull, or a retry through setRefreshing, lands in the
 * onRefresh listener, which resets to page 1 and calls loadData(false, 1). Reaching the last row
 * or tapping the footer retry goes through loadMoreIfNeeded, which calls loadData(true,
 * currentPage + 1). The loading, noMoreData and currentPage fields are shared by these paths:
 * loading refuses overlapping requests until onComplete clears it, and noMoreData stops further
 * pages once a page comes back empty. The subcolumn name from setArguments is sent with every
 * request, so arguments have to be set before the first load.
 */
package com.ralsanex.platform.news.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.news.adapter.NewsFirstAdapter;
import com.ralsanex.platform.news.adapter.NewsListAdapter;
import com.ralsanex.platform.news.bean.NewsEntry;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wallet.util.JsonUtil;

import org.json.JSONObject;

public class NewsColumnFragment extends AbstractListFragment {
    protected PullToRefreshListView refreshList;
    protected Context context;
    private View rootView;
    /**
     * Set true just before a request is sent and cleared in onComplete; while it is true, both
     * pulls and next-page loads are refused.
     */
    private boolean loading;
    /**
     * Set when a page parses to no entries; cleared only by a pull to refresh.
     */
    private boolean noMoreData;
    /**
     * Last page that returned entries. An empty or failed next-page load leaves it unchanged, so
     * the next attempt asks for the same page again.
     */
    private int currentPage;
    private NewsListAdapter adapter;
    private LoadLayoutHelper loadingState;
    private ListFooterHelper footerHelper;
    private String subColumnName;
    private String subColumnValue;

    /**
     * Requests one page. With refresh true the rows are appended and only the footer changes; with
     * refresh false the rows are replaced, and the pull indicator and the whole-page empty and
     * error states are driven. Callers set loading to true before calling, and the callback clears
     * it.
     */
    private void loadData(final boolean refresh, final int page) {
        if (refresh)
            footerHelper.showLoading();

        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            // Stays false unless onSuccess runs, so onComplete can tell a parsed response from a
            // failed one.
            private boolean hasData;

            @Override
            public void onSuccess(JSONObject json) {
                // Responses that arrive after the fragment is gone are dropped, so no view is
                // touched.
                if (ViewUtil.isDestroyed(NewsColumnFragment.this)) {
                    return;
                }
                hasData = true;
                JSONObject obj = getEntryObjectFromResponse(json);
                NewsEntry entry = JsonUtil.fromJson(obj, NewsEntry.class);
                // A missing entry or an empty list marks the end of data. On a first-page load the
                // list is also cleared and the empty state is shown; on a next-page load the rows
                // already shown stay.
                if (entry == null || StringUtils.isEmpty(entry.list)) {
                    noMoreData = true;
                    if (!refresh) {
                        adapter.setData(null);
                        footerHelper.hide();
                        loadingState.showEmpty();
                    }
                } else {
                    if (refresh) {
                        adapter.addData(entry.list);
                    } else {
                        /*
                         *如果第一页满页，等待listview的布局刷新之后在加底部
                         */
                        ListView listView = refreshList.getRefreshableView();
                        // Registered before setData so it sees the layout pass that setData
                        // causes, and removed on its first call so it runs once per first-page
                        // load. If the last adapter position is visible after that layout, the end
                        // of the list is already on screen, so the next page is requested at once
                        // instead of waiting for a scroll.
                        listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                ListView lv = refreshList.getRefreshableView();
                                lv.removeOnLayoutChangeListener(this);
                                int lastVisiblePosition = lv.getLastVisiblePosition();
                                int visibleCount = refreshList.getRefreshableView().getAdapter().getCount();
                                if (lastVisiblePosition == visibleCount - 1) {
                                    loadMoreIfNeeded();
                                }
                            }
                        });
                        adapter.setData(entry.list);
                    }
                    footerHelper.show();
                    // Advanced only after a non-empty page.
                    currentPage = page;
                }
            }

            @Override
            public void onComplete() {
                // 页面已经销毁
                if (ViewUtil.isDestroyed(NewsColumnFragment.this)) {
                    return;
                }
                // hasData is set only in onSuccess, so any failure, or a success that never
                // arrived, shows the footer error for a next page and the error state otherwise.
                if (hasData) {
                    // Also reached for an empty page, because hasData only records that onSuccess
                    // ran; noMoreData then puts the footer in its no-more state.
                    if (noMoreData) {
                        footerHelper.showNoMore();
                    } else {
                        footerHelper.showLoading();
                    }
                } else {
                    if (refresh) {
                        footerHelper.showError();
                    } else {
                        loadingState.showError();
                    }
                }
                // Only first-page loads start from the pull indicator, so only they close it.
                if (!refresh) {
                    finishRefresh(refreshList);
                }
                loading = false;
            }

            @Override
            public boolean onFailure(String reason, String result) {
                // 页面已经销毁
                if (ViewUtil.isDestroyed(NewsColumnFragment.this)) {
                    return true;
                }
                // Returns true only when the fragment is already destroyed.
                hasData = false;
                return false;
            }
        });
        // Each request sends the page number, a timestamp, the subcolumn name and the current city
        // code.
        request.addParam("page", "" + page);
        request.addParam("time", TimeUtil.getTimestamp());
        request.addParam("subcolumn", subColumnName);
        request.addParam("city", LocationConfig.currentCityCode);
        request.send(StringConstants.showSubcolumnUrl);
    }

    private void initAdapter() {
        loading = false;
        noMoreData = false;
        // Starts with no rows; the first rows arrive from loadData(false, 1).
        adapter = new NewsListAdapter(context, null);
        refreshList.setAdapter(adapter);
    }

    protected void initListeners() {
        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row with a link opens in the app when UrlOpenUtil allows it, and outside the
                // app otherwise. A row without a link opens as news from its id, city, type, vid
                // and platform. The link or the news id becomes the tracking id.
                NewsEntry.NewsItem item = (NewsEntry.NewsItem) parent.getAdapter().getItem(position);
                String trackId = "";
                if (StringUtils.isNotEmpty(item.link)) {
                    if (UrlOpenUtil.canOpenInApp((Activity) context, item.link)) {
                        UrlOpenUtil.openUrl((Activity) context, item.link, true);
                    } else {
                        UrlOpenUtil.openUrl((Activity) context, item.link);
                    }
                    trackId = item.link;

                } else {
                    ParameterBean parameterBean = new ParameterBean();
                    parameterBean.setNews_id(item.news_id);
                    parameterBean.setCity(item.city);
                    parameterBean.setType(item.type);
                    // Items whose type_name is the album label open with the multipic tag type
                    // instead of their own type.
                    if ("图集".equals(item.type_name)) {
                        parameterBean.setType(NewsFirstAdapter.RecommendItemTagType.multipic + "");
                    }
                    parameterBean.setVid(item.vid);
                    parameterBean.setPlatform(item.platform);
                    UrlOpenUtil.openNews(context, parameterBean);

                    trackId = item.news_id;
                }

                EventTracker.trackNewsClick(context, subColumnName, subColumnValue, item.title, trackId, StringConstants.Platform.fromTypeId(item.platform).key, "");
                StatisticsUtil.trackEvent(context, "ljmf_news_index", "mSubColumnInterface", "新闻类型", item.news_id);
            }
        });

        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no network, the whole page shows the error state and the indicator closes
                // without a request. A pull during a running load is also closed and ignored.
                if (!NetworkUtils2.ConnectivityChecker.isConnected(context)) {
                    loadingState.showError();
                    finishRefresh(refreshList);
                    return;
                }
                if (loading) {
                    finishRefresh(refreshList);
                    return;
                }
                // Resets paging and the end flag, so a pull always starts again from page 1.
                currentPage = 1;
                noMoreData = false;
                loading = true;
                loadingState.showContent();
                loadData(false, currentPage);
            }
        });

        loadingState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setRefreshing starts the pull indicator, and the library reports that to the
                // onRefresh listener above, so a retry follows the same path as a pull.
                refreshList.setRefreshing();
            }
        });

        refreshList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The footer shows loading only when a request was actually sent.
                if (loadMoreIfNeeded()) {
                    footerHelper.showLoading();
                }
            }
        });

        footerHelper.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreIfNeeded()) {
                    footerHelper.showLoading();
                }
            }
        });
    }

    /**
     * Returns true only when a next-page request was sent. The checks run in this order: no
     * network, a running load, then the end of data. Only the first of these changes the footer,
     * which ends in its error state.
     */
    private boolean loadMoreIfNeeded() {
        if (!NetworkUtils2.ConnectivityChecker.isConnected(context)) {
            footerHelper.showLoading();
            // 不能立即切换状态
            ViewUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    footerHelper.showError();
                }
            }, 300);
            return false;
        }

        // 正在加载
        if (loading) {
            return false;
        }

        // 全部加完了
        if (noMoreData) {
            return false;
        }

        loading = true;
        loadData(true, currentPage + 1);
        return true;
    }

    @Override
    public void loadData() {
        // Starts the pull indicator; the first page is then loaded through the onRefresh listener.
        refreshList.setRefreshing();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again if the view is recreated, so the context,
        // adapter, helpers and listeners are set up only once.
        if (rootView == null) {
            context = getActivity();
            rootView = inflater.inflate(R.layout.news_pager_layout, null);
            refreshList = ViewUtil.findView(rootView, R.id.listview);
            LoadLayout loadLayout = ViewUtil.findView(rootView, R.id.load_layout);
            loadingState = new LoadLayoutHelper(loadLayout, refreshList.getRefreshableView());
            footerHelper = new ListFooterHelper(refreshList.getRefreshableView());

            initAdapter();
            initListeners();
        }
        return rootView;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must be non-null. Missing keys fall back to empty strings, which are then sent as
        // the subcolumn parameter.
        subColumnName = args.getString("sub_column_name", "");
        subColumnValue = args.getString("sub_column_value", "");
    }

    @Override
    public CharSequence initLoadingView() {
        // Returns the subcolumn display value read from the arguments.
        return subColumnValue;
    }

}
