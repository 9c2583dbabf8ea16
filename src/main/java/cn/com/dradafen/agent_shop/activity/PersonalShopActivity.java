/*
 * Shows an agent's shop page: a collapsing header with the agent's profile above either a tab
 * pager of shop sections or a single paged feed list. onCreate reads rid, tpl and role from the
 * intent, builds the views, then requests the shop init data. The init callback fills the header
 * and, depending on tpl, builds the pager from the server's tab list or starts the feed request.
 * The feed shares page, total_page and adapter between getFeedList, initListData and
 * onLoadMoreRequested. Tabs can also be switched through an EventBus ShopChangePageEvent, which is
 * matched against the tabs' act values.
 */
package cn.com.dradafen.agent_shop.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.bean.CommentInitBean;
import cn.com.dradafen.agent_shop.bean.ShopOptionBean;
import cn.com.dradafen.agent_shop.fragment.DealListFragment;
import cn.com.dradafen.agent_shop.fragment.EvaluationListFragment;
import cn.com.dradafen.agent_shop.fragment.ShopHomeFragment;
import cn.com.dradafen.agent_shop.fragment.ShopHouseListFragment;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.baseData.BaseDataAdapter;
import cn.com.dradafen.circle.baseData.BaseDataAdapterHelper;
import cn.com.dradafen.circle.baseData.BaseDataUtils;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.circle.fragment.PersonalShopAlbumFragment;
import cn.com.dradafen.circle.fragment.PersonalShopVideoListFragment;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.event.ShopChangePageEvent;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.utils.listener.AppBarStateChangeListener;
import cn.com.dradafen.utils.share.ShareDialog;
import cn.com.dradafen.views.CustomEmptyView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人经纪人店铺首页
 */
public class PersonalShopActivity extends TitleActivity implements BaseQuickAdapter.RequestLoadMoreListener, ViewPager.OnPageChangeListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private Activity context;
    /**
     * Tab list from the init response; it is set only on the tpl "2" path and stays null
     * otherwise.
     */
    private List<ShopOptionBean.Shop_opt> mTablist;
    private Toolbar mToolbar;

    private TextView title_text;
    private ImageView title_back, title_more;
    private TextView tv_name;
    private ImageView iv_head;
    private ImageView iv_mark;
    private TextView tv_visit;
    private TextView tv_fans;
    private TextView tv_query;
    private TextView tv_desc;
    private TextView tv_follow;
    private ImageView iv_buttom_head;
    private TextView tv_buttom_name;
    private TextView tv_buttom_mobile;

    private RecyclerView recycler;

    private String tpl;//类型：3只显示动态列表，2显示tab栏
    /**
     * Shop owner id from the intent; it is sent as rid to the init request, as puid to the feed
     * request, and as the target of follow requests.
     */
    private String rid;
    private String role;
    /**
     * Taken from the init response user and passed to the home and evaluation fragments.
     */
    private String agentid;//经纪人id

    /**
     * Null until the init request succeeds; the share, phone and message clicks check it and do
     * nothing before then.
     */
    private ShopOptionBean.User user;

    //评论的初始化数据，除首页外，别的栏目也用得到
    private CommentInitBean commentInitBean;

    //tab栏类型
    public static final String HOME = "0";
    public static final String HOUSE = "2";//在售
    public static final String DEAL = "5";//成交
    /**
     * getItem and onEventMainThread compare these against each tab's act string.
     */
    public static final String VIDEO = "6";
    public static final String ALBUM = "7";
    public static final String EVALUATION = "8";

    /**
     * Feed paging state: page is 1-based and is the page most recently requested, and total_page,
     * refreshed by each response, decides whether more can load.
     */
    private int page = 1;
    private final int pagesize = 20;
    private int total_page;
    /**
     * Created on the first feed response and reused after that; initListData uses its null state
     * to choose between building the list and updating it.
     */
    private BaseDataAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esf_activity_personal_shop);
        context = this;
        // Registered here and unregistered in onDestroy, so tab-switch events reach only a live
        // page.
        EventBus.getDefault().register(this);

        // The extras are read before initView because initView hides the tab area when tpl is "3".
        rid = getIntent().getStringExtra("rid");
        tpl = getIntent().getStringExtra("tpl");
        role = getIntent().getStringExtra("role");
        // Views must exist before setListener attaches listeners to them, and getOptionData comes
        // last because its callback writes into those views.
        initView();
        setListener();
        getOptionData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if still registered, pairing with the register call in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    //跳转到对应的tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopChangePageEvent event) {
        // Picks the first tab whose act equals event.act, e.g. tabs with acts 0, 2, 6 and an event
        // act "6" select index 2; with no match, position stays 0 and the first tab is shown.
        int position = 0;
        for (int i = 0; i < mTablist.size(); i++) {
            if (event.act.equals(mTablist.get(i).getAct())) {
                position = i;
                break;
            }
        }
        mViewPager.setCurrentItem(position);
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appbar);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        title_text = (TextView) findViewById(R.id.shop_title_text);
        title_back = (ImageView) findViewById(R.id.shop_title_back);
        title_more = (ImageView) findViewById(R.id.shop_title_more);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        iv_mark = (ImageView) findViewById(R.id.iv_mark);
        tv_visit = (TextView) findViewById(R.id.tv_visit);
        tv_fans = (TextView) findViewById(R.id.tv_fans);
        tv_query = (TextView) findViewById(R.id.tv_query);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_follow = (TextView) findViewById(R.id.tv_follow);
        iv_buttom_head = (ImageView) findViewById(R.id.iv_buttom_head);
        tv_buttom_name = (TextView) findViewById(R.id.tv_buttom_name);
        tv_buttom_mobile = (TextView) findViewById(R.id.tv_buttom_mobile);

        // Must run after the toolbar and avatar views are looked up, since it changes their
        // padding and margin.
        updateStatusBarHeight();
        mToolbar.setNavigationIcon(null);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // A collapsed header shows the title text on a gray toolbar; any other state hides the
        // title and makes the toolbar transparent so the header shows through.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    title_text.setVisibility(View.VISIBLE);
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.title_gray));
                } else {
                    title_text.setVisibility(View.GONE);
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                }
            }
        });

        // Feed-only layout: the RecyclerView replaces the tab bar, pager, divider and bottom bar,
        // which stay as inflated for any other tpl value.
        if ("3".equals(tpl)) {
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            findViewById(R.id.tab_line).setVisibility(View.GONE);
            findViewById(R.id.layout_buttom).setVisibility(View.GONE);
        }
    }

    private void setListener() {
        title_back.setOnClickListener(this);
        title_more.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        findViewById(R.id.tv_phone).setOnClickListener(this);
        findViewById(R.id.tv_message).setOnClickListener(this);
        // Page changes reach onPageSelected, which only reports analytics.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        //点击统计
        AnalyticsAgent.trackViewClick(v);
        // A single handler serves every view registered in setListener, telling them apart by view
        // id.
        int id = v.getId();
        if (id == R.id.shop_title_back) {
            MobclickAgent.onEvent(this, "KPAgent_back_tap");
            finish();
        } else if (id == R.id.shop_title_more) {
            if (user != null) {
                ShareDialog dialog = new ShareDialog(context, user.getName(), user.getIntroduction_cut(), user.getPicurl(), user.getShare_url());
                dialog.show();
            }
        } else if (id == R.id.tv_follow) {
            MobclickAgent.onEvent(this, "KPAgent_follow_tap");
            // The follow request is issued inside the callback given to checkLogin.
            checkLogin(() -> {
                CharSequence actionName = tv_follow.getText();
                // The current state is read back from the button text that updateFollow sets:
                // "已关注" means already followed, so the request sends delete, and any other text
                // sends add.
                boolean isFollow = "已关注".equals(actionName);
                ApiUtils.collect(context, rid, "follow", "person", isFollow ? "delete" : "add", new HttpRequestUtil.RequestCallBack() {
                    @Override
                    public void requestFailure(int errorCode, String message) {
                        showToast(message);
                    }

                    @Override
                    public void requestSuccess(String jsondata) {
                        // On success the button flips to the opposite state and the same change is
                        // pushed to feed items for this rid, so both views agree without a reload.
                        updateFollow(!isFollow);
                        BaseDataAdapterHelper.syncItemFollow(rid, !isFollow);//同步动态列表
                    }
                });
            });
        } else if (id == R.id.tv_phone) {
            MobclickAgent.onEvent(this, "KPAgent_call_tap");
            if (user != null)
                Utils.callPhone(context, user.getMobile());
        } else if (id == R.id.tv_message) {
            MobclickAgent.onEvent(this, "KPAgent_chat_tap");
            if (user != null)
                EsfImHelper.openAgentConversation(context, user.getImid(), user.getName(), user.getPicurl());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Events are keyed by position, not by the tab's act, so the reported name depends only on
        // where a tab sits; positions above 5 log nothing.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(getApplicationContext(), "KPAgent_home_tap");
                break;
            case 1:
                MobclickAgent.onEvent(getApplicationContext(), "KPAgent_house_tap");
                break;
            case 2:
                MobclickAgent.onEvent(getApplicationContext(), "KPAgent_album_tap");
                break;
            case 3:
                MobclickAgent.onEvent(getApplicationContext(), "KPAgent_video_tap");
                break;
            case 4:
                MobclickAgent.onEvent(getApplicationContext(), "KPAgent_deal_tap");
                break;
            case 5:
                MobclickAgent.onEvent(getApplicationContext(), "KPAgent_rated_tap");
                break;
            default:
                break;
        }
    }

    private void getOptionData() {
        RequestParams params = new RequestParams();
        params.put("rid", rid);
        // A null role is replaced by an empty string.
        params.put("role", role == null ? "" : role);
        params.put("eq_id", Utils.getDeviceId(this));
        // On failure only a toast is shown and the header stays unfilled.
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl("appnew_agent/shopinit"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int errorCode, String message) {
                showToast(message);
            }

            @Override
            public void requestSuccess(String jsondata) {
                // The JSON body is mapped directly onto ShopOptionBean; initData then reads its
                // user and tab list.
                ShopOptionBean bean = JSON.parseObject(jsondata, ShopOptionBean.class);
                initData(bean);
            }
        }, false);
    }

    private void initData(ShopOptionBean bean) {
        user = bean.getUser();
        // agentid must be set before the pager is built, because getItem passes it to the home and
        // evaluation fragments.
        agentid = user.getAgentid();
        AsyncImageLoader.getInstance(this).displayImage(user.getPicurl(), iv_head, R.mipmap.esf_default_user_face);
        tv_follow.setVisibility("1".equals(user.getIs_self()) ? View.GONE : View.VISIBLE);
        // The initial button text comes from is_follow, and onClick later reads that text back to
        // choose add or delete.
        updateFollow("1".equals(user.getIs_follow()));
        title_text.setText(user.getName());
        tv_name.setText(user.getName());
        // Only tpl "2" gets the tab layout and its visit, fans and query counters; every other tpl
        // value, null included, shows topic, follow and fans counts and loads the feed.
        if ("2".equals(tpl)) {
            tv_visit.setText("到访 " + user.getVisit());
            tv_fans.setText("关注 " + user.getFans());
            tv_query.setText("咨询 " + user.getQuery());
            iv_mark.setVisibility("1".equals(user.getIs_reliable()) ? View.VISIBLE : View.INVISIBLE);
            tv_desc.setText(TextUtils.isEmpty(user.getIntroduction_cut()) ? "" : "简介：" + user.getIntroduction_cut());
            AsyncImageLoader.getInstance(this).displayImage(user.getPicurl(), iv_buttom_head, R.mipmap.esf_default_user_face);
            tv_buttom_name.setText(user.getName());
            tv_buttom_mobile.setText(user.getMobile());

            mTablist = bean.getShop_opt();
            // With no tab list the method returns here, before the message button visibility below
            // is set.
            if (mTablist == null)
                return;
            setupViewPager(mTablist);
        } else {
            tv_visit.setText("动态 " + user.getTopic());
            tv_fans.setText("关注 " + user.getFollow());
            tv_query.setText("粉丝 " + user.getFans());
            getFeedList();
        }
        EsfImHelper.setImViewVisible(findViewById(R.id.tv_message), user.getImid());
    }

    /**
     * Builds one fragment per server tab; FragmentPagerAdapter calls getItem only when no fragment
     * exists yet for a position, so each tab's fragment is created once per adapter.
     */
    private class MyPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final List<ShopOptionBean.Shop_opt> tablist;

        MyPagerAdapter(FragmentManager fm, List<ShopOptionBean.Shop_opt> tablist) {
            super(fm);
            this.tablist = tablist;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager rather than an exception.
            return tablist == null ? 0 : tablist.size();
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment fragment = null;
            ShopOptionBean.Shop_opt tab = tablist.get(position);
            // Each act value maps to one fragment. An act that matches no case gets an empty
            // fragment.
            switch (tab.getAct()) {
                case HOME:
                    // Stored on the activity, not only passed on, because the evaluation case
                    // below passes the same field.
                    commentInitBean = tab.getSetting().getMark_setting();
                    fragment = ShopHomeFragment.newInstance(rid, tab.getAct(), agentid, commentInitBean);
                    break;
                case HOUSE://在售
                    fragment = ShopHouseListFragment.newInstance(rid, tab);
                    break;
                case DEAL://成交
                    fragment = DealListFragment.newInstance(rid, tab);
                    break;
                case VIDEO:
                    // The video fragment takes its arguments as a map with the keys rid and
                    // shop_opt instead of separate parameters.
                    Map<String, Object> map = new HashMap<>();
                    map.put("rid", rid);
                    map.put("shop_opt", tab);
                    fragment = PersonalShopVideoListFragment.newInstance(map);
                    break;
                case ALBUM:
                    fragment = PersonalShopAlbumFragment.newInstance(rid, tab.getAct());
                    break;
                case EVALUATION:
                    fragment = EvaluationListFragment.newInstance(rid, tab.getAct(), agentid, commentInitBean);
                    break;
                default:
                    fragment = new Fragment();
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from each tab's server-provided name.
            return tablist.get(position).getName();
        }

    }

    private void setupViewPager(List<ShopOptionBean.Shop_opt> tablist) {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), tablist);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The limit equals the tab count, so every tab's fragment stays loaded while switching,
        // e.g. 6 tabs keep all 6 alive.
        mViewPager.setOffscreenPageLimit(tablist.size());
    }

    private void updateStatusBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
            // Acts only when the status bar is taller than 25dp, e.g. a 96px bar on a 3x screen
            // (25dp = 75px) gives a toolbar top padding of 96px and an avatar top margin of 96 +
            // 30 = 126px.
            if (statusBarHeight > Utils.dp2px(this, 25)) {
                mToolbar.setPadding(0, statusBarHeight, 0, 0);
                // The cast requires iv_head's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_head.getLayoutParams();
                params.topMargin = statusBarHeight + Utils.dp2px(this, 10);
                iv_head.setLayoutParams(params);
            }
        }
    }

    private void updateFollow(boolean isFollow) {
        // This text also serves as the follow state that onClick reads back, so it must match the
        // "已关注" check there.
        tv_follow.setText(isFollow ? "已关注" : "+ 关注");
        tv_follow.setTextColor(ContextCompat.getColor(this, isFollow ? R.color.text_999 : R.color.white));
        tv_follow.setBackgroundResource(isFollow ? R.drawable.esf_shape_gray_bg_2 : R.drawable.esf_shape_red_button);
    }

    private void getFeedList() {
        // Requests the current page of this user's feed; initListData then replaces or extends the
        // list with the response.
        RequestParams params = new RequestParams();
        params.put("puid", rid);
        params.put("is_city", "1");
        params.put("currentpage", page + "");
        params.put("pagesize", pagesize + "");
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl("appnew_topic/my"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int errorCode, String message) {
                showToast(message);
                // Rolls back the increment made by onLoadMoreRequested; before the adapter exists
                // this is the first load, so page stays 1 and no load-more footer is touched.
                if (adapter != null) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void requestSuccess(String jsondata) {
                try {
                    JSONObject json = new JSONObject(jsondata);
                    // optInt gives 0 when total_page is absent, which makes initListData end
                    // loading.
                    total_page = json.optInt("total_page");
                    String data = json.optString("list");
                    List<BaseDataBean> list = BaseDataUtils.getInstance().jsonToList(data);
                    initListData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    private void initListData(List<BaseDataBean> list) {
        // The first response builds the adapter with the list and hooks up load more; later
        // responses replace the data on page 1 and append it on later pages.
        if (adapter == null) {
            adapter = new BaseDataAdapter(this, list, "KPAgent");
            adapter.getOption().setShowGroup(true);
            adapter.getOption().setShowHead(false);
            adapter.setEmptyView(CustomEmptyView.builder(this).setImgRes(R.mipmap.esf_icon_no_data).setContent("暂无动态"));
            recycler.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this, recycler);
        } else {
            if (page == 1)
                adapter.setNewData(list);
            else
                adapter.addData(list);
        }

        // More pages remain only while page is below total_page, e.g. page 2 of 3 keeps load more
        // open, while page 3 of 3 shows the end footer.
        if (page < total_page) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request and is rolled back if the request fails, so a retry
        // asks for the same page again.
        page++;
        getFeedList();
    }
}
