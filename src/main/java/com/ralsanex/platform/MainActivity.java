/*
 * Hosts the bottom-tab main screen and coordinates its startup. initData loads common data, starts
 * the update check, watches the festival skin and asks for location permission; after that step it
 * logs in to IM and requests a location whose success asks the presenter for the city. showCity
 * caches a received city, and once both that city and a no-update result exist (cityReceived and
 * locationReady, in either order), shows a city-change dialog or the home ad. It also observes
 * ConversationManager for the unread badge, routes deep links and tab extras, and exits the
 * process on a quick second Back.
 */
package com.ralsanex.platform;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.com.dradafen.EsfHelper;

import com.amap.api.location.AMapLocation;
import com.ralratra.chat.EIMManager;
import com.ralratra.chat.R;
import com.ralratra.chat.utils.EIMSPData;
import com.ralsanex.platform.app.ActivityStack;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.bottomtablayout.BottomTabLayoutManager;
import com.ralsanex.platform.bottomtablayout.BottomTabLayoutNew;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.format.UpdateManager;
import com.ralsanex.platform.event.IntChangeNotifier;
import com.ralsanex.platform.main.contract.MainContract;
import com.ralsanex.platform.main.presenter.MainPresenter;
import com.ralsanex.platform.message.ConversationManager;
import com.ralsanex.platform.message.MessageNotifier;
import com.ralsanex.platform.message.util.MessageBuilder;
import com.ralsanex.platform.permission.PermissionCallback;
import com.ralsanex.platform.permission.PermissionChecker;
import com.ralsanex.platform.permission.PermissionDescriptor;
import com.ralsanex.platform.permission.PermissionHelper;
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.ui.home.model.CommonModel;
import com.ralsanex.platform.ui.home.model.IsFestivalModel;
import com.ralsanex.platform.ui.home.model.OpenAdModel;
import com.ralsanex.platform.util.CacheStore;
import com.ralsanex.platform.util.CityCacheUtil;
import com.ralsanex.platform.util.LocationHelper;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.util.display.FloatingView;
import com.ralsanex.platform.widget.dialog.LocationDialog;
import com.platform.lib.download.ApkDownloader.ActivityStarter;
import com.platform.lib.util.StatusBarHelper;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.tbruyelle.rxpermissions3.Permission;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 主页面
 */

public class MainActivity extends BaseActivity<MainContract.View, MainContract.Presenter>
        implements MainContract.View, LocationDialog.LocationListener, Observer {

    /** The cities the older city switch (more.SwitchCityAct) loaded, kept for its next start. */
    public static ArrayList<com.ralsanex.platform.bean.CityBean> CITY_LIST;
    /** The extra under which the older city switch hands back the chosen city. */
    public static final String CITY_LIST_KEY = "city_list_key";

    /** Told of the city this screen located (the older home page, home.ui.HomeFragment, reloads for it). */
    public interface CityLocationCallback {
        void onCityLocated(String city, String city_en, boolean auto);
    }

    /**
     * Single slot: a new setter call replaces the previous callback and null clears it. showCity
     * calls it with auto true for every city whose city_en is non-empty.
     */
    private CityLocationCallback cityLocationCallback;

    public void setCityLocationCallback(CityLocationCallback callback) {
        this.cityLocationCallback = callback;
    }

    @BindView(2131299607)
    public BottomTabLayoutNew tabLayoutNew;
    private UpdateManager locationManager;
    /**
     * Starts at 0, so the first Back press always shows the toast, since the current time minus 0
     * exceeds 2000.
     */
    private long lastBackPressTime;
    /**
     * Set only when the update check reports no update; until then showCity just records the city
     * and leaves the dialog or ad to onNoUpdate.
     */
    private boolean locationReady = false;
    private boolean cityReceived = false;
    /**
     * Once true, showHomeAd never requests the ad again for this activity instance, whichever of
     * the dialog, cancel or city paths calls it.
     */
    private boolean adShown = false;
    /**
     * Holds the last located city so that onNoUpdate can run the dialog check when the update
     * result arrives after the city.
     */
    private CityBean.LocationCity locationCity;
    /**
     * The city that was cached before showCity overwrote the cache; checkLocationDialog only shows
     * a dialog when this is non-null.
     */
    private CityBean.City previousCity;
    private UpdateManager.UpdateCallback locationListener1;

    /**
     * 内部通知跳转到不同的Tab
     */
    private IntChangeNotifier.IntChangeListener tabPageListener = new IntChangeNotifier.IntChangeListener() {
        @Override
        public void onIntChanged(int index) {
            // The listener is registered in loginIm, so tab-change notifications sent before the
            // IM login step are not received.
            BottomTabLayoutManager.getInstance().selectTab(index);
        }
    };

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter();
    }

    public void setTabVisible(boolean visible) {
        tabLayoutNew.setTabBarVisible(visible);
    }

    public void refreshTabs() {
        tabLayoutNew.applySkinFromConfig();
    }

    private void initFestivalStatus() {
        final IsFestivalModel festivalInfoModel = IsFestivalModel.INSTANCE;
        festivalInfoModel.getFestivalStatus();
        festivalInfoModel.setFestivalRequestListener(f -> {
            if (TextUtils.equals(CacheStore.Companion.create().loadCache("festival_status"), f)) {
                return; //如果节日皮肤状态没变化  则不切换皮肤
            }
            BottomTabLayoutManager.getInstance().applySkin(f);
        });
    }

    @TargetApi(21)
    @Override
    protected void init(Bundle savedInstanceState) {
        initData();
    }

    /**
     * Despite its name, this sets up the update check: intents the UpdateManager needs are
     * launched for result from this activity, and their results arrive in onActivityResult.
     */
    private void initLocation() {
        locationManager = new UpdateManager(getApplicationContext());
        locationManager.setDownloadListener(new ActivityStarter() {
            @Override
            public void startForResultWithFlag(boolean allowed, Intent i, int RequestCode) {
                // With allowed false the intent is dropped, while startActivityForResult below
                // always launches.
                if (allowed) {
                    MainActivity.this.startActivityForResult(i, RequestCode);
                }
            }

            @Override
            public void startActivityForResult(Intent i, int requestCode) {
                MainActivity.this.startActivityForResult(i, requestCode);
            }
        });

        locationListener1 = new UpdateManager.UpdateCallback() {
            @Override
            public void onResult(int code) {
                locationManager.showUpdateDialog(MainActivity.this, false);
            }
        };
        locationManager.checkUpdate(locationListener1);
        locationManager.setNoUpdateListener(new UpdateManager.NoUpdateListener() {
            @Override
            public void onNoUpdate() {
                // Whichever event arrives last triggers the dialog check: if the city came first,
                // it runs here; otherwise showCity runs it when it sees locationReady.
                locationReady = true;
                if (cityReceived && locationCity != null) {
                    checkLocationDialog(locationCity);
                }
            }
        });
    }

    /**
     * 申请定位权限
     */
    private void requestLocationPermission() {
        PermissionChecker mPermissionChecker = new PermissionChecker(this);
        List<String> permissionsList = new ArrayList<>();
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,};
        permissionsList.add(permissions[0]);
        permissionsList.add(permissions[1]);
        int permissionResult = ContextCompat.checkSelfPermission(this, permissions[0]);
        boolean grantedNever = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
        // The request is skipped when fine location is already granted, when the checker has a
        // stored request record, or when a rationale is due while the permission is denied. A
        // fresh install, which is not granted, has no record and needs no rationale, goes to
        // PermissionHelper.
        if (permissionResult == PackageManager.PERMISSION_GRANTED || !TextUtils.isEmpty(mPermissionChecker.getRequestRecord()) || (grantedNever && PackageManager.PERMISSION_DENIED == permissionResult)) {
            permissionsList.remove(permissions[0]);
            permissionsList.remove(permissions[1]);
        }
        if (permissionsList.isEmpty()) {
            // On this path both steps run at once; on the request path requestLocation waits for a
            // grant, while loginIm waits for complete.
            loginIm();
            requestLocation();
        } else {
            PermissionHelper.Companion.requestPermissions(this, new PermissionDescriptor.LocationPermission(), new PermissionCallback() {
                @Override
                public void granted(Permission item) {
                    requestLocation();
                }

                @Override
                public void denied(Permission item) {

                }

                @Override
                public void shouldShowRequestPermissionRationale(Permission item) {

                }

                @Override
                public void complete() {
                    // loginIm hangs off complete rather than granted, so IM login and the badge do
                    // not depend on the location grant.
                    loginIm();
                }
            });
        }
    }

    /**
     * 处理返回键逻辑
     */
    private void handleBackPress() {
        // Example: two presses 1500 ms apart exit the app; presses 2500 ms apart show the toast
        // again and restart the timer.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.getInstance().showText(this, "再按一次\"退出\"程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Posting defers the teardown until after this key event returns. It then flushes
            // pending messages, removes the floating view, marks the app not visible, finishes
            // every activity and ends the process.
            new android.os.Handler().post(() -> {
                MessageBuilder.flushPending();
                FloatingView.getInstance().removeView();
                MessageNotifier.appVisible.set(false);
                ActivityStack.Companion.getInstance().finishAll();
                System.exit(0);
            });
        }
    }

    /**
     * 加载通用网络数据
     */
    private void loadCommonData() {
        CommonModel.INSTANCE.getCommonNetData();
    }

    private void showHomeAd() {
        if (!adShown) {
            OpenAdModel.INSTANCE.getHomeAd(this);
        }
        // Set even when the ad was already requested, so any later call is a no-op.
        adShown = true;
    }

    /**
     * Registers the tab listener and the conversation observer that onDestroy removes, then logs
     * in to IM. The request is built with 2 for a logged-in user and with 1 otherwise.
     */
    private void loginIm() {
        IntChangeNotifier.getInstance().addListener(tabPageListener);
        ConversationManager.getInstance().addObserver(this);
        try {
            if (LoginManager.getInstance().isLoggedIn()) {
                EIMManager.INST.login(LoginManager.getInstance().buildLoginRequest(2));
            } else {
                EIMManager.INST.login(LoginManager.getInstance().buildLoginRequest(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int count = ConversationManager.getInstance().getUnreadCount(EIMSPData.getUid());
        tabLayoutNew.setYouhuiBadgeVisible(count);
    }

    private void initData() {
        StatusBarHelper.setTranslucentStatus(this);
        loadCommonData();
        initLocation();
        initFestivalStatus();
        EsfHelper.onMainActivityCreate(this);
        requestLocationPermission();//添加位置信息的权限
    }

    private void showToast(String content) {
        ToastUtils.getInstance().showText(mContext, content);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void showError(String errMsg) {
        // The toast is posted to the UI thread, so this can be called from any thread.
        runOnUiThread(() -> showToast(errMsg));
    }

    @Override
    public void update(Observable o, Object arg) {
        final int count = ConversationManager.getInstance().getUnreadCount(EIMSPData.getUid());
        runOnUiThread(() -> updateTabBadge(count));
    }

    private void updateTabBadge(int count) {
        // tabLayoutNew is null after the view binding is unbound, and observer callbacks can still
        // arrive then.
        if (tabLayoutNew != null) {
            tabLayoutNew.setYouhuiBadgeVisible(count);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it instead of the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) return;
        Uri uri = intent.getData();
        if (mContext != null && uri != null)
            UrlRouter.routeUri(mContext, uri);
        // A tab extra is honoured only when there is no URI; startWithTab intents carry no data,
        // so they select their tab here.
        if (uri == null && intent.hasExtra("com.ralsanex.platform.TAB_PAGE")) {
            if (!isFinishing()) {
                BottomTabLayoutManager.getInstance().selectTab(intent.getIntExtra("com.ralsanex.platform.TAB_PAGE", 0));
            }
        }
    }

    private void checkLocationDialog(CityBean.LocationCity locationInfo) {
        // Needs a previously cached city and a changed location; the dialog's answers come back
        // through onLocationSelected and onCancel, both of which show the home ad afterwards.
        if (StringUtils2.isObjectNotNull(previousCity) && isCityChanged(previousCity, locationInfo.data)) {
            FragmentManager fm = getSupportFragmentManager();
            LocationDialog locationDialog = new LocationDialog();
            locationDialog.setLocationListener(this);

            Bundle bundle = new Bundle();
            bundle.putSerializable("location_string", locationInfo.data);
            locationDialog.setArguments(bundle);

            locationDialog.show(fm, "loc");
        } else {
            showHomeAd();//展示开屏广 告对话框(非切换对话框AND已展示过对话框)
        }
    }

    @Override
    public void showCity(CityBean.LocationCity locationInfo) {
        // A null city or an empty city_en is ignored entirely: nothing is cached, the callback is
        // not called and no ad is shown.
        if (StringUtils2.isObjectNull(locationInfo)) {
            return;
        }
        if (TextUtils.isEmpty(locationInfo.data.city_en)) {
            return;
        }
        // The previously cached city is kept before the located city is cached, and
        // checkLocationDialog compares against that earlier city.
        previousCity = CityCacheUtil.getCachedCity();
        CityCacheUtil.cacheCity(locationInfo.data);
        if (cityLocationCallback != null) {
            cityLocationCallback.onCityLocated(locationInfo.data.city_cn, locationInfo.data.city_en, true);
        }
        if (StringUtils2.isObjectNotNull(CityCacheUtil.getCachedCity()) && StringUtils2.isObjectNotNull(locationInfo) && !isFinishing()) {
            locationCity = locationInfo;
            cityReceived = true;
            if (locationReady) {
                // If the update check has not reported no update yet, onNoUpdate performs this
                // check later using locationCity.
                checkLocationDialog(locationInfo);
            }
        } else {
            //没有缓存城市并且没有城市更新时
            if (locationReady) {
                showHomeAd();//展示开屏广 告对话框(非切换对话框AND已展示过对话框)
            }
        }
        // The tab skin is re-read from config for every accepted city.
        tabLayoutNew.applySkinFromConfig();
    }

    @Override
    public void onLocationSelected(String location, String city_code) {
        showHomeAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 shows a toast unless the result is OK, reruns the update check and then falls
        // through to the location refresh; 888 and any other unlisted code return early; 10002
        // goes straight to the refresh.
        switch (requestCode) {
            case 666:
                if (resultCode != Activity.RESULT_OK) {
                    Toast.makeText(this, "未授予显示通知权限，无法在通知栏显示下载进度~", Toast.LENGTH_SHORT).show();
                }
                locationManager.checkUpdate(locationListener1);
                break;
            case 888:
                if (resultCode != Activity.RESULT_OK) {
                    Toast.makeText(this, "未授予安装权限，更新失败~", Toast.LENGTH_SHORT).show();
                } else {
                    locationManager.cancelDownload();
                }
                return;
            case 10002:
                break;
            default:
                return;
        }
        // With either location permission granted, a new listener is added that updates
        // LocationConfig and the stored coordinates and posts EventBusBean(8) on the default bus;
        // unlike requestLocation, it neither sets the address nor reloads the city.
        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.getInstance(LejuApplication.getAppContext()).addListener(new LocationHelper.LocationCallback() {
                @Override
                public void onLocationSuccess(AMapLocation result) {
                    LocationConfig.longitudeString = result.getLongitude() + "";
                    LocationConfig.latitudeString = result.getLatitude() + "";
                    LocationConfig.locationCity = result.getCity();
                    SpUtil.putString("cur_Longitude", result.getLongitude() + "");
                    SpUtil.putString("cur_Latitude", result.getLatitude() + "");
                    EventBusBean eventBusBean = new EventBusBean(8);
                    EventBus.getDefault().post(eventBusBean);
                }

                @Override
                public void onLocationFailure() {

                }
            });
        }
    }

    // 取消位置选择
    @Override
    public void onCancel() {
        showHomeAd(); //展示开屏广 告对话框(非切换对话框AND已展示过对话框)
    }

    /**
     * 位置变更则返回true，否则返回false
     *
     * @param cachedCity 缓存的城市信息
     * @param currentCty 当前定位返回的城市信息
     * @return 位置变更则返回true，否则均返回false
     */
    public boolean isCityChanged(CityBean.City cachedCity, CityBean.City currentCty) {
        // True only when the located code differs from both the cached city_en and
        // LocationConfig.currentCityCode. Example: cached "bj", located "sh", current code "bj"
        // gives true; a current code of "sh" gives false. cachedCity must be non-null.
        if (StringUtils2.isObjectNull(currentCty)) {
            return false;
        }
        String currentCode = currentCty.city_en;
        if (StringUtils2.isObjectNull(currentCode)) {
            return false;
        }
        return (!currentCode.equals(cachedCity.city_en)) && (!currentCode.equals(LocationConfig.currentCityCode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set back to false only in the Back-to-exit path.
        MessageNotifier.appVisible.set(true);
        handleIntent(getIntent());
        // The adlink is opened only on a fresh creation, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            String url = getIntent().getStringExtra("adlink");
            if (!TextUtils.isEmpty(url)) {
                UrlRouter.openLinkWithShare(mContext, url, true);
            }
        }

        //适配虚拟导航栏
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
                // mVirtualHeight keeps the bottom system inset, and the decor view is padded by it
                // so that content sits above the navigation bar, with white filling the padded
                // strip.
                mVirtualHeight = windowInsets.getSystemWindowInsetBottom();
                v.setBackground(ContextCompat.getDrawable(MainActivity.this, R.color.white));
                v.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
                return windowInsets;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in loginIm.
        IntChangeNotifier.getInstance().removeListener(tabPageListener);
        ConversationManager.getInstance().deleteObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            // Returning true consumes Back, so it never reaches the default finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 供外部调用
     * 快速启动到指定Tab Page
     */
    public static void startWithTab(Context context, int page) {
        if (context == null) {
            return;
        }
        Intent i = new Intent();
        i.putExtra("com.ralsanex.platform.TAB_PAGE", (int) page);
        i.setClass(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity: activities above it are cleared
        // and it gets onNewIntent, which selects the tab.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

    /**
     * Shares a house of the older map search (searchhouse.ui.SearchHouseFragment's popup): its
     * title and text through the system's share chooser.
     */
    public void showShare(com.ralsanex.platform.searchhouse.bean.ShareBean shareBean) {
        // Example: title "A" with content "B" shares "A\nB"; empty content shares just "A".
        String text = shareBean.getTitle() + (TextUtils.isEmpty(shareBean.getContent()) ? "" : "\n" + shareBean.getContent());
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareBean.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(send, shareBean.getTitle()));
    }

    private void requestLocation() {
        LocationHelper.getInstance(mContext).addListener(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation result) {
                LocationConfig.longitudeString = result.getLongitude() + "";
                LocationConfig.latitudeString = result.getLatitude() + "";
                LocationConfig.locationCity = result.getCity();
                SpUtil.putString("cur_Longitude", result.getLongitude() + "");
                SpUtil.putString("cur_Latitude", result.getLatitude() + "");
                // The address is the street and street number joined by two spaces.
                LocationConfig.locationAddress = result.getStreet() + "  " + result.getStreetNum();
                //获取城市信息
                getPresenter().loadCity("" + result.getLatitude(), "" + result.getLongitude());
            }

            @Override
            public void onLocationFailure() {
            }
        });
    }
}
