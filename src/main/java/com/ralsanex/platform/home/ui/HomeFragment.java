package com.ralsanex.platform.home.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.permission.PermissionListener;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ralsanex.chat.util.ConversationUtils;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.discovery.ui.ConversationListActivity;
import com.ralsanex.platform.home.adapter.BaseRecyclerAdapter;
import com.ralsanex.platform.home.adapter.SearchHistoryAdapter;
import com.ralsanex.platform.home.bean.HomeBannerBean;
import com.ralsanex.platform.home.bean.HomeEntry;
import com.ralsanex.platform.home.bean.HomeNavBean;
import com.ralsanex.platform.home.bean.HomeNewsItem;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.recommend.bean.CityBean;
import com.ralsanex.platform.recommend.bean.SwitchCityObserverManager;
import com.ralsanex.platform.recommend.ui.SwitchCityActivity;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.details.HousesDetailActivity;
import com.ralsanex.platform.searchhouse.ui.SearchFilterActivity;
import com.ralsanex.platform.searchhouse.ui.SpeechSearchActivity;
import com.ralsanex.platform.util.BadgeTextFormatter;
import com.ralsanex.platform.util.CityPreferences;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.util.SessionInitializer;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.view.BadgeStringView;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wallet.util.JsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener,
        PermissionListener, MainActivity.CityLocationCallback {


    @BindView(R.id.curr_city_text)
    TextView curr_city_text;

    private ViewGroup rootView;

    @BindView(R.id.pullRefreshScrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @BindView(R.id.help_search_house_btn)
    ImageView help_search_house_btn;
    @BindView(R.id.search_key_layout)
    View search_key_layout;
    @BindView(R.id.search_history_recycler_view)
    RecyclerView search_history_recycler_view;
    @BindView(R.id.home_record_btn)
    View home_record_btn;

    @BindView(R.id.tv_new_message)
    BadgeStringView tv_new_message;

    @BindView(R.id.mStatusBarView)
    View mStatusBarView;

    @BindView(R.id.home_title_layout_perch)
    View home_title_layout_perch;

    private HomeEntry homeEntry;

    private String currentTime = "";
    private String currentCity = LocationConfig.currentCityCode;

    @BindView(R.id.switch_city_layout_btn)
    View switch_city_layout_btn;

    @BindView(R.id.load_layout)
    LoadLayout load_layout;

    @BindView(R.id.scan_layout_btn)
    View scan_layout_btn;

    @BindView(R.id.home_top_layout)
    View home_top_layout;

    @BindView(R.id.home_top_nav_layout)
    HomeTopNavLayout home_top_nav_layout;
    @BindView(R.id.home_banner_layout)
    HomeBannerLayout home_banner_layout;
    @BindView(R.id.home_head_line_layout)
    HomeHeadLineLayout home_head_line_layout;

    @BindView(R.id.home_house_price_layout)
    HomeHousePriceLayout home_house_price_layout;
    @BindView(R.id.home_recommedn_layout)
    HomeRecommendLayout home_recommedn_layout;
    @BindView(R.id.home_cnxh_layout)
    HomeCnxhLayout home_cnxh_layout;

    @BindView(R.id.home_search_layout)
    View home_search_layout;

    @BindView(R.id.home_live_layout)
    HomeLiveLayout home_live_layout;

    @BindView(R.id.home_house_layout)
    HomeHouseLayout home_house_layout;


    private MessageReceiver messageReceiver;

    SearchHistoryAdapter searchHistoryAdapter;

    SwitchCityObserverManager.SwitchCityListener switchCityListener = new SwitchCityObserverManager.SwitchCityListener() {
        @Override
        public void switchCity(CityBean city) {
            if (city != null) {
                CityPreferences.saveCity(city);
                curr_city_text.setText(StringUtils.isNotEmpty(LocationConfig.cityName) ? LocationConfig.cityName : getString(R.string.loc_city_def));
                currentCity = city.city_en;
                if (pullRefreshScrollview.getRefreshableView().getScrollY() > 10) {
                    pullRefreshScrollview.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestHomeData(true);
                    }
                }, 500);
            }
        }
    };

    private void requestHomeData(boolean isComplete) {
        if (isComplete) {
            load_layout.showLoading();
        }

        HttpRequest request = new HttpRequest(getContext(), new HttpCallback() {
            @Override
            public void onComplete() {
                showHomeData();
            }

            @Override
            public boolean onFailure(String error_code, String error_desc) {
                homeEntry = null;
                return true;
            }

            @Override
            public void onSuccess(JSONObject response) {
                Logger.error(tag, response.toString());
                if (response != null) {
                    try {
                        JSONObject jsonObject = response.optJSONObject("entry");
                        homeEntry = new HomeEntry();
                        JSONArray menuList = jsonObject.optJSONArray("menu_list");
                        if (menuList != null) {
                            List<HomeNavBean> navList = JsonUtil.parseArray(menuList,
                                    new TypeToken<List<HomeNavBean>>() {
                                    });
                            homeEntry.menu_list = navList;
                        }

                        JSONArray recommendNewsList = jsonObject.optJSONArray("recommend_news");
                        if (recommendNewsList != null) {
                            List<HomeNewsItem> homeNewsItems = JsonUtil.parseArray(
                                    recommendNewsList,
                                    new TypeToken<List<HomeNewsItem>>() {
                                    });
                            homeEntry.recommend_news = homeNewsItems;
                        }

                        JSONObject recommendXhqObject = jsonObject.optJSONObject("recommend_xfhq");
                        if (recommendXhqObject != null) {
                            HomeEntry.EntryBean.RecommendXfhqBean homeHousePriceBean =
                                    JsonUtil.fromJson(recommendXhqObject,
                                            HomeEntry.EntryBean.RecommendXfhqBean.class);
                            homeEntry.recommend_xfhq = homeHousePriceBean;
                        }

                        JSONObject recommendJptjObject = jsonObject.optJSONObject("recommend_jptj");
                        if (recommendJptjObject != null) {
                            HomeEntry.EntryBean.RecommendJptjBean jptjBean = JsonUtil.fromJson(recommendJptjObject, HomeEntry.EntryBean.RecommendJptjBean.class);
                            homeEntry.recommend_jptj = jptjBean;
                        }

                        JSONArray lunboAdList = jsonObject.optJSONArray("lunbo_ad");
                        if (lunboAdList != null) {
                            List<HomeEntry.LunboAdBean> lunboAdBeans = JsonUtil.parseArray(lunboAdList,
                                    new TypeToken<List<HomeEntry.LunboAdBean>>() {
                                    });
                            homeEntry.lunbo_ad = lunboAdBeans;
                        }

                        JSONArray recommendCnxhList = jsonObject.optJSONArray("recommend_cnxh");
                        if (recommendCnxhList != null) {
                            List<HomeEntry.RecommendCnxhBean> recommendCnxhBeans = JsonUtil.parseArray(recommendCnxhList,
                                    new TypeToken<List<HomeEntry.RecommendCnxhBean>>() {
                                    });
                            homeEntry.recommend_cnxh = recommendCnxhBeans;
                        }

                        JSONObject activityObject = jsonObject.optJSONObject("activity");
                        if (activityObject != null) {
                            HomeEntry.ActivityBean activityBean = JsonUtil.fromJson(activityObject,
                                    HomeEntry.ActivityBean.class);
                            homeEntry.activity = activityBean;
                        }

                        JSONObject zhiboObject = jsonObject.optJSONObject("recommend_zhibo");
                        if (zhiboObject != null) {
                            HomeEntry.RecommendZhiboBean zhiboBean = JsonUtil.fromJson(zhiboObject,
                                    HomeEntry.RecommendZhiboBean.class);
                            homeEntry.recommend_zhibo = zhiboBean;
                        }

                        JSONObject findhouse = jsonObject.optJSONObject("find_house");
                        if (findhouse != null) {
                            HomeEntry.FindHouse findHouse = JsonUtil.fromJson(findhouse,
                                    HomeEntry.FindHouse.class);
                            homeEntry.find_house = findHouse;
                        }

                        if (!SessionInitializer.isInitialized()) {
                            SessionInitializer.initialize(getActivity().getApplicationContext());
                        }
                    } catch (Exception e) {
                        homeEntry = null;
                        e.printStackTrace();
                    }
                }
            }
        });
        currentTime = TimeUtil.getCurrentTime();
        request.addParam("city", currentCity);
        request.addParam("time", currentTime);
        request.send(StringConstants.showIndexUrl);
    }

    private void initLoadingView() {
        curr_city_text.setText(StringUtils.isNotEmpty(LocationConfig.cityName) ?
                LocationConfig.cityName : getString(R.string.loc_city_def));
        tv_new_message.setBadgeString(BadgeTextFormatter
                .formatBadge(ConversationUtils.getUnreadCount(getContext())));
        home_record_btn.setOnClickListener(this);
        registerMessageReceiver();
    }

    private void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        String broadcastReceivePermission = context.getPackageName() + ".permission.RECEIVE_BROADCAST";
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralsanex.chat.ACTION_RECEIVE_MESSAGE");
        filter.addAction("com.ralsanex.chat.ACTION_RECEIVE_PUSH_MESSAGE");
        context.registerReceiver(messageReceiver, filter, broadcastReceivePermission, null);
    }

    private void loadSearchHistory() {
        final List<KeyWordBean> keyWords = ContentDB.getInstance().findAll(KeyWordBean.class, "id");
        if (keyWords == null || StringUtils.isEmpty(keyWords)) {
            search_history_recycler_view.setVisibility(View.GONE);
            search_key_layout.setVisibility(View.GONE);
        } else {
            search_key_layout.setVisibility(View.VISIBLE);
            search_history_recycler_view.setVisibility(View.VISIBLE);
            search_history_recycler_view.setHasFixedSize(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            search_history_recycler_view.setLayoutManager(linearLayoutManager);
            searchHistoryAdapter = new SearchHistoryAdapter(getContext());
            search_history_recycler_view.setAdapter(searchHistoryAdapter);
            searchHistoryAdapter.setData(keyWords);
            searchHistoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    KeyWordBean keyWordBean = keyWords.get(position);
                    Intent intent = new Intent(getContext(), HousesDetailActivity.class);
                    intent.putExtra("city_intent_housesdetailactivity_tag", keyWordBean.city);
                    intent.putExtra("hid_intent_housesdetailactivity_tag", keyWordBean.hid);
                    intent.putExtra("jumpsource_intent_housesdetailactivity_tag", "tag_source_login_housesdetail");
                    startActivity(intent);
                    StatisticsUtil.trackEvent(context,
                            "ljmf_home_click", "搜索历史", "", "");
                }
            });
        }
    }

    private void showHomeData() {
        if (pullRefreshScrollview.isRefreshing()) {
            pullRefreshScrollview.onRefreshComplete();
        }
        if (homeEntry != null) {
            load_layout.showContentAndShow(pullRefreshScrollview);
            loadSearchHistory();
            home_top_layout.setVisibility(View.VISIBLE);
            // top nav
            home_top_nav_layout.setListData(homeEntry.menu_list);
            // banner
            home_banner_layout.setData(HomeBannerBean.toHomeBannerBeans(homeEntry.lunbo_ad));
            // head line layout
            home_head_line_layout.setActivity(getActivity());
            home_head_line_layout.setDatas(homeEntry.recommend_news);
            // 新房
            home_house_price_layout.setData(homeEntry.recommend_xfhq);
            //精品推荐
            home_recommedn_layout.setData(homeEntry.recommend_jptj);

            home_cnxh_layout.setData(homeEntry.recommend_cnxh);

            // live
            home_live_layout.setData(homeEntry.recommend_zhibo);

            home_house_layout.setCity(currentCity);
            // 帮你找房
            if (homeEntry.find_house != null) {
            ImageLoader2.display(help_search_house_btn, homeEntry.find_house.image,
                    R.mipmap.home_banner_d, R.mipmap.home_banner_d);
            help_search_house_btn.setVisibility(View.VISIBLE);
            help_search_house_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context != null) {
                        String link = homeEntry.find_house.link;
                        if (UrlOpenUtil.isInternalUrl(context, link)) {
                            UrlOpenUtil.openUrl(context, link, true);
                        } else {
                            UrlOpenUtil.openUrl(context, link);
                        }
                    }
                }
            });
            } else {
                help_search_house_btn.setVisibility(View.GONE);
            }
        } else {
            load_layout.showErrorAndHide(pullRefreshScrollview);
            load_layout.setErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestHomeData(true);
                        }
                    }, 500);
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onCityLocated(String city, String city_en, boolean auto) {
        Logger.debug("--HomeFragment--" + city + "-- auto --" + auto);
        if (!TextUtils.isEmpty(city_en) && auto) {
            curr_city_text.setText(city);
            currentCity = city_en;
            // 定位成功后重新请求首页接口
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestHomeData(true);
                }
            }, 500);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        initLoadingView();
        help_search_house_btn.setOnClickListener(this);
        pullRefreshScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshScrollview.setFocusableInTouchMode(true);
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestHomeData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        pullRefreshScrollview.setScrollingWhileRefreshingEnabled(true);
        pullRefreshScrollview.getRefreshableView().getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                    @Override
                    public void onScrollChanged() {
                        int y = pullRefreshScrollview.getRefreshableView().getScrollY();
                        Drawable dra_bg = home_title_layout_perch.getBackground();
                        int sc = y / 2;
                        int alfa = sc > 255 ? 0 : (sc < 10 ? 255 : 255 - sc);
                        dra_bg.mutate().setAlpha(alfa);
                    }
                });
        // 透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    mStatusBarView.getLayoutParams();
            layoutParams.height = ViewUtil.getStatusBarHeight(getActivity());
            mStatusBarView.setLayoutParams(layoutParams);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestHomeData(true);
            }
        }, 500);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        SwitchCityObserverManager.getInstance().addListener(switchCityListener);
        switch_city_layout_btn.setOnClickListener(this);
        scan_layout_btn.setOnClickListener(this);
        home_search_layout.setOnClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).setCityLocationCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_city_layout_btn:
                PageTracker.trackEvent(getActivity(),
                        "index_entrance_click",
                        getString(R.string.switch_city));
                Intent switchCityIntent = new Intent(context, SwitchCityActivity.class);
                startActivity(switchCityIntent);
                StatisticsUtil.trackEvent(context,
                        "ljmf_home_click", "选择城市", "", "");
                break;
            case R.id.subscribe_layout_btn:
                startActivity(new Intent(getActivity(), ConversationListActivity.class));
                PageTracker.trackEvent(getActivity(),
                        "ljmf_guide_click", getString(R.string.jump_to_conversation));
                StatisticsUtil.trackEvent(context,
                        "ljmf_home_click", "消息", "", "");
                break;
            case R.id.home_search_layout:
                Intent intent = new Intent(context, SearchFilterActivity.class);
                intent.putExtra("search_from", SearchFilterActivity.SearchSource
                        .HOME_RECOMMEND.source);
                startActivity(intent);
                StatisticsUtil.trackEvent(context,
                        "ljmf_home_click", "搜索", "", "");
                break;
            case R.id.home_record_btn:
                startActivity(new Intent(getContext(), SpeechSearchActivity.class));
                StatisticsUtil.trackEvent(context,
                        "ljmf_home_click", "语音", "", "");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.home_fragment_layout, null);
            ButterKnife.bind(this, rootView);
            initData();
            initViews();
            initListeners();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SwitchCityObserverManager.getInstance().removeListener(switchCityListener);
        if (messageReceiver != null) {
            context.unregisterReceiver(messageReceiver);
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedList) {
        if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedList)) {
            com.yanzhenjie.permission.AndPermission.defaultSettingDialog(getActivity(), 300).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (home_banner_layout != null) {
            home_banner_layout.setLooperPic(false);
        }
        if (home_banner_layout != null) {
            home_live_layout.setLooperPic(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tv_new_message.setBadgeString(BadgeTextFormatter
                .formatBadge(ConversationUtils.getUnreadCount(context)));
        loadSearchHistory();
        if (home_banner_layout != null) {
            home_banner_layout.setLooperPic(true);
        }
        if (home_banner_layout != null) {
            home_live_layout.setLooperPic(true);
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantedList) {
    }


    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || getActivity().isFinishing()) {
                return;
            }
            String action = intent.getAction();
            Logger.debug("--action--" + action);
            switch (action) {
                case "com.ralsanex.chat.ACTION_RECEIVE_MESSAGE":
                case "com.ralsanex.chat.ACTION_RECEIVE_PUSH_MESSAGE":
                    tv_new_message.setBadgeString(BadgeTextFormatter
                            .formatBadge(ConversationUtils.getUnreadCount(HomeFragment.this.context)));
                    break;
            }
        }
    }
}
