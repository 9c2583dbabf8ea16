/*
 * Shows a paged list of home-buying news under a carousel banner header, opening each entry in a
 * web page or a detail screen depending on its type. getData requests the page held in currpage,
 * parses the JSON reply into houseNewItemBean, and hands off to initData, which refreshes the
 * unread-message badge, rebuilds the banner on page 1 and appends the page's items to the shared
 * list. Pull-to-refresh resets currpage to 1, and load-more increments it before requesting. A
 * failed or unparsable request rolls the page number back so the same page is asked for again.
 */
package cn.com.dradafen.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.home.adapter.BuyHouseNewsAdapter;
import cn.com.dradafen.home.bean.BuyHouseNewItemBean;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.activity.WebViewActivity;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.RefreshLayout;
import com.alibaba.fastjson.JSON;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

public class BuyHouseNewsActivity extends TitleActivity implements RefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{

    private BuyHouseNewItemBean houseNewItemBean;
    private BuyHouseNewsAdapter houseNewsAdapter;
    private TextView title_left;
    private TextView title_textview;
    private ImageView title_right1;
    private TextView tv_msg_count;
    private ListView new_list;
    private RefreshLayout refresh;
    private BGABanner banner;//轮播图
    /**
     * One-based page number sent as "currpage". It is changed by onRefresh and onLoadMore before
     * each request, and read by initData to decide whether to replace or append content.
     */
    private int currpage = 1;
    /**
     * Items from every page loaded so far, in order. The adapter is bound to this same list, and
     * it is emptied only when a page-1 reply arrives.
     */
    private final List<BuyHouseNewItemBean.BuyHouseNews> list = new ArrayList<>();
    /**
     * Carousel entries in banner order, so a banner click position indexes straight into this
     * list.
     */
    private final List<BuyHouseNewItemBean.BuyHousePic> picList = new ArrayList<>();
    private int msgCount;
    /**
     * Lists built from picList in the same order; imgList and titleList are the banner's images
     * and captions.
     */
    private final List<String> titleList = new ArrayList<>();
    private final List<String> imgList = new ArrayList<>();
    private final List<String> idList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esf_activity_buy_house_news);
        initView();
        setListener();
        // Only this first load passes true, so only it shows the full-screen loading page.
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        title_left = (TextView) findViewById(R.id.title_left);
        title_textview = (TextView) findViewById(R.id.title_textview);
        title_right1 = (ImageView) findViewById(R.id.title_right1);
        tv_msg_count = (TextView) findViewById(R.id.tv_msg_count);
        new_list = (ListView) findViewById(R.id.new_list);
        refresh = (RefreshLayout) findViewById(R.id.refresh);
        refresh.initLoadMore(new_list);
        //轮播图
        View headerView = View.inflate(this, R.layout.esf_header_banner, null);
        banner = (BGABanner) headerView.findViewById(R.id.banner_main);
        // The banner is added as a list header here, before initData sets any adapter. Every list
        // position is therefore shifted by one against the list of items.
        new_list.addHeaderView(headerView);

        title_textview.setText("购房资讯");
        refresh.setColorSchemeResources(R.color.title_red);
    }

    private void setListener() {
        title_left.setOnClickListener(this);
        title_right1.setOnClickListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        //轮播图监听
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                MobclickAgent.onEvent(getApplicationContext(), "News_focus_tap");
                // Entries whose type is neither "html" nor "news" do nothing when tapped.
                if ("html".equals(picList.get(position).getType())) {
                    Intent intent = new Intent(BuyHouseNewsActivity.this, WebViewActivity.class);
                    intent.putExtra("housetitle", "购房资讯");
                    intent.putExtra("houseurl", picList.get(position).getUrl());
                    intent.putExtra("isShare", true);
                    startActivity(intent);
                } else if ("news".equals(picList.get(position).getType())) {
                    Intent intent = new Intent(BuyHouseNewsActivity.this, BuyHouseNewsDetailActivity.class);
                    intent.putExtra("id", picList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        new_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                // Position 0 is the banner header, so it is skipped. Positions 1 to 5 are the
                // first five news items and log the top-five event. For example, position 3 logs
                // "News_top5news_tap" and opens item list.get(2).
                if (position>0) {
                    if (position<6) {
                        MobclickAgent.onEvent(getApplicationContext(), "News_top5news_tap");
                    }else {
                        MobclickAgent.onEvent(getApplicationContext(), "News_news_tap");
                    }
                    if ("html".equals(list.get(position - 1).getMtype())) {
                        Intent intent = new Intent(BuyHouseNewsActivity.this, WebViewActivity.class);
                        intent.putExtra("housetitle", "购房资讯");
                        intent.putExtra("houseurl", list.get(position - 1).getUrl());
                        intent.putExtra("isShare", true);
                        startActivity(intent);
                    } else if ("news".equals(list.get(position - 1).getMtype())) {
                        Intent intent = new Intent(BuyHouseNewsActivity.this, BuyHouseNewsDetailActivity.class);
                        intent.putExtra("id", list.get(position - 1).getId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 获取购房资讯列表
     */
    private void getData(final boolean isInit) {
        RequestParams params = new RequestParams();
        params.put("currpage", currpage);
        // Captures the page this request is for. A rollback then applies only if currpage has not
        // moved since, for example through a refresh resetting it to 1.
        final int requestPage = currpage;
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(this);
        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_news/list"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestStart() {
                // Refresh and load-more requests rely on the RefreshLayout indicators instead of
                // the loading page.
                if (isInit) showLoadingPage();
            }

            @Override
            public void requestSuccess(final String result) {
                try {
                    houseNewItemBean = JSON.parseObject(result, BuyHouseNewItemBean.class);
                    // initData reads currpage rather than requestPage when choosing between
                    // replacing and appending.
                    initData();
                } catch (Exception e) {
                    showToast("数据错误");
                    e.printStackTrace();
                    // A parse error undoes the load-more increment just as a network failure does.
                    // For example, a failed page 3 sets currpage back to 2, so the next load-more
                    // asks for 3 again. Page 1 is never decremented.
                    if (requestPage > 1 && currpage == requestPage) currpage--;
                }
            }

            @Override
            public void requestFailure(int errorNo, String strMsg) {
                showToast(strMsg);
                if (requestPage > 1 && currpage == requestPage) currpage--;
                refresh.setRefreshing(false);
            }

            @Override
            public void requestEnd() {
                // Clears the loading page and both refresh indicators whichever way the request
                // ended.
                closeLoadingPage();
                refresh.setLoading(false);
                refresh.setRefreshing(false);
            }
        });
    }

    private void initData() {
        title_right1.setBackgroundDrawable(getResources().getDrawable(R.drawable.esf_selector_talk));
        msgCount = EsfImHelper.unreadCount;
        // The unread count comes from the IM helper when each page arrives; a count of zero hides
        // the badge.
        if (msgCount > 0) {
            tv_msg_count.setText(msgCount+"");
            tv_msg_count.setVisibility(View.VISIBLE);
        } else {
            tv_msg_count.setVisibility(View.GONE);
        }
        // Page 1 comes from the first load or a refresh, and it replaces the list and rebuilds the
        // banner. Later pages only append.
        if (currpage == 1) {
            list.clear();
            //轮播图
            banner.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                    // The cast to String holds because the banner is fed imgList, the image
                    // addresses, as its models.
                    AsyncImageLoader.getInstance(BuyHouseNewsActivity.this).displayImage((String) model,(ImageView)view);
                }
            });
            titleList.clear();
            imgList.clear();
            idList.clear();
            // A missing carousel hides the banner header but leaves picList as it was.
            if (houseNewItemBean.getTouch_carousel()!=null) {
                banner.setVisibility(View.VISIBLE);
                picList.clear();
                picList.addAll(houseNewItemBean.getTouch_carousel());
                for (int i = 0; i < picList.size(); i++) {
                    titleList.add(picList.get(i).getTitle());
                    imgList.add(picList.get(i).getImg());
                    idList.add(picList.get(i).getId());
                }
                banner.setData(imgList, titleList);
            }else {
                banner.setVisibility(View.GONE);
            }
        }
        // A non-empty page is appended. The adapter is created on the first such page, and later
        // pages pass the same list back through setData.
        if (houseNewItemBean.getList() != null && houseNewItemBean.getList().size() != 0) {
            list.addAll(houseNewItemBean.getList());
            if (houseNewsAdapter == null) {
                houseNewsAdapter = new BuyHouseNewsAdapter(this, list);
                new_list.setAdapter(houseNewsAdapter);
            }else {
                houseNewsAdapter.setData(list);
            }
        } else {
            // An empty page still refreshes an existing adapter, so a refresh that cleared the
            // list shows it empty. A load-more past the last page leaves currpage at the requested
            // number.
            if (houseNewsAdapter != null) {
                houseNewsAdapter.setData(list);
            }
            showToast("暂无数据！");
        }
        // houseNewItemBean has already been dereferenced above, so this always re-enables
        // load-more once a page is shown.
        refresh.setLoadMoreEnable(houseNewItemBean != null);
    }

    /**
     * 监听实现
     */
    @Override
    public void onClick(View view) {
        AnalyticsAgent.trackClick(view);
        // Handles the title-bar buttons registered in setListener: the left one closes the screen
        // and the right one opens the chat list.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right1:
                MobclickAgent.onEvent(getApplicationContext(), "News_message_tap");
                EsfImHelper.openChatListPage(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes initData clear the old items. Setting the load-more state to
        // loading lasts until requestEnd clears it.
        currpage=1;
        refresh.setLoading(true);
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, and undone by getData's callbacks if the request fails
        // or its reply cannot be parsed.
        currpage++;
        getData(false);
    }
}
