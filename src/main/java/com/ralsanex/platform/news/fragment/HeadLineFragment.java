/*
 * Pull-to-refresh list of headlines for one sub column, fetched page by page from
 * showSubcolumnUrl. A refresh resets page, lastDate and endReached and requests page 1, replacing
 * the adapter data. Reaching the last item or tapping the footer retry calls loadMore, which
 * requests page + 1 and appends. The loading and endReached fields gate both paths, and the
 * last_date from each response is sent back as a cursor, with an empty value marking the end.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.news.adapter.NewsHeadLineAdapter;
import com.ralsanex.platform.news.bean.NewsEntry;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.view.LoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 需要setArguments
 */
public class HeadLineFragment extends AbstractListFragment {

    /**
     * Sent to the server as subcolumn and passed to click tracking.
     */
    private String subColumnName;
    /**
     * Returned by initLoadingView and also passed to click tracking.
     */
    private String subColumnValue;

    protected PullToRefreshListView listView;

    protected Context context;
    /**
     * Set before a request and cleared in onRequestFinished, so a refresh and a load-more never
     * run at the same time.
     */
    private boolean loading; //标志是否正在加载
    /**
     * Set when a response has no topic_list or an empty last_date. Only a refresh clears it.
     */
    private boolean endReached; //标志是否加载到尾
    /**
     * Last page that returned data. A failed load-more leaves it unchanged, so a retry asks for
     * the same page again.
     */
    private int page;

    private NewsHeadLineAdapter adapter;
    private LoadLayoutHelper statusLayout;
    private ListFooterHelper loader;
    private String lastDate;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must not be null, because getString would throw; missing keys become empty strings.
        subColumnName = args.getString("sub_column_name", "");
        subColumnValue = args.getString("sub_column_value", "");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so listView, statusLayout and loader already exist for
        // initAdapter and bindListeners.
        super.onActivityCreated(savedInstanceState);
        context = getActivity();


        initAdapter();
        bindListeners();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_pager_layout, null);
        listView = (PullToRefreshListView) ViewUtil.findView(view, R.id.listview);
        LoadLayout loadLayout = (LoadLayout) ViewUtil.findView(view, R.id.load_layout);
        // statusLayout switches the screen between error, empty and content states; loader drives
        // the list footer.
        statusLayout = new LoadLayoutHelper(loadLayout, listView.getRefreshableView());
        loader = new ListFooterHelper(listView.getRefreshableView());
        return view;
    }

    @Override
    public CharSequence initLoadingView() {
        return subColumnValue;
    }

    @Override
    public void loadData() {
        // Only starts the refresh UI. The OnRefreshListener set in bindListeners sends the
        // request.
        listView.setRefreshing();
    }

    /**
     * isLoadMore true appends page to the list; false replaces the whole list.
     */
    private void loadNews(boolean isLoadMore, int page) {
        if (isLoadMore) {
            loader.showLoading();
        }
        loading = true;
        // Despite its name, refresh holds isLoadMore, so inside the callback true means a
        // load-more request.
        final boolean refresh = isLoadMore;
        HttpRequest httpRequest = new HttpRequest(context, new HttpCallback() {
            // A failure shows the footer retry for load-more and the error layout for refresh. A
            // refresh always ends the pull animation.
            private void onRequestFinished(boolean isSuccess) {
                if (!isSuccess) {
                    if (refresh) {
                        loader.showRetry();
                    } else {
                        statusLayout.showError();
                    }
                }
                if (!refresh) {
                    finishRefresh(listView);
                }

                // Runs only on success, so on failure the footer keeps its retry state.
                if (isSuccess && endReached) {
                    loader.showNoMore();
                } else if (isSuccess) {
                    loader.showLoading();
                }
                loading = false;
            }

            @Override
            public boolean onFailure(String msg, String response) {
                onRequestFinished(false);
                return false;
            }

            @Override
            public void onSuccess(JSONObject json) {
                // parseEntry returns false only for an empty json, so a body that fails to parse
                // still counts as success with no data.
                boolean success = parseEntry(json);
                onRequestFinished(success);
            }

            private boolean parseEntry(JSONObject json) {
                if (StringUtils.isEmpty(json)) {
                    return false;
                }

                NewsEntry data = null;
                // Gson errors are printed and swallowed, which leaves data null and falls into the
                // no-data branch below.
                try {
                    data = new Gson().fromJson(json.optString("entry"), new
                            TypeToken<NewsEntry>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With no data the list has ended. A refresh clears the list and shows the empty
                // view; a load-more keeps the items already shown. It returns true so the footer
                // shows no more.
                if (data == null || data.topic_list == null) {
                    endReached = true;
                    if (!refresh) {
                        adapter.setData(null);
                        loader.hide();
                        statusLayout.showEmpty();
                    }
                    return true;
                }

                lastDate = data.topic_list.last_date;
                // For example, last_date abc keeps paging and is sent as last_date on the next
                // request, while an empty value ends paging.
                endReached = StringUtils.isEmpty(lastDate);

                // Title-info items come first, then list items. Each item gets its adapter type
                // and the response date.
                List<NewsEntry.HeadLineBean> list = new ArrayList<>();
                if (StringUtils.isNotEmpty(data.topic_list.titleinfo)) {
                    for (NewsEntry.HeadLineBean headLineBean : data.topic_list.titleinfo) {
                        headLineBean.headLineType = NewsHeadLineAdapter.ItemHeadLineType
                                .TITLE_INFO;
                        headLineBean.date = data.topic_list.date;
                        list.add(headLineBean);
                    }
                }
                if (StringUtils.isNotEmpty(data.topic_list.list)) {
                    for (NewsEntry.HeadLineBean headLineBean : data.topic_list.list) {
                        headLineBean.headLineType = NewsHeadLineAdapter.ItemHeadLineType
                                .CONTENT_LIST;
                        headLineBean.date = data.topic_list.date;
                        list.add(headLineBean);
                    }
                }
                // Runs once after the first page is laid out. If the last row is already visible,
                // the list cannot scroll to fire onLastItemVisible, so it loads the next page
                // directly.
                if (!refresh) {
                    ((ListView)listView.getRefreshableView()).addOnLayoutChangeListener(new
                            View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int
                                right, int bottom, int oldLeft, int oldTop, int oldRight,
                                                   int oldBottom) {
                            ((ListView) listView.getRefreshableView())
                                    .removeOnLayoutChangeListener(this);
                            if (((ListView) listView.getRefreshableView())
                                    .getLastVisiblePosition() ==
                                    ((ListView) listView.getRefreshableView()).getAdapter()
                                            .getCount() - 1) {
                                loadMore();
                            }
                        }
                    });
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                loader.show();
                // page advances only when data arrived.
                HeadLineFragment.this.page = page;
                return true;
            }

            @Override
            public void onComplete() {
            }
        });
        httpRequest.addParam("page", page + "");
        httpRequest.addParam("time", TimeUtil.getTime());
        httpRequest.addParam("subcolumn", subColumnName);
        httpRequest.addParam("city", LocationConfig.currentCityCode);
        // Empty on page 1, because onRefresh clears lastDate.
        httpRequest.addParam("last_date", StringUtils.isNotEmpty(lastDate) ? lastDate : "");
        httpRequest.send(StringConstants.showSubcolumnUrl);
    }

    private void initAdapter() {
        loading = false;
        endReached = false;
        // The adapter starts with no data until the first response.
        adapter = new NewsHeadLineAdapter(context, null);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long
                    id) {
                // Items with a link open that URL, with internal URLs opened with the extra true
                // flag. Other items open the news detail built from their ids. The link or news_id
                // is then used as the tracking tag.
                NewsEntry.HeadLineBean item = (NewsEntry.HeadLineBean) parent.getAdapter
                        ().getItem(position);
                String tag = "";
                if (StringUtils.isNotEmpty(item.link)) {
                    if (UrlOpenUtil.isInternalUrl((Activity) context, item.link)) {
                        UrlOpenUtil.openUrl((Activity) context, item.link, true);
                    } else {
                        UrlOpenUtil.openUrl((Activity) context, item.link);
                    }
                    tag = item.link;
                } else {
                    ParameterBean parameterBean = new ParameterBean();
                    parameterBean.setNews_id(item.news_id);
                    parameterBean.setCity(item.city);
                    parameterBean.setType(item.type);
                    parameterBean.setVid(item.vid);
                    parameterBean.setPlatform(item.platform);
                    UrlOpenUtil.openNewsDetail(context, parameterBean);
                    tag = item.news_id;
                }

                EventTracker.trackHeadLineClick(context, subColumnName, subColumnValue, item
                                .title,
                        tag, StringConstants.Platform.fromTypeId(item
                                .platform).key, "");
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // When offline, it shows the error layout and stops the pull animation without
                // sending a request.
                if (!NetworkUtils2.ConnectivityChecker.isConnected(context)) {
                    statusLayout.showError();
                    finishRefresh(listView);
                    return;
                }
                // A request is already in flight, so it only ends the pull animation.
                if (loading) {
                    finishRefresh(listView);
                    return;
                }
                // Resets paging so the server gets page 1 with an empty last_date.
                page = 1;
                endReached = false;
                lastDate = "";
                loading = true;
                statusLayout.showContent();
                loadNews(false, page);
            }
        });
        statusLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through setRefreshing, so it follows the same path as a pull.
                listView.setRefreshing();
            }
        });
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The footer shows loading only when loadMore actually sent a request.
                if (loadMore()) {
                    loader.showLoading();
                }
            }
        });
        loader.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMore()) {
                    loader.showLoading();
                }
            }
        });
    }

    /**
     * Returns true only when a request was sent. When offline, the footer shows loading and then
     * switches to retry after 300 ms. An in-flight request or the end of the list blocks it.
     */
    private boolean loadMore() {
        if (!NetworkUtils2.ConnectivityChecker.isConnected(context)) {
            loader.showLoading();
            ViewUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loader.showRetry();
                }
            }, 300L);
            return false;
        }
        if (!loading && !endReached) {
            loading = true;
            loadNews(true, page + 1);
            return true;
        } else {
            return false;
        }
    }
}
