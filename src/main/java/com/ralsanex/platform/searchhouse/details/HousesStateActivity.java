/*
 * Shows a project's news feed as a pull-to-refresh list of date groups, each holding numbered
 * items, loaded page by page from the server. A refresh reloads page 1 and replaces the adapter
 * data; reaching the last item loads currentPage + 1 and appends it. Three fields coordinate this:
 * loading blocks overlapping requests, endReached stops paging once a page yields fewer than 10
 * items or nothing, and currentPage advances only after a successful load. Two helpers show the
 * loading, error, empty and no-more states, and the newest request is cancelled on destroy.
 */
package com.ralsanex.platform.searchhouse.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.AppUtils;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.news.fragment.LoadLayoutHelper;
import com.ralsanex.platform.searchhouse.details.adapter.HousesStateAdapter;
import com.ralsanex.platform.searchhouse.details.bean.HousesStateBean;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 楼盘详情-楼动态
 */
public class HousesStateActivity extends WeiboShareActivity {

  private PullToRefreshListView pullToRefreshList;
  private LoadLayout loadLayout;
  private RelativeLayout titleBar;
  private Button backButton;
  private FrameLayout rightContainer;
  private ImageView rightIcon;
  private TextView rightText;

  /**
   * loadingHelper drives the full-screen LoadLayout for first-page states, and footerHelper drives
   * the list footer for paging states.
   */
  private LoadLayoutHelper loadingHelper;
  private ListFooterHelper footerHelper;

  private TextView titleText;

  private Context context;
  private HousesStateAdapter adapter;

  private Activity activity;

  /**
   * Set true just before each loadPage call and cleared in onComplete; both refresh and load-more
   * check it, so two requests never overlap.
   */
  private boolean loading;
  /**
   * The last page that loaded successfully; load-more asks for currentPage + 1, so a failed
   * load-more retries the same page.
   */
  private int currentPage = 1;
  /**
   * Reset to false by a refresh; set true by an empty page or by a page under 10 items.
   */
  private boolean endReached;
  private Call requestCall;
  private String houseId;
  private String cityName;
  private String houseName;

  public boolean hasCar = false;

  @Override
  protected int getRootLayoutId() {
    return R.layout.activity_housesstate;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Assigned before super.onCreate, so both are set before anything the base class runs during
    // its own onCreate.
    context = getApplicationContext();
    activity = this;
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void init() {
    // Order matters: views and helpers must exist before listeners are bound, and the refresh
    // listener must be bound before startRefresh triggers the first load.
    houseId = getIntent().getStringExtra("hid");
    cityName = getIntent().getStringExtra("city");
    houseName = getIntent().getStringExtra("houseName");
    hasCar = getIntent().getBooleanExtra("hasCar", false);
    initView();
    bindListeners();
    // 自动刷新
    startRefresh();
  }

  @Override
  protected String getUMengTagName() {
    return UMengActivity.PageTag.NEWHOUSE_DETAILINFO_STATE.tagName;
  }


  /**
   * Adds one HousesStateBean for each entry that has a non-empty date and a non-empty list. Every
   * parsed item is numbered with a running seq across all groups of this page. Returns the total
   * item count, not the group count: groups of 4, 4 and 1 items get seq 1 to 9 and return 9. Each
   * call starts seq again at 1, so numbering restarts on every page.
   */
  private int parseStateList(List<HousesStateBean> housesStateBeans, JSONArray stateArray) {
    int seq = 0;
    for (int i = 0; i < stateArray.length(); i++) {
      HousesStateBean housesStateBean = new HousesStateBean();
      JSONObject itemObject = stateArray.optJSONObject(i);
      String date = itemObject.optString("date");
      if (TextUtils.isEmpty(date))
        continue;
      housesStateBean.setDate(date);

      JSONArray stateList = itemObject.optJSONArray("list");
      JSONArray innerArray = itemObject.optJSONArray("list");
      if (StringUtils.isEmpty(innerArray))
        continue;

      List<HousesStateBean.ListBean> states = new ArrayList<>();
      for (int j = 0; j < stateList.length(); j++) {
        seq++;
        HousesStateBean.ListBean state = parseListBean(stateList.optJSONObject(j));
        state.setSeq(seq);
        states.add(state);
      }
      // A group is kept only if it produced items.
      if (states.size() > 0) {
        housesStateBean.setList(states);
        housesStateBeans.add(housesStateBean);
      }
    }
    return seq;
  }

  /**
   * 开始刷新
   */
  private void startRefresh() {
    pullToRefreshList.setRefreshing();
  }

  /**
   * 请求新闻列表数据
   *
   * @param append 是否是加载更多
   */
  private void loadPage(final boolean append, final int page) {
    HttpRequest httpRequest = new HttpRequest(context, new HttpCallback() {
      // Set by onSuccess or onFailure so that onComplete can choose between the success and error
      // UI.
      private boolean succeeded;

      @Override
      public void onComplete() {
        if (isFinishing()) {
          return;
        }
        // After success, the footer shows no-more or loading only when the list has rows; a
        // failure goes to the footer error for appends and to the full-screen error for refreshes.
        if (succeeded) {
          if (adapter.getCount() != 0) {
            if (endReached) {
              footerHelper.showNoMore();
            } else {
              footerHelper.showLoading();
            }
          }
        } else {
          if (append)
            footerHelper.showError();
          else
            loadingHelper.showError();
        }
        // Only a refresh started the pull indicator, so only a refresh completes it here.
        if (!append)
          pullToRefreshList.onRefreshComplete();
        loading = false;
      }

      @Override
      public boolean onFailure(String errCode, String errMsg) {
        succeeded = false;
        return false;
      }

      @Override
      public void onSuccess(JSONObject response) {
        if (isFinishing()) {
          return;
        }
        succeeded = true;
        final JSONArray stateArray = getEntryArrayFromResponse(response);
        // With no data, paging stops. On a refresh the list is cleared and the empty view shown;
        // on an append the existing rows stay and onComplete shows no-more.
        if (StringUtils.isEmpty(stateArray)) {
          endReached = true;
          if (!append) {
            adapter.setData(null);
            footerHelper.hide();
            loadingHelper.showEmpty();
          }
          return;
        }
        List<HousesStateBean> HousesStateBeen = new ArrayList<>();
        int count = parseStateList(HousesStateBeen, stateArray);
        // Also empty when every entry lacked a date or items; handled the same way.
        if (StringUtils.isNullOrEmpty(HousesStateBeen)) {
          endReached = true;
          if (!append) {
            adapter.setData(null);
            footerHelper.hide();
            loadingHelper.showEmpty();
          }
          return;
        }
        if (append) {
          adapter.appendData(HousesStateBeen);
        } else {
          // 当ListView视图变化时，检查是否需要自动开始加载更多
          ListView listView = pullToRefreshList.getRefreshableView();
          listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int ol, int ot, int or, int ob) {
              ListView listView = pullToRefreshList.getRefreshableView();
              listView.removeOnLayoutChangeListener(this);
              if (listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1) {
                tryLoadMore();
              }
            }
          });
          adapter.setData(HousesStateBeen);
        }
        // Pages under 10 items count as the last: 9 items set endReached true, while 10 leave it
        // false.
        endReached = count < 10;
        // The footer is reset before onComplete sets its final state; the page is recorded right
        // after, so the next load-more asks for page + 1.
        footerHelper.reset();
        // 为以后加载更多而记录页面；
        currentPage = page;
      }
    });
    httpRequest.addParam("hid", houseId);
    // The city from the intent is sent as is, with no fallback.
    httpRequest.addParam("city", cityName);
    httpRequest.addParam("page", page);
    // Only the newest call is stored, so onDestroy cancels just that one.
    requestCall = httpRequest.send("news/news_moving.json");
  }

  /**
   * 绑定各种监听器
   */
  private void bindListeners() {
    // 设置条目点击事件
    pullToRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HousesStateBean state = (HousesStateBean) parent.getAdapter().getItem(position);
      }
    });

    loadLayout.setEmptyClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });

    // 处理加载错误返回事件
    loadingHelper.setOnRetryClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        pullToRefreshList.setRefreshing();
      }
    });
    // 处理下拉刷新事件
    pullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no network, it shows the error and closes the indicator. If any load is already
        // running it only closes the indicator. Otherwise it resets paging to page 1, clears
        // endReached and starts a replacing load.
        if (!NetworkUtils2.ConnectivityChecker.isConnected(getApplicationContext())) {
          loadingHelper.showError();
          finishRefresh(pullToRefreshList);
        } else if (loading) {
          finishRefresh(pullToRefreshList);
        } else {
          currentPage = 1;
          loadingHelper.showLoading();
          endReached = false;
          loading = true;
          loadPage(false, currentPage);
        }
      }
    });

    // 处理自动加载更多事件
    pullToRefreshList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

      @Override
      public void onLastItemVisible() {
        // The footer switches to loading only when a request actually started.
        if (tryLoadMore()) {
          footerHelper.showLoading();
        }
      }
    });
    // 自动加载容错文字点击事件
    footerHelper.setOnRetryClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (tryLoadMore()) {
          footerHelper.showLoading();
        }
      }
    });
  }

  /**
   * Returns true only when it started a request. Without network it shows the footer loading state
   * and then the error 300 ms later, so a retry tap still gives visible feedback. While a load is
   * running, or after the last page, it does nothing.
   */
  private boolean tryLoadMore() {
    if (!AppUtils.NetworkUtil.isConnected(context)) {
      footerHelper.showLoading();
      // 延迟后显示加载失败
      ViewUtil.postDelayed(new Runnable() {
        @Override
        public void run() {
          footerHelper.showError();
        }
      }, 300L);
      return false;
    } else if (loading || endReached) {
      return false;
    } else {
      loading = true;
      // 加载更多
      loadPage(true, currentPage + 1);
      return true;
    }
  }

  private void initViews() {
    pullToRefreshList = (PullToRefreshListView) findViewById(R.id.ll_housesstate_list);
    loadLayout = (LoadLayout) findViewById(R.id.load_layout);
    titleBar = (RelativeLayout) findViewById(R.id._rl_title);
    backButton = (Button) findViewById(R.id._back);
    rightContainer = (FrameLayout) findViewById(R.id._right);
    rightIcon = (ImageView) findViewById(R.id.icon_right);
    rightText = (TextView) findViewById(R.id._baseRight_text);
    titleText = (TextView) findViewById(R.id._title);
    titleText.setText("楼盘动态");
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    loadingHelper = new LoadLayoutHelper(loadLayout, pullToRefreshList.getRefreshableView());
    footerHelper = new ListFooterHelper(pullToRefreshList.getRefreshableView());
    // 设置数据
    if (adapter == null) {
      adapter = new HousesStateAdapter(this);
    }
    pullToRefreshList.setAdapter(adapter);
  }

  /**
   * Copies each field with optString, so a missing key does not throw; seq is set later by
   * parseStateList.
   */
  public HousesStateBean.ListBean parseListBean(JSONObject stateObject) {
    HousesStateBean.ListBean state = new HousesStateBean.ListBean();
    state.setSystem_type(stateObject.optString("system_type"));
    state.setTitle(stateObject.optString("title"));
    state.setId(stateObject.optString("id"));
    state.setVideoUrl(stateObject.optString("videourl"));
    state.setUrl(stateObject.optString("url"));
    state.setA_url(stateObject.optString("a_url"));
    state.setS_url(stateObject.optString("s_url"));
    state.setCreatetime(stateObject.optString("createtime"));
    state.setHid(stateObject.optString("hid"));
    state.setContent(stateObject.optString("content"));
    state.setTopcolumn(stateObject.optString("topcolumn"));
    state.setPic(stateObject.optString("pic"));
    state.setColor(stateObject.optString("color"));

    return state;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    RequestManager.cancel(requestCall);
  }

  /**
   * onRefreshComplete is posted instead of called directly, so it runs after the current onRefresh
   * callback returns.
   */
  protected void finishRefresh(final PullToRefreshListView listView) {
    ViewUtil.postDelayed(new Runnable() {
      @Override
      public void run() {
        listView.onRefreshComplete();
      }
    }, 0L);
  }

  @Override
  protected void initView() {
    // The base initView runs first; init calls this before bindListeners, which needs the helpers
    // and adapter created in initViews.
    super.initView();
    initViews();
  }
}
