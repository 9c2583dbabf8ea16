/*
 * Home screen with two content tabs, a city label, a drop-down menu of external links and buttons
 * that open city-specific pages. The city can arrive three ways: from the cache at init, through
 * MainActivity's location callback registered in onAttach, and from CityChangeNotifier. A notifier
 * change caches the city, updates the label and cityCode, reports the city to the server and
 * reapplies bottom-tab visibility. lazyLoad starts the presenter's data load. The more-menu popup
 * is built on first use, and its dismiss listener undoes the visual changes made when it opened.
 */
package com.ralsanex.platform.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralsanex.platform.AppConfig;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.ReportRequest;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.bottomtablayout.BottomTabLayoutManager;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.citychoose.ui.ChooseCityActivity;
import com.ralsanex.platform.home.adapter.HomeMenuAdapter;
import com.ralsanex.platform.home.attention.HomeAttentionFragment;
import com.ralsanex.platform.home.newhouse.HomeNewHouseFragment2;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.util.CityCacheUtil;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.widget.popup.PopupMenu;
import com.ralsanex.platform.widget.titletabindicator.TitleTabIndicatorLayout;
import com.ralsanex.platform.widget.titletabindicator.TitleTabItem;
import com.ralsanex.platform.widget.titletabindicator.TitleTabPagerAdapter;
import com.ralsanex.platform.util.LogUtils;
import com.platform.lib.util.StatusBarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements MainActivity.CityLocationCallback, CityChangeNotifier.CityChangeListener, HomeView {
    @BindView(R.id.root_view)
    View mView;
    @BindView(R.id.home_title_layout)
    View home_title_layout;
    @BindView(R.id.choose_city_btn)
    TextView location;
    @BindView(R.id.title_tab_layout)
    TitleTabIndicatorLayout title_tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.title_more_btn)
    View title_more_btn;
    @BindView(R.id.home_item_title_icon)
    ImageView home_title_more_icon;
    @BindView(R.id.perch_view)
    View perch_view;
    @BindView(R.id.fitment_btn)
    View fitment_btn;

    /**
     * Starts from AppConfig2.cityPinyin and is updated by onCityLocated and cityChange. The links
     * in onClick and in the menu read AppConfig2.cityPinyin directly, not this field.
     */
    private String cityCode = AppConfig2.cityPinyin;

    /**
     * Read from the cache only in init, to choose the first label text.
     */
    private CityBean.City selectedCity;


    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.home_fragment_home_layout;
    }

    /**
     * The host activity must be a MainActivity, or the cast after super throws ClassCastException.
     * Registering here means location results can arrive before init has run.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).setCityLocationCallback(this);
    }

    @Override
    protected void init() {
        StatusBarHelper.setupStatusBar(mActivity, getContainerView());
        setupTabs();

        selectedCity = CityCacheUtil.getCachedCity();
        CityChangeNotifier.getInstance().addListener(this);

        // Falls back to AppConfig2.cityName when nothing is cached.
        String cityName = (selectedCity != null) ? selectedCity.city_cn : AppConfig2.cityName;
        location.setText(cityName);

        updateBottomTabs();
    }


    /**
     * The cast relies on createPresenter returning a HomePresenter.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        ((HomePresenter) getMvpPresenter()).loadData();
    }

    private void setupTabs() {
        List<TitleTabItem> list = new ArrayList<>();
        list.add(new TitleTabItem(getString(R.string.home_attention), HomeAttentionFragment.newInstance()));
        list.add(new TitleTabItem(getString(R.string.home_newhouse), HomeNewHouseFragment2.newInstance()));
        TitleTabPagerAdapter adapter = new TitleTabPagerAdapter(mActivity, list, getChildFragmentManager());
        // Keeps both tab fragments alive (limit 2), so switching tabs does not rebuild them.
        view_pager.setOffscreenPageLimit(list.size());
        view_pager.setAdapter(adapter);
        adapter.refresh();
        title_tab_layout.setupWithViewPager(view_pager);
        // Opens on the second tab. The listener is added afterwards, so this first selection is
        // not tracked.
        view_pager.setCurrentItem(1);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sends one statistics event for each tab the user selects, with the second label
                // telling the two tabs apart.
                switch (position) {
                    case 0:
                        StatisticsUtil.trackEvent(mContext, "推荐", "关注", "", "", "", "");
                        break;
                    case 1:
                        StatisticsUtil.trackEvent(mContext, "推荐", "新房", "", "", "", "");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The four ids arrive here through the debounced listeners set up in HomeFragment_ViewBinding.
     */
    @OnClick({R.id.title_more_btn, R.id.choose_city_btn, R.id.second_house_btn, R.id.fitment_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_city_btn:
                startActivity(new Intent(mActivity, ChooseCityActivity.class));
                break;
            case R.id.title_more_btn: {
                // Works as a toggle. When the popup is showing it is dismissed, and the dismiss
                // listener restores the icon and hides perch_view. Otherwise the popup is built if
                // needed and shown under the title bar, with perch_view shown and the icon
                // switched to the close icon.
                if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
                    moreMenuPopup.dismiss();
                } else {
                    // Must run before the setters below, because on the first tap moreMenuPopup is
                    // still null until showMoreMenu assigns it.
                    showMoreMenu();
                    moreMenuPopup.setGravity(Gravity.LEFT);
                    moreMenuPopup.setAnimationStyle(1);
                    moreMenuPopup.setFocusable(false);
                    moreMenuPopup.showAsDropDown(home_title_layout);
                    perch_view.setVisibility(View.VISIBLE);
                    home_title_more_icon.setImageResource(R.mipmap.home_title_close_icon);
                }
                break;
            }
            case R.id.fitment_btn:
                //家居装修
                UrlRouter.openLink(mActivity, "http://jiaju.sina.cn/?utm_source=sjportal");
                StatisticsUtil.trackEvent(mContext, "推荐", "二手房", "", "", "", "");
                break;
            case R.id.second_house_btn:
                // Appends the current city from AppConfig2 to the second-hand page path.
                UrlRouter.openLink(mActivity, "https://m.homeportal.example/touch/esf/" + AppConfig2.cityPinyin);
                StatisticsUtil.trackEvent(mContext, "推荐", "二手房", "", "", "", "");
                break;
        }
    }

    /**
     * Null until the first tap on the more button, then kept and reused, so the menu entries are
     * fixed when it is first built.
     */
    PopupMenu moreMenuPopup;

    /**
     * Builds the popup only once. Entries follow the enum's declaration order, and LJH is added
     * only when AppConfig.showAccountEntry is true. For example, with the flag false the menu has
     * five entries: XHW, QGZ, TD, ZB, HP.
     */
    private void showMoreMenu() {
        if (moreMenuPopup == null) {
            List<HomeMenuType> list = new ArrayList<>();
            for (HomeMenuType type : HomeMenuType.values()) {
                if (type.equals(HomeMenuType.LJH)) {
                    if (AppConfig.showAccountEntry) {
                        list.add(type);
                    }
                } else {
                    list.add(type);
                }
            }
            HomeMenuAdapter adapter = new HomeMenuAdapter(getActivity(), list);

            moreMenuPopup = new PopupMenu(getContext(), 1, adapter);
            moreMenuPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    moreMenuPopup.dismiss();
                    // Reads the entry from the clicked list's adapter by position, rather than
                    // using the adapter captured when the popup was built.
                    HomeMenuAdapter adapter = (HomeMenuAdapter) parent.getAdapter();
                    final HomeMenuType item = adapter.getItem(position);
                    // XHW, TD and LJH open their base link unchanged. QGZ adds a city query, ZB
                    // adds the city and "/index.html", and HP adds the city and "-all/". With
                    // cityPinyin "bj", HP opens its base link followed by "bj-all/".
                    switch (item) {
                        case XHW:
                            UrlRouter.openLink(mContext, item.link);
                            break;
                        case QGZ:
                            UrlRouter.openLink(mContext, item.link + "?city=" + AppConfig2.cityPinyin);
                            break;
                        case TD:
                            UrlRouter.openLink(mContext, item.link);
                            break;
                        case LJH:
                            UrlRouter.openLink(mContext, item.link);
                            break;
                        case ZB:
                            UrlRouter.openLink(mContext, item.link + AppConfig2.cityPinyin + "/index.html");
                            break;
                        case HP:
                            UrlRouter.openLink(mContext, item.link + AppConfig2.cityPinyin + "-all/");
                            break;
                    }
                }
            });
            // Runs on every dismissal: a second tap on the more button, an item click, or any
            // other close.
            moreMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    perch_view.setVisibility(View.GONE);
                    home_title_more_icon.setImageResource(R.mipmap.home_title_more_icon);
                }
            });
        }
    }

    /**
     * Each constant pairs a menu title with a base link. Declaration order sets menu order, and
     * the onItemClick switch decides how each link gets the city added.
     */
    public enum HomeMenuType {
        XHW("新海外", "https://m.overseas-house.example/"),
        QGZ("抢工长", "http://m.foreman.example/"),
        TD("土地", "http://m.tudi.homeportal.example/"),
        LJH("安家号", "http://m.mvp.homeportal.example/home/home/index/"),
        ZB("直播", "http://m.live.homeportal.example/house/"),
        HP("航拍", "http://m.homeportal.example/aerial/");

        public String title;
        public String link;


        private HomeMenuType(String title, String link) {
            this.title = title;
            this.link = link;
        }
    }


    @Override
    public void showError(String msg) {

    }

    /**
     * Ignores results with an empty city code, and changes the label and cityCode only when
     * changed is true. Unlike cityChange, it does not cache the city, report it or touch the
     * bottom tabs.
     */
    @Override
    public void onCityLocated(String cityName, String cityCode, boolean changed) {
        if (TextUtils.isEmpty(cityCode)) {
            return;
        }
        if (changed) {
            location.setText(cityName);
            this.cityCode = cityCode;
        }
    }

    /**
     * Saves the city before the null check. A null city skips the label, the code and the report;
     * the label update is also skipped when location is null.
     */
    @Override
    public void cityChange(CityBean.City city) {
        CityCacheUtil.cacheCity(city);
        if (city != null && location != null) {
            location.setText(city.city_cn);
        }
        if (city != null) {
            cityCode = city.city_en;
            reportCity(city.city_en);
        }
        // Runs even when city is null, so bottom-tab visibility is reapplied on every
        // notification.
        updateBottomTabs();
    }

    /**
     * 根据配置显示或隐藏底部标签
     */
    public void updateBottomTabs() {
        // Reads the flag on each call, so a changed config takes effect at the next init or city
        // change.
        if (AppConfig.showBottomTab) {
            BottomTabLayoutManager.getInstance().setVisible(true);
        } else {
            BottomTabLayoutManager.getInstance().setVisible(false);
        }
    }

    public void reportCity(String cityCode) {
        // Sends the city code, the current user id and the app version. handleResult processes the
        // response before the scheduler transform is applied, and both outcomes only write a log
        // line.
        Disposable mDisposable = ApiClient.getInstance().create(ReportRequest.class)
                .getCityReport(cityCode, UserManager.getInstance().getUserId(), LejuApplication.versionName)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    LogUtils.log("---------");
                }, throwable -> LogUtils.log("----------"));
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(mDisposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in init, so the notifier stops calling this fragment once it is
        // destroyed.
        CityChangeNotifier.getInstance().removeListener(this);
    }
}
