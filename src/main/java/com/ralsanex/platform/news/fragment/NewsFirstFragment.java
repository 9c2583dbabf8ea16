/*
 * Shows the first news page as a pull-to-refresh list with a top banner header and rows built from
 * a response that mixes plain items, ads and titled groups. A pull resets to page 1 and calls
 * loadData(false, 1), which binds the banner and replaces the rows. Reaching the end calls
 * loadMoreIfNeeded and then loadData(true, currentPage + 1), which appends. Each page's list goes
 * through flattenNewsItems, which drops reported ads, expands groups into header, content and
 * footer rows, and numbers source items with statisticsIndex for click tracking. The views are
 * built in onCreateView, while the adapter and listeners are attached in onActivityCreated, and
 * statisticsIndex is reset only on a first-page load.
 */
package com.ralsanex.platform.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.home.adapter.HomeBannerAdapter;
import com.ralsanex.platform.home.bean.HomeNewsItem;
import com.ralsanex.platform.home.view.looperbanner.CircleIndicator;
import com.ralsanex.platform.home.view.looperbanner.LoopViewPager;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.ImpressionReporter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.news.adapter.NewsFirstAdapter;
import com.ralsanex.platform.news.bean.NewsFirstEntry;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.ralsanex.platform.recommend.bean.RecommendInfo;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wallet.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewsFirstFragment extends AbstractListFragment {
    public static String newsType = "news";
    protected PullToRefreshListView refreshList;
    protected Context context;
    /**
     * Header view holding the banner. It is added to the list once per onCreateView and hidden
     * when a response has no top items.
     */
    private View topView;
    private boolean loading;
    /**
     * Set when a page has no entries; cleared only by a pull to refresh.
     */
    private boolean noMoreData;
    /**
     * Advanced only after a non-empty page, so a failed or empty next-page load asks for the same
     * page number again.
     */
    private int currentPage;
    private NewsFirstAdapter adapter;
    private LoadLayoutHelper loadingState;
    private ListFooterHelper footerHelper;
    private String subColumnName;
    private String subColumnValue;

    /**
     * Running counter across all pages. Each source item, ads included, advances it by one, and
     * every row built from that item carries the same value.
     */
    private int statisticsIndex;

    /**
     * Turns one page of items into list rows. Example, with statisticsIndex starting at 0 and
     * input [A, G(title "T", data [x, y]), B]: A gets 1. G gets 2 and yields a header "T", x and y
     * marked as group content with 2, and a footer with 2 and G's link. B gets 3. A is also
     * flagged isBeforeOfGroupHeader because a titled header follows it. Group items must carry a
     * non-null data list.
     */
    private List<HomeNewsItem> flattenNewsItems(List<HomeNewsItem> newsItems) {
        List<HomeNewsItem> resultList = new ArrayList<>();
        for (int i = 0; i < newsItems.size(); i++) {
            HomeNewsItem item = newsItems.get(i);
            statisticsIndex++;
            // Ads that have an impression URL are reported and left out of the rows; an ad without
            // one falls through and is shown like a plain item.
            if (NewsFirstAdapter.RecommendItemTagType.ad.name().equals(item.type) && StringUtils.isNotEmpty(item.imp_url)) {
                // 广告上报
                ImpressionReporter.report(item.imp_url, null);
                continue;
            }
            // Any type other than the group tag becomes a single row with its own index.
            if (!groupType.equals(item.type)) {
                item.statisticsIndex = statisticsIndex;
                resultList.add(item);
                continue;
            }
            // 当newsgroup表头的title为空时，该newsgroup没有表头
            List<HomeNewsItem> data = item.data;
            if (StringUtils.isEmpty(item.title)) {
                // The items of an untitled group still share the group's single index.
                assignStatisticsIndex(data, statisticsIndex);
                resultList.addAll(data);
                continue;
            }
            // 首个Header不需要标记
            if (resultList.size() > 0) {
                // Only rows built in this same call are checked, so a group at the start of a page
                // does not flag the last row of the previous page.
                HomeNewsItem lastItem = resultList.get(resultList.size() - 1);
                lastItem.isBeforeOfGroupHeader = true;
            }

            // Header
            HomeNewsItem header = new HomeNewsItem();
            // The header row copies only the title and colour; it has no link or index.
            header.newsGroupType = RecommendInfo.NewsGroupType.NEWS_GROUP_HEADER;
            header.title = item.title;
            header.color = item.color;
            resultList.add(header);

            // Content
            assignStatisticsIndex(data, statisticsIndex);
            resultList.addAll(data);

            // Footer需要统计相关参数
            HomeNewsItem footer = new HomeNewsItem();
            // Clicking this row opens the group link and is tracked as a topic click with the
            // group's index.
            footer.newsGroupType = RecommendInfo.NewsGroupType.NEWS_GROUP_FOOTER;
            footer.link = item.link;
            footer.statisticsIndex = statisticsIndex;
            footer.title = item.title;
            resultList.add(footer);
        }
        return resultList;
    }

    /**
     * Fills the header from the response's top items: with none the header is hidden, with one it
     * shows a single image and title, and with more it shows the auto-scrolling pager with its
     * indicator.
     */
    private void bindTopBanner(final NewsFirstEntry.TopBeanX top) {
        if (top == null || top.getTop() == null || top.getTop().size() <= 0) {
            topView.setVisibility(View.GONE);
            return;
        }
        topView.setVisibility(View.VISIBLE);

        final LoopViewPager pager = (LoopViewPager) topView.findViewById(R.id.viewpager);
        CircleIndicator indicator = (CircleIndicator) topView.findViewById(R.id.indicator);
        View loopLayout = topView.findViewById(R.id.looper_layout);
        View onlyImgLayout = topView.findViewById(R.id.only_img_layout);

        final List<NewsFirstEntry.TopBeanX.TopBean> homeNewsItemList = top.getTop();

        if (homeNewsItemList.size() == 1) {
            // 如果只有一个则直接显示单图文
            loopLayout.setVisibility(View.GONE);
            onlyImgLayout.setVisibility(View.VISIBLE);

            final NewsFirstEntry.TopBeanX.TopBean topBean = homeNewsItemList.get(0);

            ImageView recommendHeadImg = (ImageView) onlyImgLayout.findViewById(R.id.recommend_head_img);
            TextView recommendHeadTitle = (TextView) onlyImgLayout.findViewById(R.id.recommend_top_title);

            ImageLoader2.load(recommendHeadImg, topBean.getPic(), R.mipmap.news_detail_top_img_load, R.mipmap.news_detail_top_img_load, R.mipmap.news_detail_top_img_load);
            recommendHeadTitle.setText(topBean.getTitle());
            recommendHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 首页推荐Banner条无统计
                    if (StringUtils.isNotEmpty(topBean.getLink())) {
                        // A link opens in the app when UrlOpenUtil allows it and outside the app
                        // otherwise; without a link the news opens from its id and city.
                        if (UrlOpenUtil.canOpenInApp(context, topBean.getLink())) {
                            UrlOpenUtil.openUrl(context, topBean.getLink(), true);
                        } else {
                            UrlOpenUtil.openUrl(context, topBean.getLink());
                        }
                    } else {
                        ParameterBean parameterBean = new ParameterBean();
                        parameterBean.setNews_id(topBean.getNews_id());
                        parameterBean.setCity(topBean.getCity());
                        UrlOpenUtil.openNews(context, parameterBean);
                        topBean.getNews_id();
                    }


                }
            });

            // 上报展示
            String impressionUrl = topBean.getLink();
            // The impression is reported to the item's own link, and only when UrlOpenUtil says
            // that link can open in the app.
            if (UrlOpenUtil.canOpenInApp(context, impressionUrl)) {
                ImpressionReporter.report(impressionUrl, null);
            }

            // The single-image case returns here, so the pager below is set up only for two or
            // more items.
            return;
        } else {  // 多图文，则滚动显示
            onlyImgLayout.setVisibility(View.GONE);
            loopLayout.setVisibility(View.VISIBLE);


        }

        // A new adapter is built on each first-page load, so the pager always shows the latest top
        // items.
        HomeBannerAdapter adapter = new HomeBannerAdapter(getContext(), homeNewsItemList);
        pager.setAdapter(adapter);

        pager.setOnDispatchTouchEventListener(new LoopViewPager.TouchEventListener() {
            @Override
            public void onDispatchTouchEvent(MotionEvent event) {
                // 当按下手指时延长自动滚动消息，抬起手时恢复自动滚动
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pager.setLooperPic(false);
                    // 抬起手、手指移动到控件外
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    pager.setLooperPic(true);
                }
            }
        });



        // Auto scrolling is turned on here and is then paused and resumed by the touch listener
        // above.
        pager.setLooperPic(true);
        indicator.setViewPager(pager);
    }

    /**
     * Item type tag that marks a group for flattenNewsItems to expand.
     */
    private String groupType = "newsgroup";

    /**
     * Marks every item of a group as group content and gives all of them the group's index, so a
     * click on any of them is tracked with the same position.
     */
    private void assignStatisticsIndex(List<HomeNewsItem> portfolioNewsItems, int statisticsIndex) {
        for (HomeNewsItem item : portfolioNewsItems) {
            item.statisticsIndex = statisticsIndex;
            item.newsGroupType = RecommendInfo.NewsGroupType.NEWS_GROUP_CONTENT;
        }
    }

    /**
     * Requests one page. With refresh true the flattened rows are appended and only the footer
     * changes; with refresh false the counter restarts, the banner is rebound, and the rows are
     * replaced. Callers set loading to true first, and onComplete clears it.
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
                if (ViewUtil.isDestroyed(NewsFirstFragment.this)) {
                    return;
                }
                hasData = true;
                JSONObject obj = getEntryObjectFromResponse(json);
                NewsFirstEntry entry = JsonUtil.fromJson(obj, NewsFirstEntry.class);
                // A null entry and an empty list are handled the same way: the end is reached, and
                // on a first-page load the rows are cleared and the empty state is shown.
                if (entry == null) {
                    noMoreData = true;
                    if (!refresh) {
                        adapter.setData(null);
                        footerHelper.hide();
                        loadingState.showEmpty();
                    }
                } else if (StringUtils.isEmpty(entry.getList())) {
                    noMoreData = true;
                    if (!refresh) {
                        adapter.setData(null);
                        footerHelper.hide();
                        loadingState.showEmpty();
                    }
                } else {
                    if (refresh) {
                        // Appended rows carry on from the previous page's statisticsIndex.
                        adapter.addData(flattenNewsItems(entry.getList()));
                    } else {
                        /*
                         *如果第一页满页，等待listview的布局刷新之后在加底部
                         */
                        ListView listView = refreshList.getRefreshableView();
                        // Registered before setData so it sees the layout pass setData causes, and
                        // removed on its first call. If the last adapter position is visible after
                        // that layout, the next page is requested at once.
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
                        // The counter restarts at 0 before page 1 is flattened, so numbering
                        // begins at 1 after every pull.
                        statisticsIndex = 0;
                        bindTopBanner(entry.getTop());
                        adapter.setData(flattenNewsItems(entry.getList()));
                    }
                    footerHelper.show();
                    currentPage = page;
                }
            }

            @Override
            public void onComplete() {
                // 页面已经销毁
                if (ViewUtil.isDestroyed(NewsFirstFragment.this)) {
                    return;
                }
                // hasData is true even for an empty page, in which case the footer switches to its
                // no-more state. Without it, a next-page load shows the footer error and a
                // first-page load shows the whole-page error.
                if (hasData) {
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
                if (ViewUtil.isDestroyed(NewsFirstFragment.this)) {
                    // Returns true only when the fragment is already destroyed.
                    return true;
                }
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
        adapter = new NewsFirstAdapter(context, null);
        refreshList.setAdapter(adapter);
    }

    protected void initListeners() {
        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parent.getAdapter() is the ListView's own adapter, which counts the banner
                // header row, so position maps to the right item without an offset. Rows with a
                // link open it; other rows open by news id, type, platform and vid.
                HomeNewsItem item = (HomeNewsItem) parent.getAdapter().getItem(position);
                if (StringUtils.isNotEmpty(item.link)) {
                    // Link clicks need a live activity; once it is gone, both the open and the
                    // tracking are skipped.
                    if (getActivity() == null) {
                        return;
                    }
                    if (UrlOpenUtil.canOpenInApp(getActivity(), item.link)) {
                        UrlOpenUtil.openUrl(getActivity(), item.link, true);
                    } else {
                        UrlOpenUtil.openUrl(getActivity(), item.link);
                    }
                    // Group footer rows are tracked only as a topic click with the group's index.
                    if (RecommendInfo.NewsGroupType.NEWS_GROUP_FOOTER.equals(item.newsGroupType)) {
                        // 专题打开链接统计
                        PageTracker.track(context, context.getString(R.string.collect_enter_topic_click), item.statisticsIndex + "");
                    } else {
                        // Group content rows are tracked under the group label and all other rows
                        // under the information-flow label, each with the item's statisticsIndex.
                        String typeName = RecommendInfo.NewsGroupType.NEWS_GROUP_CONTENT.equals(item.newsGroupType) ? context.getString(R.string.news_group) : context.getString(R.string.information_flow);
                        EventTracker.trackNewsClick(context, typeName, item.type_name, item.title, item.link, StringConstants.Platform.fromTypeId(item.platform).key, item.statisticsIndex + "");
                    }
                } else {
                    UrlOpenUtil.open(context, item.news_id, item.type, item.platform, item.vid);
                    String typeName = RecommendInfo.NewsGroupType.NEWS_GROUP_CONTENT.equals(item.newsGroupType) ? context.getString(R.string.news_group) : context.getString(R.string.information_flow);
                    EventTracker.trackNewsClick(context, typeName, item.type_name, item.title, item.news_id, StringConstants.Platform.fromTypeId(item.platform).key, item.statisticsIndex + "");
                    // Only clicks without a link are also sent to StatisticsUtil.
                    StatisticsUtil.trackEvent(context, "ljmf_news_index", "mSubColumnInterface", "新闻类型", item.news_id);
                }
            }
        });

        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no network, the whole page shows the error state and the indicator closes
                // without a request. A pull during a running load is closed and ignored.
                if (!NetworkUtils2.ConnectivityChecker.isConnected(context)) {
                    loadingState.showError();
                    finishRefresh(refreshList);
                    return;
                }
                if (loading) {
                    finishRefresh(refreshList);
                    return;
                }
                // Resets paging and the end flag so a pull always starts from page 1;
                // statisticsIndex is reset later, in onSuccess.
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
        // A new view tree is built on every call and the view fields point at it; the adapter and
        // listeners are attached later, in onActivityCreated.
        View rootView = inflater.inflate(R.layout.news_pager_layout, null);

        refreshList = ViewUtil.findView(rootView, R.id.listview);
        LoadLayout loadLayout = ViewUtil.findView(rootView, R.id.load_layout);
        loadingState = new LoadLayoutHelper(loadLayout, refreshList.getRefreshableView());
        footerHelper = new ListFooterHelper(refreshList.getRefreshableView());

        // The banner header is added as a non-selectable row before onActivityCreated sets the
        // adapter, an order that older ListView versions require for header views.
        topView = inflater.inflate(R.layout.news_first_fragment_top_layout, null);
        ((ListView) refreshList.getRefreshableView()).addHeaderView(topView, null, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so refreshList and both helpers already exist when the adapter
        // and listeners are attached.
        context = getActivity();
        initAdapter();
        initListeners();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must be non-null; missing keys fall back to empty strings, which are then sent as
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
