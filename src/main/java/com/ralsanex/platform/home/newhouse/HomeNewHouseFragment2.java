/*
 * Shows the new-house home feed: a header of search, ads, frequent buildings, news, buy-house
 * tips, discounts, brand and event sections, with a paged recommendation list below it. A
 * presenter fetched through getMvpPresenter loads the data and hands each section to one of the
 * public update methods here. Each of those methods shows or hides its section and fills or reuses
 * a RecyclerView adapter. init must run before any update, because it inflates the header and
 * finds every section view in it. Pull-to-refresh, load-more, city changes and login changes all
 * go back to the presenter, which refreshes or pages the list.
 */
package com.ralsanex.platform.home.newhouse;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.ad.AEBannerView;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.bottomtablayout.BottomTabLayoutManager;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.discount.fragment.DiscountFragmentManager;
import com.ralsanex.platform.home.adapter.BrandItemAdapter;
import com.ralsanex.platform.home.adapter.HomeBannerViewHolder;
import com.ralsanex.platform.home.adapter.HomeBuyHouseAdapter;
import com.ralsanex.platform.home.adapter.HomeDistrictAdapter;
import com.ralsanex.platform.home.adapter.HomeHouseDiscountsAdapter;
import com.ralsanex.platform.home.adapter.HotActionItemAdapter;
import com.ralsanex.platform.home.adapter.RecommendAdapter;
import com.ralsanex.platform.home.bean.HomeBuyHouseItem;
import com.ralsanex.platform.home.bean.HomeDistrictItem;
import com.ralsanex.platform.home.bean.HomeHotActionItem;
import com.ralsanex.platform.home.bean.HomeHouseDiscountsItem;
import com.ralsanex.platform.home.bean.HomeItem;
import com.ralsanex.platform.home.bean.HomeQingBaoItem;
import com.ralsanex.platform.home.bean.HomeRecommendItem;
import com.ralsanex.platform.home.bean.IndexDistrictEntry;
import com.ralsanex.platform.home.bean.LoadDataType;
import com.ralsanex.platform.home.bean.ShowIndexEntry;
import com.ralsanex.platform.home.bean.ShowShowEntry;
import com.ralsanex.platform.listener.AttentionManager;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.listener.LoginStatusListener;
import com.ralsanex.platform.recommend.ui.house_picture.HousePictureDetailActivity;
import com.ralsanex.platform.searchhouse.ui.LookForHouseMapActivity;
import com.ralsanex.platform.searchhouse.ui.SearchFilterActivity;
import com.ralsanex.platform.searchhouse.ui.SearchHouseResultActivity;
import com.ralsanex.platform.subject.SubjectActivity;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.widget.dialog.PhoneDialog;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.widget.GridSpacingItemDecoration2;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ralsanex.platform.home.bean.HomeRecommendItem.RecommendItem.*;

/**
 * The update and show methods below are the view side that the presenter drives; showError
 * overrides HomeNewHouseView directly.
 */
public class HomeNewHouseFragment2 extends BaseFragment implements HomeNewHouseView {
    @BindView(R.id.load_layout)
    LoadLayout load_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Owns the outer list; init adds headerView to it as a header, so every header section scrolls
     * together with the recommendation rows.
     */
    private RecommendAdapter recommendAdapter;
    /**
     * Built once in init and reused by every updateBrand call; calcSpanCount also writes its span
     * count before each layout pass.
     */
    private BrandItemAdapter brandAdapter;

    /**
     * Filled in onAttach from the "parameter_key" argument, which newInstance sets to an empty
     * string.
     */
    private String paramValue;

    /**
     * Remembered by setSearchHint and passed to the search screen as "speech_result" only when it
     * is non-empty.
     */
    private String searchKeyword = "";

    /**
     * Created in init from mActivity, so callRecommend works only after init has run.
     */
    private com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    /**
     * Replaced by a new dialog on every showContactDialog call.
     */
    private ConsultingDialog contactDialog;

    /**
     * Patches follow state in place instead of reloading: every recommendation row whose info.uid
     * equals the changed uid gets the new status, and the whole list is rebound once per match.
     */
    private AttentionManager.AttentionChangeListener attentionListener = new AttentionManager.AttentionChangeListener() {
        @Override
        public void onChange(String uid, String status) {
            if (recommendAdapter != null) {
                for (HomeRecommendItem.RecommendItem item : recommendAdapter.getData()) {
                    if (item instanceof ShowShowEntry.HomeShowBean.RecommendBean) {
                        ShowShowEntry.HomeShowBean.RecommendBean bean = (ShowShowEntry.HomeShowBean.RecommendBean) item;
                        if (bean.info != null && !TextUtils.isEmpty(bean.info.uid) && bean.info.uid.equals(uid)) {
                            bean.info.is_attention = status;
                            recommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };

    /**
     * These all point into headerView rather than the fragment root; initHeaderViews fills them
     * and the update methods rely on them being non-null.
     */
    private View headerView;
    private View searchLayout;
    private View aeTopLayout;
    private View aeMiddleLayout;
    private View todayNewsLayout;
    private View buyHouseLayout;
    private View groupChatLayout;
    private RecyclerView districtRecyclerView;
    private View discountsLayout;
    private View brandLayout;
    private View hotActionLayout;
    private View recommendLayout;

    /**
     * Any city change reloads the whole feed through the presenter; the city argument itself is
     * not read here.
     */
    private CityChangeNotifier.CityChangeListener cityChangeListener = new CityChangeNotifier.CityChangeListener() {
        @Override
        public void cityChange(CityBean.City city) {
            ((HomeNewHousePresenter) getMvpPresenter()).refresh();
        }
    };

    /**
     * Login and logout both trigger the same full refresh, so content that depends on the user is
     * reloaded.
     */
    private LoginStatusListener loginStatusListener = new LoginStatusListener() {
        @Override
        public void onUserLoginStatus(boolean loginStatus) {
            ((HomeNewHousePresenter) getMvpPresenter()).refresh();
        }
    };

    /**
     * Delegates to createPresenter, so a subclass can supply its own presenter by overriding that
     * one method.
     */
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Reads the argument stored by newInstance; without arguments paramValue stays null.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            paramValue = bundle.getString("parameter_key");
        }
    }

    protected HomeNewHousePresenter createPresenter() {
        return new HomeNewHousePresenter();
    }

    /**
     * Wires the screen in order: the header is inflated and its views found before the adapter
     * receives it, the layout manager is set before the adapter, and bindSearchClicks runs last
     * because it needs searchLayout.
     */
    @Override
    protected void init() {
        rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(mActivity);
        AttentionManager.getInstance().addListener(attentionListener);
        CityChangeNotifier.getInstance().addListener(cityChangeListener);
        UserManager.getInstance().addLoginStatusListener(loginStatusListener);
        // The error view retries with a full loadData, the same call lazyLoad makes, rather than a
        // refresh.
        load_layout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeNewHousePresenter) getMvpPresenter()).loadData();
            }
        });

        // Inflated with no parent, so the header's root layout attributes are not applied until
        // the adapter attaches it.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_newhouse_header_layout, null);
        initHeaderViews();

        // Starts with null data; rows appear only when updateRecommend passes a list.
        recommendAdapter = new RecommendAdapter(mActivity, null);
        brandAdapter = new BrandItemAdapter(mActivity);

        recommendAdapter.addHeaderView(headerView);
        recommendAdapter.setRecommendItemClickListener(new RecommendAdapter.OnRecommendClickListener() {
            @Override
            public void onPhoneClick(ShowShowEntry.HomeShowBean.RecommendBean bean) {
                callRecommend(bean);
            }

            @Override
            public void onConsultClick(ShowShowEntry.HomeShowBean.RecommendBean bean) {
                showContactDialog(bean);
            }
        });

        // A pull maps to presenter refresh and load-more to presenter loadMore; updateRecommend
        // decides whether each gesture stays enabled.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                ((HomeNewHousePresenter) getMvpPresenter()).refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                ((HomeNewHousePresenter) getMvpPresenter()).loadMore();
            }
        });

        initRecyclerView();
        recyclerView.setAdapter(recommendAdapter);
        bindSearchClicks();

    }

    /**
     * Asks for CALL_PHONE, then picks a number. A "funeng" user with a non-empty house_tel is
     * called on house_tel; otherwise user_400 is used. With no info nothing is dialed, and a
     * denial marked never-ask-again opens the app settings screen.
     */
    public void callRecommend(final ShowShowEntry.HomeShowBean.RecommendBean bean) {

        rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe((Consumer<com.tbruyelle.rxpermissions2.Permission>) permission -> {
            if (permission.granted) {
                if (bean.info != null) {
                    if (bean.house != null && !TextUtils.isEmpty(bean.house.house_tel) && "funeng".equals(bean.info.user_type)) {
                        PhoneDialog.callPhone(mActivity, bean.house.house_tel);
                    } else {
                        PhoneDialog.callPhone(mActivity, bean.info.user_400);
                    }
                }
            } else {
                // permission denied
                if (!permission.shouldShowRequestPermissionRationale) {
                    mActivity.startSelfSetting(mContext);
                }
            }
        });
    }

    /**
     * Builds two parameter maps for the consulting dialog. Fields from a missing house or info go
     * in as null values, and "type" is fixed to "4".
     */
    public void showContactDialog(ShowShowEntry.HomeShowBean.RecommendBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("city", bean.house != null ? bean.house.city : null);
        params.put("hid", bean.house != null ? bean.house.hid : null);
        params.put("type", "4");
        params.put("uid", UserManager.getInstance().getUid());

        Map<String, String> extras = new HashMap<>();
        extras.put("type", bean.sub_type);
        extras.put("coupon_id", bean.coupon_id);
        extras.put("id", bean.id);
        extras.put("dongtai_source", bean.info != null ? StringUtils.toDongtaiSource(bean.info.user_type) : null);
        extras.put("b_id", bean.info != null ? bean.info.zid : null);
        contactDialog = new ConsultingDialog.Builder(mContext)
                .setNormalParams(params)
                .setExtraParams(extras)
                .create();
        contactDialog.show();
    }

    /**
     * Looks up each section container once, so the update methods can toggle and fill them without
     * searching the header again.
     */
    private void initHeaderViews() {
        searchLayout = ViewUtil.findView(headerView, R.id.home_search_item_layout);
        aeTopLayout = ViewUtil.findView(headerView, R.id.ae_top_layout);
        districtRecyclerView = (RecyclerView) ViewUtil.findView(headerView, R.id.district_recycler_view);
        todayNewsLayout = ViewUtil.findView(headerView, R.id.home_today_news_item_layout);
        buyHouseLayout = ViewUtil.findView(headerView, R.id.home_buyhouse_item_layout);
        discountsLayout = ViewUtil.findView(headerView, R.id.home_discounts_house_item_layout);
        brandLayout = ViewUtil.findView(headerView, R.id.brand_layout);
        aeMiddleLayout = ViewUtil.findView(headerView, R.id.ae_middle_layout);
        groupChatLayout = ViewUtil.findView(headerView, R.id.home_group_chat_item_layout);
        hotActionLayout = ViewUtil.findView(headerView, R.id.home_hotaction_item_layout);
        recommendLayout = ViewUtil.findView(headerView, R.id.home_recommend_item_layout);

        //        初始化折扣热卖更多按钮
        View more_btn = ViewUtil.findView(headerView, R.id.item_discounts_more_btn);
        // Opens the search results screen with no filter extras.
        more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, SearchHouseResultActivity.class);
                mContext.startActivity(intent);
            }
        });

        //        初始化热门活动更多按钮
        View more_btn2 = ViewUtil.findView(headerView, R.id.item_hotaction_more_btn);
        more_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to bottom tab 1, then posts the inner tab selection to run in a later
                // message, after the tab switch has been handled.
                BottomTabLayoutManager.getInstance().selectTab(1);
                new Handler().post(() -> DiscountFragmentManager.getInstance().selectTab(1));
            }
        });
    }

    /**
     * Attaches the map and search click handlers and logs a statistics event for each before
     * starting its screen.
     */
    public void bindSearchClicks() {
        //找房
        ViewUtil.findView(searchLayout, R.id.find_house_btn).setOnClickListener(v -> {
            StatisticsUtil.onEvent(getContext(), "app_ljmf_tuijian_click", "推荐", "地图", "", "", "", "");
            Intent intent = new Intent(mContext, LookForHouseMapActivity.class);
            // SINGLE_TOP reuses the map screen if it is already on top instead of stacking a
            // second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mContext.startActivity(intent);
        });

        //搜索
        ViewUtil.findView(searchLayout, R.id.search_house_tv).setOnClickListener(v -> {
            StatisticsUtil.onEvent(getContext(), "app_ljmf_tuijian_click", "推荐", "搜索", "", "", "", "");
            Intent intent = new Intent(mContext, SearchFilterActivity.class);
            if (!TextUtils.isEmpty(searchKeyword)) {
                intent.putExtra("speech_result", searchKeyword);
            }
            mContext.startActivity(intent);
        });
    }

    /**
     * A non-empty keyword becomes both the visible text and the value passed to search. A null
     * search or empty keyword restores the default hint and clears searchKeyword.
     */
    public void setSearchHint(ShowIndexEntry.HomeNewHouseBean.AeSearch search) {
        TextView hint = (TextView) ViewUtil.findView(searchLayout, R.id.search_house_tv);
        if (search != null && !TextUtils.isEmpty(search.keyword)) {
            searchKeyword = search.keyword;
            hint.setText(searchKeyword);
        } else {
            hint.setText(getResources().getString(R.string.hint_search_new_house));
            searchKeyword = "";
        }
    }

    /**
     * A null or empty list hides the top ad slot; otherwise the banner gets its own ArrayList
     * holding the same entries.
     */
    public void setTopAds(List<AdBean.AeBean> list) {
        if (list != null && list.size() > 0) {
            aeTopLayout.setVisibility(View.VISIBLE);
            List<AdBean.AeBean> ads = new ArrayList<>();
            ads.addAll(list);
            AEBannerView banner = (AEBannerView) ViewUtil.findView(aeTopLayout, R.id.ae_top_view);
            banner.setData(ads);
        } else {
            aeTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setTopAds, applied to the middle ad slot.
     */
    public void setMiddleAds(List<AdBean.AeBean> list) {
        if (list != null && list.size() > 0) {
            aeMiddleLayout.setVisibility(View.VISIBLE);
            List<AdBean.AeBean> ads = new ArrayList<>();
            ads.addAll(list);
            AEBannerView banner = (AEBannerView) ViewUtil.findView(aeMiddleLayout, R.id.ae_middle_view);
            banner.setData(ads);
        } else {
            aeMiddleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 常用楼盘
     */
    public void updateDistrict(HomeItem item) {
        if (item instanceof HomeDistrictItem) {
            districtRecyclerView.setNestedScrollingEnabled(false);
            RecyclerView.Adapter adapter = districtRecyclerView.getAdapter();
            if (adapter == null) {
                // Vertical scrolling is turned off so vertical gestures pass through to the outer
                // list.
                districtRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                        LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                adapter = new HomeDistrictAdapter(mContext, ((HomeDistrictItem) item).list);
                districtRecyclerView.setAdapter(adapter);
            } else {
                if (adapter instanceof BaseQuickAdapter) {
                    ((BaseQuickAdapter) adapter).setNewData(((HomeDistrictItem) item).list);
                }
            }
            if (adapter instanceof HomeDistrictAdapter) {
                ((HomeDistrictAdapter) adapter).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Object obj = adapter.getItem(position);
                        // Info rows open the building detail page for the current city, and list
                        // rows open search results with their own filter.
                        if (obj instanceof IndexDistrictEntry.IndexDistrictBean.InfoBean) {
                            UrlRouter.openBuildingDetail(mContext, AppConfig2.currentCity, ((IndexDistrictEntry.IndexDistrictBean.InfoBean) obj).hid);
                        }

                        if (obj instanceof IndexDistrictEntry.IndexDistrictBean.ListBean) {
                            SearchHouseResultActivity.start(mContext, ((IndexDistrictEntry.IndexDistrictBean.ListBean) obj).search_filter);
                        }
                    }
                });
            }
        }
    }

    /**
     * 群聊邀请
     */
    public void updateGroupChat(ShowIndexEntry.HomeNewHouseBean.Circle circle) {
        if (circle.account == null) {
            groupChatLayout.setVisibility(View.GONE);
        } else {
            groupChatLayout.setVisibility(View.VISIBLE);
            TextView study_id = (TextView) ViewUtil.findView(groupChatLayout, R.id.home_group_chat_id);
            ImageView copy_id = (ImageView) ViewUtil.findView(groupChatLayout, R.id.home_group_chat_copy);
            study_id.setText(circle.account);
            // The copy handler captures this circle, so a later update replaces it with the new
            // account.
            copy_id.setOnClickListener(v -> {
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(circle.account);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
            });
        }
    }

    /**
     * 今日情报
     */
    public void updateQingbao(HomeItem item) {
        // Only the first two entries are shown; with one entry the second row is cleared, and an
        // empty list hides the section. Both titles switch to bottom tab 3.
        if (item instanceof HomeQingBaoItem) {
            // Shown first so that a non-empty update reopens a section that an earlier empty
            // update hid.
            todayNewsLayout.setVisibility(View.VISIBLE);
            HomeQingBaoItem qingBaoItem = ((HomeQingBaoItem) item);
            if (qingBaoItem != null && ((HomeQingBaoItem) item).qingbao != null && ((HomeQingBaoItem) item).qingbao.size() > 0) {
                TextView item_lable1 = (TextView) ViewUtil.findView(todayNewsLayout, R.id.item_lable1);
                item_lable1.setText(qingBaoItem.qingbao.get(0).type);
                TextView item_title1 = (TextView) ViewUtil.findView(todayNewsLayout, R.id.item_title1);
                item_title1.setText(qingBaoItem.qingbao.get(0).title);
                item_title1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BottomTabLayoutManager.getInstance().selectTab(3);
                    }
                });
                if (qingBaoItem.qingbao.size() > 1) {
                    TextView item_lable2 = (TextView) ViewUtil.findView(todayNewsLayout, R.id.item_lable2);
                    item_lable2.setText(qingBaoItem.qingbao.get(1).type);
                    TextView item_title2 = (TextView) ViewUtil.findView(todayNewsLayout, R.id.item_title2);
                    item_title2.setText(qingBaoItem.qingbao.get(1).title);
                    item_title2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BottomTabLayoutManager.getInstance().selectTab(3);
                        }
                    });
                } else {
                    ((TextView) ViewUtil.findView(todayNewsLayout, R.id.item_lable2)).setText("");
                    ((TextView) ViewUtil.findView(todayNewsLayout, R.id.item_title2)).setText("");
                }

            } else {
                todayNewsLayout.setVisibility(View.GONE);
            }

        } else {
            todayNewsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 购房资讯：
     */
    public void updateBuyHouse(HomeItem item) {
        if (item instanceof HomeBuyHouseItem) {
            HomeBuyHouseItem homeBuyHouseItem = ((HomeBuyHouseItem) item);
            if (homeBuyHouseItem.list != null && homeBuyHouseItem.list.size() > 0) {
                buyHouseLayout.setVisibility(View.VISIBLE);

                RecyclerView buyHouseRecyclerView = (RecyclerView) ViewUtil.findView(buyHouseLayout, R.id.buyhouse_recycler_view);
                buyHouseRecyclerView.setNestedScrollingEnabled(false);
                RecyclerView.Adapter adapter = buyHouseRecyclerView.getAdapter();
                if (adapter == null) {
                    buyHouseRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                            LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    adapter = new HomeBuyHouseAdapter(mContext, homeBuyHouseItem.list);
                    buyHouseRecyclerView.setAdapter(adapter);
                } else {
                    if (adapter instanceof HomeBuyHouseAdapter) {
                        ((HomeBuyHouseAdapter) adapter).setNewData(homeBuyHouseItem.list);
                    }
                }
            } else {
                buyHouseLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 折扣热卖:优惠楼盘
     */
    public void updateDiscounts(HomeItem item) {
        if (item instanceof HomeHouseDiscountsItem) {
            updateBanner(item);

            RecyclerView discountsRecyclerView = (RecyclerView) ViewUtil.findView(discountsLayout, R.id.discounts_house_recycler_view);
            discountsRecyclerView.setNestedScrollingEnabled(false);
            RecyclerView.Adapter adapter = discountsRecyclerView.getAdapter();
            if (adapter == null) {
                discountsRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                int space = (int) mContext.getResources().getDimension(R.dimen.dp_10);
                discountsRecyclerView.addItemDecoration(new GridSpacingItemDecoration2(space, 2));

                adapter = new HomeHouseDiscountsAdapter(mContext, ((HomeHouseDiscountsItem) item).list);
                discountsRecyclerView.setAdapter(adapter);
            } else {
                if (adapter instanceof BaseQuickAdapter) {
                    ((BaseQuickAdapter) adapter).setNewData(((HomeHouseDiscountsItem) item).list);
                }
            }
            if (adapter instanceof HomeHouseDiscountsAdapter) {
                ((HomeHouseDiscountsAdapter) adapter).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Object obj = adapter.getItem(position);
                        if (obj instanceof ShowIndexEntry.HomeNewHouseBean.RenqiBean) {
                            ShowIndexEntry.HomeNewHouseBean.RenqiBean bean = ((ShowIndexEntry.HomeNewHouseBean.RenqiBean) obj);
                            // Routes by type: "tags" opens the subject screen, and "activity"
                            // opens search results when a filter is present, otherwise the link.
                            // Any other type does nothing.
                            if ("tags".equals(bean.type)) {
                                Intent intent = new Intent(mContext, SubjectActivity.class);
                                intent.putExtra("tag_id", bean.tag_id);
                                intent.putExtra("show_type", bean.show_type);
                                mActivity.startActivity(intent);
                            } else if ("activity".equals(bean.type)) {
                                if (bean.search_filter != null) {
                                    SearchHouseResultActivity.start(mContext, bean.search_filter);
                                    return;
                                }
                                UrlRouter.openLink(mContext, bean.link);
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * 品牌专区
     */
    public void updateBrand(ShowIndexEntry.HomeNewHouseBean.AeBrand data) {
        if (data == null) {
            brandLayout.setVisibility(View.GONE);
            return;
        } else {
            brandLayout.setVisibility(View.VISIBLE);
        }

        AdBean.AeBean aeBean = new AdBean.AeBean();
        aeBean.app_link = data.app_link;
        aeBean.date = data.date;
        aeBean.imp_url = data.imp_url;
        aeBean.link = data.link;
        aeBean.pic = data.pic;
        // Stays null when pic is empty, so the banner receives null and is then hidden.
        List<AdBean.AeBean> ads = null;
        if (!TextUtils.isEmpty(aeBean.pic)) {
            ads = new ArrayList<>();
            ads.add(aeBean);
        }
        AEBannerView banner = (AEBannerView) ViewUtil.findView(brandLayout, R.id.brand_item_banner_view);
        banner.setData(ads);
        if (!TextUtils.isEmpty(aeBean.pic)) {
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }

        RecyclerView brand_recycler_view = (RecyclerView) ViewUtil.findView(brandLayout, R.id.brand_recycler_view);
        brand_recycler_view.setNestedScrollingEnabled(false);

        // Decorations from an earlier call are removed before one is added for the current span
        // count.
        int deco_count = brand_recycler_view.getItemDecorationCount();
        for (int i = 0; i < deco_count; i++) {
            brand_recycler_view.removeItemDecorationAt(i);
        }
        // calcSpanCount runs twice here, once for the layout manager and once for the decoration;
        // each run also sets the adapter's span count.
        brand_recycler_view.setLayoutManager(new GridLayoutManager(mContext, calcSpanCount(data.house_list)));
        int space = (int) mContext.getResources().getDimension(R.dimen.dp_5);
        brand_recycler_view.addItemDecoration(new GridSpacingItemDecoration2(space, calcSpanCount(data.house_list)));

        brand_recycler_view.setAdapter(brandAdapter);
        brandAdapter.setNewData(data.house_list);

        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShowIndexEntry.HomeNewHouseBean.AeBrand.HouseListBean bean = brandAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                UrlRouter.openBuildingDetail(getContext(), bean.city, bean.hid);
            }
        });

        if (data.house_list != null && data.house_list.size() > 0) {
            brand_recycler_view.setVisibility(View.VISIBLE);
        } else {
            brand_recycler_view.setVisibility(View.GONE);
        }

        if (banner.getVisibility() == View.GONE && brand_recycler_view.getVisibility() == View.GONE) {
            brandLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the brand grid to the house count: 1 house gives 1 column, 2 give 2, and 0 or 3 and
     * more give 3. A null list returns 3 without touching the adapter.
     */
    private int calcSpanCount(List<ShowIndexEntry.HomeNewHouseBean.AeBrand.HouseListBean> list) {
        if (list == null) {
            return 3;
        }
        int spanCount = 3;
        if (list.size() < 3) {
            if (list.size() == 2) {
                spanCount = 2;
            } else if (list.size() == 1) {
                spanCount = 1;
            } else {
                spanCount = 3;
            }
        }
        brandAdapter.setSpanCount(spanCount);
        return spanCount;
    }

    /**
     * 活动预约
     */
    public void updateHotAction(HomeItem item) {
        if (item instanceof HomeHotActionItem) {
            hotActionLayout.setVisibility(View.VISIBLE);

            RecyclerView hotActionRecyclerView = (RecyclerView) ViewUtil.findView(hotActionLayout, R.id.hot_action_recycler_view);
            hotActionRecyclerView.setNestedScrollingEnabled(false);
            RecyclerView.Adapter adapter = hotActionRecyclerView.getAdapter();
            if (adapter == null) {
                hotActionRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                int space = (int) mContext.getResources().getDimension(R.dimen.dp_3);
                hotActionRecyclerView.addItemDecoration(new GridSpacingItemDecoration2(space, 3));

                adapter = new HotActionItemAdapter(mContext, null);
                hotActionRecyclerView.setAdapter(adapter);
            }
            if (adapter instanceof HotActionItemAdapter) {
                HotActionItemAdapter hotAdapter = ((HotActionItemAdapter) adapter);
                hotAdapter.setNewData(((HomeHotActionItem) item).list);
                hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                        HomeHotActionItem.HotActionItem bean = hotAdapter.getItem(position);
                        if (!(bean instanceof ShowIndexEntry.HomeNewHouseBean.ActivityListsBean)) {
                            return;
                        }
                        ShowIndexEntry.HomeNewHouseBean.ActivityListsBean activityListsBean = (ShowIndexEntry.HomeNewHouseBean.ActivityListsBean) bean;
                        UrlRouter.openLink(mContext, activityListsBean.link);
                    }
                });
            }
        } else {
            hotActionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 楼盘推荐
     */
    public void updateRecommend(HomeItem item, LoadDataType type) {
        if (item instanceof HomeRecommendItem) {
            switch (type) {
                case FIRST_DATA:
                    if (item != null) {
                        recommendAdapter.setNewData(((HomeRecommendItem) item).list);
                        enableRefresh();
                    } else {
                        recommendAdapter.setNewData(null);
                        resetRefreshState();
                    }
                    break;
                case REFRESH_DATA:
                    if (item != null) {
                        recommendAdapter.setNewData(((HomeRecommendItem) item).list);
                        enableRefresh();
                    } else {
                        recommendAdapter.setNewData(null);
                        resetRefreshState();
                    }
                    break;
                case MORE_DATA:
                    // Appends straight into the adapter's backing list, which needs a non-null
                    // list, then rebinds everything, including the header.
                    recommendAdapter.getData().addAll(((HomeRecommendItem) item).list);
                    recommendAdapter.notifyDataSetChanged();
                    if (((HomeRecommendItem) item).list.size() == 0) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    break;
                default:
                    break;
            }

            // Set again on every update. Rows that are not RecommendBean are ignored on click.
            recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeRecommendItem.RecommendItem obj = recommendAdapter.getItem(position);
                    if (!(obj instanceof ShowShowEntry.HomeShowBean.RecommendBean)) {
                        return;
                    }
                    ShowShowEntry.HomeShowBean.RecommendBean bean = (ShowShowEntry.HomeShowBean.RecommendBean) obj;
                    HomeRecommendItem.RecommendItemType recommendItemType = HomeRecommendItem.RecommendItemType.getItemType(bean.type);
                    // The enum ordinal is shifted by one before it is matched against the
                    // RECOMMENDITEM_TYPE constants. Type 1 opens the picture detail with city,
                    // hid, seq and housetype, types 2 to 6 open the row's link, and any other
                    // value does nothing.
                    switch (recommendItemType.ordinal() + 1) {
                        case RECOMMENDITEM_TYPE1:
                            if (bean != null) {
                                Intent intent = new Intent(mContext, HousePictureDetailActivity.class);
                                intent.putExtra("city", bean.city);
                                intent.putExtra("hid", bean.hid);
                                intent.putExtra("seq", bean.seq);
                                intent.putExtra("housetype", bean.housetype);
                                mContext.startActivity(intent);
                            }
                            break;
                        case RECOMMENDITEM_TYPE2:
                        case RECOMMENDITEM_TYPE3:
                        case RECOMMENDITEM_TYPE4:
                        case RECOMMENDITEM_TYPE5:
                        case RECOMMENDITEM_TYPE6:
                            UrlRouter.openLink(mContext, bean.link);
                            break;
                    }
                }
            });

        } else {
            switch (type) {
                case FIRST_DATA:
                case REFRESH_DATA:
                    recommendAdapter.setNewData(null);
                    break;
                default:
                    break;
            }
            refreshLayout.setEnableLoadMore(false);
        }
        if (recommendAdapter.getData().size() < 1) {
            recommendLayout.setVisibility(View.GONE);
        } else {
            recommendLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used when no recommendation data arrived, so that neither gesture can start.
     */
    private void resetRefreshState() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    private void enableRefresh() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
    }

    /**
     * Starts the auto-scrolling carousel with its indicator hidden when lunbo has entries, and
     * hides it otherwise.
     */
    private void updateBanner(HomeItem item) {
        if (item instanceof HomeHouseDiscountsItem) {
            HomeHouseDiscountsItem bean = (HomeHouseDiscountsItem) item;
            MZBannerView banner = (MZBannerView) ViewUtil.findView(discountsLayout, R.id.item_banner_view);
            if (bean.lunbo != null && bean.lunbo.size() > 0) {
                banner.setVisibility(View.VISIBLE);
                banner.setIndicatorVisible(false);
                banner.setPages(bean.lunbo, new com.zhouwei.mzbanner.holder.MZHolderCreator() {
                    @Override
                    public com.zhouwei.mzbanner.holder.MZViewHolder createViewHolder() {
                        return new HomeBannerViewHolder();
                    }
                });
                banner.start();
            } else {
                banner.setVisibility(View.GONE);
            }
        }
    }

    private void initRecyclerView() {
        // Rows and the header change height as sections show and hide, so the size is not treated
        // as fixed.
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Starts the first full load through the presenter after the base class handles lazy loading.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        ((HomeNewHousePresenter) getMvpPresenter()).loadData();
    }


    /**
     * Swaps the loading or error state back to the refresh layout that holds the list.
     */
    public void showContent() {
        load_layout.hideAllAndShow(refreshLayout);
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public void showEmptyAndFinish() {
        load_layout.showEmpty();
        refreshLayout.finishRefresh();
    }

    public void showErrorView() {
        load_layout.showErrorAndHide(refreshLayout);
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Only a first load covers the screen with the loading view; refresh and load-more rely on the
     * refresh layout's own indicators.
     */
    public void showLoading(LoadDataType type) {
        switch (type) {
            case FIRST_DATA:
                load_layout.showLoadingAndHide(refreshLayout);
                break;
            case REFRESH_DATA:
                break;
            case MORE_DATA:
                break;
            default:
                break;
        }
    }

    /**
     * Rebinds all rows, for changes made to row objects in place.
     */
    public void notifyRecommendChanged() {
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        // Prefixing with an empty string turns a null message into the text "null" instead of
        // failing.
        ToastUtil.getInstance().show(getContext(), "" + error);
    }

    /**
     * Stores an empty "parameter_key" argument, which onAttach reads back into paramValue.
     */
    public static Fragment newInstance() {
        HomeNewHouseFragment2 mFragment = new HomeNewHouseFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parameter_key", "");
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_home_newhouse_layout2;
    }

    @Override
    public void onDestroy() {
        // Listeners are dropped here so the singleton managers stop calling into a destroyed
        // fragment and its presenter.
        super.onDestroy();
        AttentionManager.getInstance().removeListener(attentionListener);
        CityChangeNotifier.getInstance().removeListener(cityChangeListener);
        LoginManager.getInstance().removeListener(loginStatusListener);
    }
}
