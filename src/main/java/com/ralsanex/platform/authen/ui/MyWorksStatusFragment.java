/*
 * Shows one tab of the user's works as a paged list; the column_key argument is both the tab title
 * and the status filter sent with every list request. loadPage issues the request, and
 * handleWorksResult either replaces the adapter contents or appends the next page. A current page
 * index, a loading flag and a noMoreData flag are shared by pull-to-refresh, load-more and the
 * retry button. Delete, recall and pin actions from the adapter send a status change through
 * changeArticleStatus, and each successful change reloads from page 1; all requests sit in one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.ralsanex.platform.authen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.adapter.MyWorksAdapter;
import com.ralsanex.platform.authen.bean.MyWorksData;
import com.ralsanex.platform.authen.bean.MyWorksDataEntry;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.ui.AbstractListFragment;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 我的作品 分页/tab 界面
 */
public class MyWorksStatusFragment extends AbstractListFragment {

  @BindView(R.id.lv_my_works)
  ListView lvMyWorks;
  @BindView(R.id.lv_refresh)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.load_layout)
  LoadLayout loadLayout;

  private MyWorksAdapter adapter;

  /**
   * 一页数据的条数
   */
  private static final String PAGE_SIZE = "10";

  /**
   * Index of the last page that came back non-empty; load-more asks for page + 1. It only moves in
   * handleWorksResult, so a failed or empty load-more asks for the same index next time.
   */
  private int page;
  private String columnValue;
  private String columnKey;
  /**
   * Set when a refresh or next-page load starts and cleared by both result handlers;
   * loadNextPageIfIdle will not start a request while it is set.
   */
  private boolean loading;
  /**
   * Set once a response is empty or shorter than PAGE_SIZE; only refresh sets it back to false,
   * and while it is true loadNextPageIfIdle fetches nothing.
   */
  private boolean noMoreData;
  /**
   * Holds every list and status-change subscription, so onDestroyView can dispose any that are
   * still in flight.
   */
  private CompositeDisposable compositeDisposable;
  private Disposable worksDisposable;
  private Disposable changeArticleDisposable;
  protected Context context;
  protected Activity activity;
  Unbinder unbinder;

  @Override
  protected int getRootLayoutId() {
    return R.layout.fragment_my_works;
  }

  @Override
  protected BasePresenter initPresenter() {
    return null;
  }

  @Override
  public CharSequence getSectionTitle() {
    // The column_key argument doubles as the tab title.
    return columnKey;
  }

  @Override
  public void loadData() {
    // A full reload: page 1 replaces the list instead of appending to it.
    page = 1;
    loadPage(false, page);
  }

  @Override
  protected void init() {
    compositeDisposable = new CompositeDisposable();
    context = getActivity().getApplicationContext();
    activity = getActivity();
    LayoutInflater.from(context).inflate(R.layout.activity_my_works, null);
    // initData must run before the first loadPage because the result handler writes into the
    // adapter that initData creates; initData and bindListeners both use the views bound in
    // onCreateView.
    initData();
    bindListeners();
    // The first request on creation starts from page 1, like every full reload.
    page = 1;
    loadPage(false, page);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binds the annotated views to the layout the superclass inflated; the returned Unbinder is
    // released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Disposing pending requests here keeps their callbacks from running against views that are
    // about to be unbound. Using clear rather than dispose leaves the composite usable if the view
    // is created again.
    compositeDisposable.clear();
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads page 1 on resume only for the tab the user can see, and only when firstLoad is
    // false.
    if (getUserVisibleHint() && !firstLoad) {
      page = 1;
      loadPage(false, 1);
    }
  }

  @Override
  public void setArguments(Bundle bundle) {
    super.setArguments(bundle);
    // Missing keys fall back to the empty string; column_key is the value loadPage sends as the
    // status filter.
    columnValue = bundle.getString("column_value", "");
    columnKey = bundle.getString("column_key", "");
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The hint can arrive before the view exists, so a reload starts only once there is a view.
    if (getView() != null) {
      if (isVisibleToUser && !firstLoad) {
        page = 1;
        loadPage(false, 1);
      }
    }
  }

  /**
   * 加载数据
   */
  private void loadPage(boolean append, int pageIndex) {
    // Requests one page of PAGE_SIZE items for this tab's column_key, with the page index sent as
    // a string. Results come back on the thread RxSchedulers sets up and reach the two handlers
    // with the same append flag.
    worksDisposable = NetworkManager.getInstance().createService(LJAutherRequest.class)
        .lejuAccountWorkStatus(
            columnKey, PAGE_SIZE, pageIndex + "")
        .compose(ResponseTransformer.handleResult())
        .compose(RxSchedulers.getInstance().transformer())//线程处理
        .subscribe((response) -> handleWorksResult(append, pageIndex, response),
            error -> handleWorksError(error));//后边两个参数 就是接口返回成功和错误的方法
    compositeDisposable.add(worksDisposable);

  }

  private void handleWorksResult(boolean append, int pageIndex,
      MyWorksDataEntry response) throws Exception {
    // The flag is cleared before the validity check, so a response that arrives after the view is
    // gone still lets later loads start.
    loading = false;
    if (ViewUtil.isInvalid(this)) {
      return;
    }
    MyWorksData myWorksData = response.entry;
    // An empty or missing list ends paging. On a reload it empties the adapter and shows the empty
    // state; on load-more it only stops the footer spinner.
    if (myWorksData == null || StringUtils2.isCollectionEmpty(myWorksData.list)) {
      noMoreData = true;
      if (!append) {
        adapter.setItems(null);
        loadLayout.showEmpty();
        refreshLayout.finishRefresh();
      } else {
        refreshLayout.finishLoadMore();
      }
    } else {
      List<MyWorksData.MyWorksListData> alldata = myWorksData.list;
      if (append) {
        adapter.appendItems(alldata);
        refreshLayout.finishLoadMore();
      } else {
        adapter.setItems(alldata);
        refreshLayout.finishRefresh();
      }
      // The page advances only on a non-empty response; for example, a load-more for page 3 that
      // returns items sets page to 3.
      page = pageIndex;
      //如果当前返回的数量大于等于一页的大小，说明仍有数据，反之无数据。
      noMoreData = alldata.size() < Integer.valueOf(PAGE_SIZE);
    }
  }

  private void handleWorksError(Throwable error) throws Exception {
    loading = false;
    if (ViewUtil.isInvalid(this)) {
      return;
    }
    // Either kind of load may have failed, so both the refresh header and the load-more footer are
    // stopped; the list and page stay as they were.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }

  /**
   * 修改文章状态
   */
  private void changeArticleStatus(MyWorksData.MyWorksListData myWorksData, String status) {
    // Sends the logged-in user's id, the article id and the status code chosen by the adapter
    // action: 0 for delete, 3 for recall, 1 to pin and 2 to unpin.
    changeArticleDisposable = NetworkManager.getInstance().createService(LJAutherRequest.class)
        .lejuChnageArticle(LoginManager.getInstance().getUid(), myWorksData.id, status)
        .compose(ResponseTransformer.handleResult())
        .compose(RxSchedulers.getInstance().transformer())//线程处理
        .subscribe((response) -> handleChangeResult(response),
            error -> handleChangeError(error));//后边两个参数 就是接口返回成功和错误的方法
    compositeDisposable.add(changeArticleDisposable);
  }

  private void handleChangeError(Throwable error) throws Exception {
    if (ViewUtil.isInvalid(this)) {
      return;
    }
  }

  private void handleChangeResult(StringEntry responseData) throws Exception {
    if (ViewUtil.isInvalid(this)) {
      return;
    }
    // Shows the server's reply text, then reloads from page 1 so the list shows the changed item.
    ToastUtils.getInstance().showText(context, responseData.data.toString());
    page = 1;
    loadPage(false, page);
  }

  /**
   * 刷新
   */
  private void refresh(RefreshLayout refreshLayout) {
    page = 1;
    // Pull-to-refresh clears noMoreData, and this is the only place paging resumes after the end
    // was reached.
    noMoreData = false;
    loading = true;
    loadPage(false, page);
  }


  private void initData() {
    loading = false;
    noMoreData = false;
    // The adapter starts with no items; the first loadPage fills it.
    adapter = new MyWorksAdapter(context, null,
        new MyWorksAdapter.OnWorkActionListener() {
          @Override
          public void onDelete(MyWorksData.MyWorksListData data) {
            // Delete asks for confirmation first and sends status 0 only from the positive button.
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessage(getString(R.string.my_works_alert_delete)).
                setPositiveButton(R.string.confirm,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog,
                          int which) {
                        AnalyticsAgent.trackDialogClick(dialog,which);
                        dialog.dismiss();
                        changeArticleStatus(data, "0");
                      }
                    })
                .setNegativeButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog,
                          int which) {
                        AnalyticsAgent.trackDialogClick(dialog,which);
                        dialog.dismiss();
                      }
                    }).create().show();
          }

          @Override
          public void onEdit(MyWorksData.MyWorksListData data) {
            if (StringUtils2.isBlank(data.topcolumn)) {
              return;
            }
            switch (data.topcolumn) {
              case "1":
                break;
              case "3":

                break;
            }
          }

          @Override
          public void onRecall(MyWorksData.MyWorksListData data) {
            // Recall also asks for confirmation and sends status 3 only from the positive button.
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessage(getString(R.string.my_works_alert_recall)).
                setPositiveButton(R.string.confirm,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog,
                          int which) {
                        AnalyticsAgent.trackDialogClick(dialog,which);
                        dialog.dismiss();
                        changeArticleStatus(data, "3");
                      }
                    })
                .setNegativeButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog,
                          int which) {
                        AnalyticsAgent.trackDialogClick(dialog,which);
                        dialog.dismiss();
                      }
                    }).create().show();
          }

          @Override
          public void onStick(MyWorksData.MyWorksListData data) {
            // stick_time is parsed with 0 as the fallback. A positive value counts as pinned, so
            // the tap unpins at once with status 2; a value of 0 or one that cannot be parsed
            // opens a confirmation before pinning with status 1.
            boolean isStick = StringUtils2.parseIntOr(data.stick_time, 0) > 0 ? true : false;
            //stick_time>0表明已经置顶
            if (isStick) {
              //取消置顶
              changeArticleStatus(data, "2");
            } else {
              AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(
                  activity);
              alertDialogBuilder.setMessageId(R.string.my_works_alert_ascription)
                  .setPositiveButton(R.string.confirm,
                      new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                            int which) {
                          AnalyticsAgent.trackDialogClick(dialog,which);
                          dialog.dismiss();
                          changeArticleStatus(data, "1");
                        }
                      })
                  .setNegativeButton(R.string.cancel,
                      new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                            int which) {
                          AnalyticsAgent.trackDialogClick(dialog,which);
                          dialog.dismiss();
                        }
                      }).create().show();
            }
          }
        });
    lvMyWorks.setAdapter(adapter);
  }

  private void bindListeners() {
    lvMyWorks.setOnItemClickListener((parent, view, position, id) -> {
      AnalyticsAgent.trackItemClick(parent, view, position);
      // The clicked row's article_link opens in WebViewActivity.
      MyWorksData.MyWorksListData tempListData = (MyWorksData.MyWorksListData) parent
          .getAdapter()
          .getItem(position);
      startActivity(new Intent(activity, WebViewActivity.class)
          .putExtra("url", tempListData.article_link));
    });
    refreshLayout.setOnRefreshListener(this::refresh);
    //加载更多
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Appends page + 1 from the footer gesture; loading marks the request as in flight until
        // one of the handlers clears it.
        loading = true;
        loadPage(true, page + 1);
      }
    });
    //加载失败重试
    loadLayout.setErrorClickListener(v -> retryLoad(v));
  }

  private void retryLoad(View view) {
    AnalyticsAgent.trackViewClick(view);
    // Retry goes through loadNextPageIfIdle, so it appends page + 1 and does nothing while a load
    // is running or after the end was reached.
    loadNextPageIfIdle();
  }

  /**
   * 加载下一页
   */
  private boolean loadNextPageIfIdle() {
    // Returns true only when a request was actually started.
    if (!loading && !noMoreData) {
      loading = true;
      loadPage(true, page + 1);
      return true;
    }
    return false;
  }
}
