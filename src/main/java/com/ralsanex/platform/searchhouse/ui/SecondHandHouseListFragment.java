/*
 * Shows a paged list of second-hand houses inside LookForHouseMapActivity, filtered by that
 * activity's current conditions and the configured city. A pull-to-refresh loads page 1 and
 * reaching the last row asks for the next page; both go through requestHouseList, whose callback
 * fills the adapter and the list footer. The flags loading, noMoreData and pendingRefresh plus
 * currentPage are shared by these paths: one request runs at a time, and a refresh asked for while
 * loading or while the fragment is hidden is kept in pendingRefresh and replayed later. The
 * fragment registers itself as a condition listener when its view is first built and unregisters
 * in onDestroy.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.util.AppUtils;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.news.fragment.LoadLayoutHelper;
import com.ralsanex.platform.searchhouse.adapter.SecondHandHouseListAdapter;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.bean.SecondHandHouseListData;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.wallet.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecondHandHouseListFragment extends FirstVisibleFragment implements LookForHouseMapActivity.ConditionChangeListener {
    private Context context;
    private View rootView;
    private LookForHouseMapActivity mapActivity;
    private PullToRefreshListView listView;

    private SecondHandHouseListAdapter adapter;
    // 数据加载状态
    private boolean loading;
    // 没有更多数据
    private boolean noMoreData;
    // 加载布局
    private LoadLayoutHelper loadLayoutHelper;
    // 列表底部
    private ListFooterHelper listStateHelper;

    // 标识当前页数
    private int currentPage;

    /**
     * Set when a refresh was requested but could not start, because a request was running or the
     * fragment was hidden; cleared once the refresh is actually started.
     */
    private boolean pendingRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same tree without
        // registering listeners or loading again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_second_hand_house_list, null);
            mapActivity = (LookForHouseMapActivity) getActivity();
            context = mapActivity.getApplicationContext();
            initViews();
            bindListeners();
            // setRefreshing shows the pull header and fires the OnRefreshListener set in
            // bindListeners, which sends the first request.
            startRefresh();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in bindListeners.
        mapActivity.removeSecondHouseListener(this);
    }

    private void requestHouseList(final boolean isLoadMore, final int page) {
        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            // Stays false unless onSuccess runs, so onComplete treats any request that never
            // reached onSuccess as failed.
            private boolean succeeded;

            @Override
            public boolean onFailure(String networkErrMessage, String internalErrMessage) {
                // Every callback first checks the fragment, so responses arriving after it is gone
                // update no views.
                if (ViewUtil.isFragmentInvalid(SecondHandHouseListFragment.this)) {
                    return true;
                }
                succeeded = false;
                return false;
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (ViewUtil.isFragmentInvalid(SecondHandHouseListFragment.this)) {
                    return;
                }
                succeeded = true;
                JSONArray array = getEntryArrayFromResponse(data);
                // An empty page ends paging. On a refresh the old rows are cleared and the empty
                // view is shown; on a load-more the rows already shown are kept.
                if (StringUtils.isEmptyArray(array)) {
                    noMoreData = true;
                    // 如果返回数据为空 清空adapter
                    if (!isLoadMore) {
                        adapter.setData(null);
                        listStateHelper.hide();
                        loadLayoutHelper.showEmpty();
                    }
                } else {
                    List<SecondHandHouseListData> houseList = JsonUtil.parseArray(array, new TypeToken<List<SecondHandHouseListData>>() {}
                    );
                    if (StringUtils.isEmptyList(houseList)) {
                        noMoreData = true;
                        if (!isLoadMore) {
                            adapter.setData(null);
                            listStateHelper.hide();
                            loadLayoutHelper.showEmpty();
                        }
                    } else {
                        if (isLoadMore) {
                            adapter.addData(houseList);
                        } else {
                            adapter.setData(houseList);
                        }
                        // A page shorter than the page size of 10 sent as pcount marks the end: 7
                        // rows sets noMoreData, while exactly 10 leaves it false so the next
                        // scroll asks for another page.
                        noMoreData = houseList.size() < Integer.valueOf("10");
                        listStateHelper.show();
                        // currentPage advances only on a non-empty success, so after a failed
                        // load-more the retry asks for the same next page again.
                        currentPage = page;
                    }
                }
            }

            @Override
            public void onComplete() {
                if (ViewUtil.isFragmentInvalid(SecondHandHouseListFragment.this)) {
                    return;
                }

                if (succeeded) {
                    // The footer is shown only when rows exist; with an empty adapter the empty
                    // view set in onSuccess is left alone.
                    if (adapter.getCount() != 0) {
                        if (noMoreData) {
                            listStateHelper.showNoMore();
                        } else {
                            listStateHelper.showLoading();
                        }
                    }
                } else {
                    // A failed load-more shows the retry footer and keeps the rows; a failed
                    // refresh replaces the list with the full-screen error.
                    if (isLoadMore) {
                        listStateHelper.showError();
                    } else {
                        loadLayoutHelper.showError();
                    }
                }

                if (!isLoadMore) {
                    listView.onRefreshComplete();
                }
                // Clearing loading before the pending check lets the replayed setRefreshing pass
                // the loading test in onRefresh and start a new request.
                loading = false;
                if (pendingRefresh && !isHidden()) {
                    pendingRefresh = false;
                    listView.setRefreshing();
                }
            }
        });

        // Each condition's transfer value is joined with dashes in the map's value order, e.g.
        // values 3 and 12 give param 3-12; the map is non-empty, so there is always a trailing
        // dash to delete.
        if (StringUtils.isNotEmptyMap(mapActivity.getSecondHouseConditionValues())) {
            Collection<ConditionData> conditionDatas = mapActivity.getSecondHouseConditionValues().values();
            StringBuilder stringBuilder = new StringBuilder();
            for (ConditionData conditionData : conditionDatas) {
                stringBuilder.append(conditionData.getTransferValue()).append("-");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            request.addParam("param",stringBuilder.toString());
        }
        request.addParam("city", LocationConfig.cityCode);
        request.addParam("page", page + "");
        // The page size sent here must match the 10 used in onSuccess to detect the last page.
        request.addParam("pcount", "10");
        request.send("esf/get_esf_house_list.json");
    }

    private void startRefresh() {
        listView.setRefreshing();
    }

    private void initViews() {
        listView = (PullToRefreshListView) ViewUtil.findView(rootView, R.id.lv_new_house_list);
        listStateHelper = new ListFooterHelper(listView.getRefreshableView());
        LoadLayout loadLayout = (LoadLayout) ViewUtil.findView(rootView, R.id.load_layout);
        loadLayout.setEmptyText(getString(R.string.current_condition_no_houses));
        loadLayoutHelper = new LoadLayoutHelper(loadLayout, listView.getRefreshableView());

        adapter = new SecondHandHouseListAdapter(context, null, new SecondHandHouseListAdapter.OnHouseClickListener() {
            @Override
            public void onHouseClick(SecondHandHouseListData secondHandHouseListData) {

            }
        });
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        mapActivity.addSecondHouseListener(this);

        loadLayoutHelper.setOnRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listView.setRefreshing();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row is taken from the AdapterView's own adapter, the one the click position
                // refers to, and its house_detail URL is opened in a WebViewActivity.
                SecondHandHouseListData houseListData = (SecondHandHouseListData) adapterView.getAdapter().getItem(i);
                startActivity(new Intent(mapActivity, WebViewActivity.class).putExtra("url", houseListData.house_detail));
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Offline, no request is sent: the error view is shown and the pull header is
                // closed.
                if (!NetworkUtils2.ConnectivityChecker.isConnected(context)) {
                    loadLayoutHelper.showError();
                    completeRefresh(listView);
                } else if (loading) {
                    pendingRefresh = true;
                    completeRefresh(listView);
                } else {
                    // A real refresh resets paging to page 1 and clears noMoreData, so load-more
                    // works again once the list is replaced.
                    currentPage = 1;
                    noMoreData = false;
                    loadLayoutHelper.showContent();
                    loading = true;
                    requestHouseList(false, currentPage);
                }
            }
        });

        listStateHelper.setOnRetryClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The footer's retry and the last-item listener both go through loadMore
                        // and show the loading footer only when it actually sent a request.
                        if (loadMore()) {
                            listStateHelper.showLoading();
                        }
                    }
                });

        listView.setOnLastItemVisibleListener(
                new PullToRefreshBase.OnLastItemVisibleListener() {

                    @Override
                    public void onLastItemVisible() {
                        if (loadMore()) {
                            listStateHelper.showLoading();
                        }
                    }
                });


    }

    /**
     * Returns true only when a next-page request was sent. Offline it shows the loading footer,
     * switches it to the error footer 300 ms later, and returns false.
     */
    private boolean loadMore() {
        if (!AppUtils.NetworkUtil.isNetworkAvailable(context)) {
            listStateHelper.showLoading();
            ViewUtil.postDelayed(new Runnable() {

                @Override
                public void run() {
                    listStateHelper.showError();
                }
            }, 300);
            return false;
        }
        // Skipped while any request runs or after the last page was seen; otherwise the page asked
        // for is currentPage + 1.
        if (!loading && !noMoreData) {
            loading = true;
            requestHouseList(true, currentPage + 1);
            return true;
        }
        return false;
    }

    /**
     * onRefreshComplete is posted instead of called directly, so it runs after the current
     * onRefresh callback has returned.
     */
    protected void completeRefresh(final PullToRefreshListView listView) {
        ViewUtil.postDelayed(new Runnable() {

            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        }, 0);
    }


    @Override
    public void onConditionChanged(ConditionData currentCondition) {
        // While hidden, the reload is deferred to onVisible; when shown, it starts at once through
        // the refresh listener.
        if (isHidden()) {
            pendingRefresh = true;
        } else {
            pendingRefresh = false;
            listView.setRefreshing();
        }
    }

    @Override
    public void onVisible() {
        // Replays a reload that was deferred while the fragment was hidden.
        if (pendingRefresh) {
            listView.setRefreshing();
            pendingRefresh = false;
        }
    }

    @Override
    public void onInvisible() {
    }
}
