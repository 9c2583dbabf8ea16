/*
 * Shows one status column of the account's works as a paged pull-to-refresh list, and lets each
 * item be stuck, unstuck, edited, deleted or recalled. A pull refresh resets to page 1 and calls
 * loadArticles. It is started by a resume, by the fragment becoming visible, by loadData or by the
 * retry button. Reaching the list's end calls loadMore for the next page. Both paths share
 * loading, noMorePages and currentPage, and the loading guard allows only one list request at a
 * time. Article actions go through changeArticle, and a successful action toasts the server
 * message and starts a fresh pull refresh.
 */
package com.ralsanex.platform.authentication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.adapter.MyWorksAdapter;
import com.ralsanex.platform.authentication.bean.MyWorksData;
import com.ralsanex.platform.authentication.bean.PlatformAccountInfo;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.lib.view.DialogBuilder;
import com.ralsanex.platform.news.fragment.AbstractListFragment;
import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.news.fragment.LoadLayoutHelper;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.wallet.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class MyWorksStatusFragment extends AbstractListFragment {
    /**
     * Both are captured in onCreateView: appContext serves requests, inflation and statistics, and
     * activity hosts dialogs and intents.
     */
    protected Context appContext;
    protected Activity activity;

    protected PullToRefreshListView worksListView;
    private MyWorksAdapter worksAdapter;
    private View rootView;
    private okhttp3.Call articlesCall;
    private okhttp3.Call changeCall;

    /**
     * loading stays true from the start of a list request until its onComplete, and it blocks both
     * a new refresh and a load-more. noMorePages becomes true once a page returns fewer than 10
     * items or none.
     */
    private boolean loading, noMorePages;
    /**
     * The last page that returned items; it advances only on a non-empty response, so a failed
     * load-more retries the same page.
     */
    private int currentPage;
    private LoadLayoutHelper pageState;
    private ListFooterHelper footerHelper;

    private PlatformAccountInfo accountInfo;
    /**
     * columnKey is sent as the request's status filter and used as the loading text; columnValue
     * only tags the item-click statistics event.
     */
    private String columnValue, columnKey;

    /**
     * Fills the column pair and account info before the view is created, since loading and editing
     * depend on them; missing strings fall back to empty.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        columnValue = args.getString("column_value", "");
        columnKey = args.getString("column_key", "");
        accountInfo = (PlatformAccountInfo) args.getSerializable("account_info");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built only once and then returned as is, so a recreated view keeps its
        // list, adapter and listeners instead of wiring them again.
        if (rootView == null) {
            appContext = getActivity().getApplicationContext();
            activity = getActivity();
            rootView = inflater.inflate(R.layout.fragment_my_works_status, null);

            worksListView = (PullToRefreshListView) ViewUtil.findView(rootView, R.id.lv_my_works);
            // 空页面
            View emptyView = LayoutInflater.from(appContext).inflate(R.layout.layout_my_works_empty, null);
            LoadLayout layout = (LoadLayout) ViewUtil.findView(rootView, R.id.load_layout);
            // This view appears when pageState.showEmpty is called after page 1 comes back with no
            // works.
            layout.setEmptyViewLayoutFill(emptyView);
            // pageState switches the whole page between content, loading, error and empty, while
            // footerHelper shows load-more state below the list.
            pageState = new LoadLayoutHelper(layout, worksListView.getRefreshableView());
            footerHelper = new ListFooterHelper(worksListView.getRefreshableView());

            setupAdapter();
            setupListeners();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume while visible starts a pull refresh unless pendingLoad is set; the refresh
        // listener then loads page 1.
        if (getUserVisibleHint() && !pendingLoad) {
            worksListView.setRefreshing();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestManager.cancel(articlesCall);
        RequestManager.cancel(changeCall);
    }

    /**
     * The loading view shows the column key as its text.
     */
    @Override
    public CharSequence initLoadingView() {
        return columnKey;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView check matters because the hint can arrive before onCreateView, when
        // worksListView is still null.
        if (getView() != null && isVisibleToUser && !pendingLoad) {
            worksListView.setRefreshing();
        }
    }

    /**
     * Routes loading through the pull refresh, so the onRefresh guards apply here too.
     */
    @Override
    public void loadData() {
        worksListView.setRefreshing();
    }

    private void setupAdapter() {
        loading = false;
        noMorePages = false;
        // The adapter starts with no data; rows appear once loadArticles supplies them.
        worksAdapter = new MyWorksAdapter(appContext, null, new MyWorksAdapter.OnWorkActionListener() {
            @Override
            public void onStickClick(final MyWorksData.MyWorksListData data) {
                // A positive stick_time marks the item as already stuck, and a missing or
                // unparseable value counts as 0. Unsticking is sent at once, while sticking first
                // asks for confirmation.
                boolean stick = StringUtils.parseInt(data.stick_time, 0) > 0;
                if (stick) {
                    changeArticle(data, "2");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ename", "ljmf_ljhao_myproduct");
                    map.put("c_module", getString(R.string.my_works_cancel_stick));
                    StatisticsUtil.onEvent(appContext, map);
                } else {
                    new DialogBuilder.AlertDialogBuilder(activity).setMessage(R.string.tip_stick_article).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            changeArticle(data, "1");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("ename", "ljmf_ljhao_myproduct");
                            map.put("c_module", getString(R.string.my_works_stick));
                            StatisticsUtil.onEvent(appContext, map);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            }

            @Override
            public void onEditClick(MyWorksData.MyWorksListData data) {

                // Only topcolumn values 1, 2 and 3 open an editor, each passing the item and
                // account info; an empty or any other value opens nothing.
                if (StringUtils.isEmpty(data.topcolumn)) {
                    return;
                }
                switch (data.topcolumn) {
                    case "1": //图组
                        startActivity(new Intent(activity, PictureChapterTitleActivity.class).putExtra("request_data", data).putExtra("account_info", accountInfo));
                        break;
                    case "2": //视频
                        startActivity(new Intent(activity, MovieTitleActivity.class).putExtra("request_data", data).putExtra("account_info", accountInfo));
                        break;
                    case "3": //图库
                        startActivity(new Intent(activity, PictureListSendActivity.class).putExtra("request_data", data).putExtra("account_info", accountInfo));
                        break;
                }
            }

            // Deletion here and recall below both need confirmation before changeArticle sends
            // type 0 or 3.
            @Override
            public void onDeleteClick(final MyWorksData.MyWorksListData data) {
                new DialogBuilder.AlertDialogBuilder(activity).setMessageText(getString(R.string.tip_delete_article)).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        changeArticle(data, "0");
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();


            }

            @Override
            public void onRecallClick(final MyWorksData.MyWorksListData data) {
                new DialogBuilder.AlertDialogBuilder(activity).setMessageText(getString(R.string.tip_recall_article)).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        changeArticle(data, "3");
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });
        worksListView.setAdapter(worksAdapter);
    }

    private void setupListeners() {
        worksListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the article link in the web view; the statistics event, tagged with
                // columnValue, fires only for stuck items.
                MyWorksData.MyWorksListData data = (MyWorksData.MyWorksListData) parent.getAdapter().getItem(position);
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", data.article_link));
                if (StringUtils.parseInt(data.stick_time, 0) > 0) {
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("ename", "ljmf_ljhao_publish_myproduct");
                    maps.put("c_module", columnValue);
                    StatisticsUtil.onEvent(appContext, maps);
                }
            }
        });
        worksListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no network the page shows its error state and the spinner is stopped, since
                // no request would finish it.
                if (!NetworkUtils2.ConnectivityChecker.isConnected(appContext)) {
                    pageState.showError();
                    finishRefresh(worksListView);
                    return;
                }
                // When a request is already running, the spinner is only stopped and no second,
                // overlapping load starts.
                if (loading) {
                    finishRefresh(worksListView);
                    return;
                }
                // A refresh restarts from page 1 and clears noMorePages, so a list that had ended
                // can page again.
                currentPage = 1;
                noMorePages = false;
                loading = true;
                pageState.showContent();
                loadArticles(false, currentPage);
            }
        });
        pageState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns the pull refresh, so it passes the same network and loading checks.
                worksListView.setRefreshing();
            }
        });
        worksListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {   //List滑到了底部
                // The footer shows loading only when loadMore actually started a request.
                if (loadMore()) {
                    footerHelper.showLoading();
                }
            }
        });
        footerHelper.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadMore()) {
                    footerHelper.showLoading();
                }
            }
        });
    }

    /**
     * Returns true only when a next-page request was started. When offline it returns false and
     * moves the footer to its error state. It also returns false while a request runs or after the
     * last page. Example: with currentPage 2 it requests page 3, and currentPage becomes 3 only if
     * that page returns items.
     */
    private boolean loadMore() {
        if (!NetworkUtils2.ConnectivityChecker.isConnected(appContext)) {
            footerHelper.showLoading();
            ViewUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 延时保证 footerhelper的loading状态执行完毕之后,在进行加载状态的变更
                    footerHelper.showError();
                }
            }, 300L);
            return false;
        } else if (!loading && !noMorePages) {
            loading = true;
            loadArticles(true, currentPage + 1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends one action on an article and covers the page with the loading state until the request
     * completes. On success the server's entry text is toasted and a pull refresh reloads from
     * page 1. changeCall holds only the latest action request for onDestroy to cancel.
     */
    private void changeArticle(MyWorksData.MyWorksListData data, String type) {
        pageState.showLoading();
        HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public void onComplete() {
                pageState.showContent();
            }

            @Override
            public boolean onFailure(String errorCode, String msg) {
                return false;
            }

            @Override
            public void onSuccess(JSONObject response) {
                ToastUtil.getInstance().show(appContext, getEntryStringFromResponse(response));
                worksListView.setRefreshing();
            }
        });
        request.addParam("type", type);// 0 删除 1置顶 2 取消置顶 3 召回
        request.addParam("id", data.id);
        changeCall = request.send("lejuaccount/change_article.json");
    }

    /**
     * Requests one page of 10 works for this column; loadMore chooses whether the items are
     * appended or replace the adapter's rows. Callers set loading to true first, and onComplete
     * clears it.
     */
    private void loadArticles(final boolean loadMore, final int page) {
        if (loadMore) {
            footerHelper.showLoading();
        }
        HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
            // Set by onSuccess or onFailure and read in onComplete, so onComplete must run after
            // them.
            private boolean succeeded;

            @Override
            public void onComplete() {
                // A callback can arrive after the fragment is destroyed; each one returns early
                // then and touches no view.
                if (ViewUtil.isDestroyed(MyWorksStatusFragment.this)) {
                    return;
                }
                // After a good response the footer shows no-more once the last page is reached,
                // and otherwise its loading state for the next page.
                if (succeeded) {
                    if (noMorePages) {
                        footerHelper.showNoMore();
                    } else {
                        footerHelper.showLoading();
                    }
                } else {
                    // A failed first-page load switches the whole page to the error state, while a
                    // failed load-more only shows the error in the footer.
                    if (loadMore) {
                        footerHelper.showError();
                    } else {
                        pageState.showError();
                    }
                }
                // Only a page-1 load comes from a pull refresh, so only it stops the spinner.
                // Clearing loading last frees the guard for the next request.
                if (!loadMore) {
                    finishRefresh(worksListView);
                }
                loading = false;
            }

            @Override
            public boolean onFailure(String errorCode, String msg) {
                if (ViewUtil.isDestroyed(MyWorksStatusFragment.this)) {
                    return true;
                }
                succeeded = false;
                return false;
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (ViewUtil.isDestroyed(MyWorksStatusFragment.this)) {
                    return;
                }
                succeeded = true;
                // The entry string is parsed into MyWorksData, and a null result or an empty list
                // counts as no items.
                MyWorksData data = JsonUtil.fromJson(getEntryStringFromResponse(response), MyWorksData.class);
                if (data != null && !StringUtils.isEmptyList(data.list)) {
                    if (loadMore) {
                        worksAdapter.appendData(data.list);
                    } else {
                        worksAdapter.setData(data.list);
                    }
                    footerHelper.showNormal();
                    // currentPage advances only here. A page shorter than the requested 10 ends
                    // paging: 7 items sets noMorePages, while 10 leaves it false. The next
                    // load-more then asks for page plus one, which may come back empty and end
                    // paging there.
                    currentPage = page;
                    noMorePages = data.list.size() < Integer.valueOf("10");
                } else {
                    // No items also ends paging. On page 1 the adapter is cleared and the empty
                    // view shown, while a load-more keeps the rows already listed.
                    noMorePages = true;
                    if (!loadMore) {
                        worksAdapter.setData(null);
                        footerHelper.hide();
                        pageState.showEmpty();
                    }
                }
            }
        });
        // status filters by the column key, and pcount 10 is the page size that onSuccess compares
        // each page against.
        request.addParam("status", columnKey);
        request.addParam("pcount", "10");
        request.addParam("page", page);
        articlesCall = request.send("lejuaccount/get_account_articles.json");
    }
}
