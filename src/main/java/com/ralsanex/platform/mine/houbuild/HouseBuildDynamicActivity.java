/*
 * Shows a paged list of housing-project updates, filtered by one of nine tab buttons that each map
 * to a type code from "0" to "8". init wires up the list, the empty-state retry, pull-to-refresh
 * and load-more, then firstLoad selects the "0" tab. Every path ends in getHouseDyList, which
 * requests the current page for hid, city and type and appends the results. The fields type and
 * page are shared state: tab clicks, refresh, retry and login changes reset page to 1 before
 * requesting, and each non-empty response advances it. An attention-change listener patches
 * matching items in place without reloading.
 */
package com.ralsanex.platform.mine.houbuild;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.HouseRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.listener.AttentionManager;
import com.ralsanex.platform.listener.LoginStatusListener;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class HouseBuildDynamicActivity extends BaseActivity {
    @BindView(R.id.house_build_all)
    Button houseBuildAll;
    @BindView(R.id.house_build_pic)
    Button houseBuildPic;
    @BindView(R.id.house_build_news)
    Button houseBuildNews;
    @BindView(R.id.house_build_test)
    Button houseBuildTest;
    @BindView(R.id.house_build_guide)
    Button houseBuildGuide;
    @BindView(R.id.house_build_company)
    Button houseBuildCompany;
    @BindView(R.id.house_build_dynamic)
    Button houseBuildDynamic;
    @BindView(R.id.house_build_discount)
    Button houseBuildDiscount;
    @BindView(R.id.house_build_activity)
    Button houseBuildActivity;
    @BindView(R.id.house_build_rv)
    RecyclerView houseBuildRv;
    @BindView(R.id.house_build_smart)
    SmartRefreshLayout houseBuildSmart;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;

    /**
     * Type code of the current tab, "0" to "8". It is sent with every request and reused by
     * refresh, load-more, retry and login reloads.
     */
    private String type;
    public static final String HID = "hid";
    public static final String CITY = "city";
    /**
     * Kept only when the activity has no intent. Otherwise initIntentData replaces it with the
     * "hid" extra, which is null if the caller did not set one.
     */
    private String hid = "139208";
    private String city;


    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_house_build_layout;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    private HouseBuildAdapter adapter;
    /**
     * Next page number to request, starting at 1. It advances only after a page that returned
     * items, so after the first non-empty load it is 2 and load-more asks for "2". A failed
     * request leaves it unchanged, so the next attempt asks for the same page.
     */
    int page = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before any request, because getHouseDyList reads hid and city.
        initIntentData();
        // Both listeners are registered on shared singletons and hold a reference to this
        // activity; onDestroy removes them.
        AttentionManager.getInstance().addListener(attentionChangeListener);
        UserManager.getInstance().addListener(onLoginStatusOberver);
        // Created before firstLoad, because getHouseDyList adds each subscription to it.
        compositeDisposable = new CompositeDisposable();
        titleLayout = getTitleLayout();
        titleLayout.setDividerVisible(true);
        titleLayout.setBackVisible(true);
        titleLayout.setLeftClickListener(v -> finish());
        titleLayout.setTitleText("楼盘动态");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        houseBuildRv.setLayoutManager(manager);
        // Starts with null data; items arrive through addData in getHouseDyList.
        adapter = new HouseBuildAdapter(this, null);
        houseBuildRv.setAdapter(adapter);
        // Retry from the empty view restarts at page 1 with the current tab's type.
        loadLayout.setEmptyClickListener(view -> {
            loadLayout.showLoading();
            page = 1;
            getHouseDyList(type);
        });
        loadLayout.showLoading();
        firstLoad();
        // Load-more requests the next page for the current type without touching page, which the
        // previous success already advanced.
        houseBuildSmart.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> getHouseDyList(type));
        // Refresh clears the list first, so the page-1 result replaces the old items instead of
        // being appended to them.
        houseBuildSmart.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            getHouseDyList(type);
        });
    }

    /**
     * Called from init. With no intent, hid keeps its default and city stays null.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        hid = intent.getStringExtra(HID);
        city = intent.getStringExtra(CITY);
    }

    /**
     * Any login change, in or out, reloads the current tab from page 1 on an emptied list; isLogin
     * itself is not read.
     */
    private LoginStatusListener onLoginStatusOberver = new LoginStatusListener() {
        @Override
        public void onUserLoginStatus(boolean isLogin) {
            page = 1;
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            getHouseDyList(type);
        }
    };

    /**
     * Keeps follow flags in step with changes reported elsewhere. Each loaded item whose info uid
     * equals the changed uid gets the new value, and the list is redrawn once per match. Items
     * without info or with an empty uid are skipped. The adapter null check covers events that
     * arrive before init creates the adapter.
     */
    private AttentionManager.AttentionChangeListener attentionChangeListener = new AttentionManager.AttentionChangeListener() {
        @Override
        public void onChange(String uid, String isAttention) {
            if (adapter != null) {
                List<HouseBuildEntry.EntryBean> data = adapter.getData();
                for (HouseBuildEntry.EntryBean bean : data) {
                    if (bean.info != null && !TextUtils.isEmpty(bean.info.uid) && bean.info.uid.equals(uid)) {
                        bean.info.setIs_attention(isAttention);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    /**
     * Selects the first tab and requests page 1 with type "0". Used both by init and by the first
     * tab's click, which clears the list before calling it.
     */
    private void firstLoad() {
        houseBuildAll.setSelected(true);
        houseBuildPic.setSelected(false);
        houseBuildNews.setSelected(false);
        houseBuildTest.setSelected(false);
        houseBuildGuide.setSelected(false);
        houseBuildCompany.setSelected(false);
        houseBuildDynamic.setSelected(false);
        houseBuildDiscount.setSelected(false);
        houseBuildActivity.setSelected(false);
        type = "0";
        page = 1;
        getHouseDyList(type);
    }


    /**
     * Binds the annotated fields and the tab click handler through the binding class. Once this
     * returns, the buttons, the list and the layouts are non-null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each tab marks only its own button as selected and sets its type code, "1" for the second
     * button through "8" for the last. It then resets to page 1, clears the list, passes the type
     * to the adapter and reloads. Choosing the first tab delegates to firstLoad instead.
     */
    @OnClick({R.id.house_build_all, R.id.house_build_pic, R.id.house_build_news, R.id.house_build_test, R.id.house_build_guide, R.id.house_build_company, R.id.house_build_dynamic, R.id.house_build_discount, R.id.house_build_activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.house_build_all:
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                firstLoad();
                break;
            case R.id.house_build_pic:
                houseBuildAll.setSelected(false);
                houseBuildPic.setSelected(true);
                houseBuildNews.setSelected(false);
                houseBuildTest.setSelected(false);
                houseBuildGuide.setSelected(false);
                houseBuildCompany.setSelected(false);
                houseBuildDynamic.setSelected(false);
                houseBuildDiscount.setSelected(false);
                houseBuildActivity.setSelected(false);
                type = "1";
                page = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setType(type);
                getHouseDyList(type);
                break;
            case R.id.house_build_news:
                houseBuildAll.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildNews.setSelected(true);
                houseBuildTest.setSelected(false);
                houseBuildGuide.setSelected(false);
                houseBuildCompany.setSelected(false);
                houseBuildDynamic.setSelected(false);
                houseBuildDiscount.setSelected(false);
                houseBuildActivity.setSelected(false);
                type = "2";
                page = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setType(type);
                getHouseDyList(type);
                break;
            case R.id.house_build_test:
                houseBuildAll.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildNews.setSelected(false);
                houseBuildTest.setSelected(true);
                houseBuildGuide.setSelected(false);
                houseBuildCompany.setSelected(false);
                houseBuildDynamic.setSelected(false);
                houseBuildDiscount.setSelected(false);
                houseBuildActivity.setSelected(false);
                type = "3";
                page = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setType(type);
                getHouseDyList(type);
                break;
            case R.id.house_build_guide:
                houseBuildAll.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildNews.setSelected(false);
                houseBuildTest.setSelected(false);
                houseBuildGuide.setSelected(true);
                houseBuildCompany.setSelected(false);
                houseBuildDynamic.setSelected(false);
                houseBuildDiscount.setSelected(false);
                houseBuildActivity.setSelected(false);
                type = "4";
                page = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setType(type);
                getHouseDyList(type);
                break;
            case R.id.house_build_company:
                houseBuildAll.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildNews.setSelected(false);
                houseBuildTest.setSelected(false);
                houseBuildGuide.setSelected(false);
                houseBuildCompany.setSelected(true);
                houseBuildDynamic.setSelected(false);
                houseBuildDiscount.setSelected(false);
                houseBuildActivity.setSelected(false);
                type = "5";
                page = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setType(type);
                getHouseDyList(type);
                break;
            case R.id.house_build_dynamic:
                houseBuildAll.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildNews.setSelected(false);
                houseBuildTest.setSelected(false);
                houseBuildGuide.setSelected(false);
                houseBuildCompany.setSelected(false);
                houseBuildDynamic.setSelected(true);
                houseBuildDiscount.setSelected(false);
                houseBuildActivity.setSelected(false);
                type = "6";
                page = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setType(type);
                getHouseDyList(type);
                break;
            case R.id.house_build_discount:
                houseBuildAll.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildNews.setSelected(false);
                houseBuildTest.setSelected(false);
                houseBuildGuide.setSelected(false);
                houseBuildCompany.setSelected(false);
                houseBuildDynamic.setSelected(false);
                houseBuildDiscount.setSelected(true);
                houseBuildActivity.setSelected(false);
                type = "7";
                page = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setType(type);
                getHouseDyList(type);
                break;
            case R.id.house_build_activity:
                houseBuildAll.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildPic.setSelected(false);
                houseBuildNews.setSelected(false);
                houseBuildTest.setSelected(false);
                houseBuildGuide.setSelected(false);
                houseBuildCompany.setSelected(false);
                houseBuildDynamic.setSelected(false);
                houseBuildDiscount.setSelected(false);
                houseBuildActivity.setSelected(true);
                type = "8";
                page = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setType(type);
                getHouseDyList(type);
                break;
            default:
        }
    }

    /**
     * Holds the request subscriptions made by this screen; disposable is the most recent one.
     */
    private CompositeDisposable compositeDisposable;
    private Disposable disposable;

    /**
     * Only one request is live at a time. An unfinished earlier one is disposed first, so a slow
     * response for an old tab or page cannot be appended after the user switches. The loading view
     * is shown only for page 1, so loading a later page keeps the current list visible.
     */
    private void getHouseDyList(String type) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (page == 1) {
            loadLayout.showLoading();
        }
        // The first argument is passed unchanged. Page is sent as a decimal string, so page 3 goes
        // out as "3".
        disposable = ApiClient.getInstance().create(HouseRequest.class)
                .getHouseDynamicList("6.0.1", city, hid, type, page + "")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<HouseBuildEntry>) houseBuildEntry -> {
                    // Both indicators are stopped before any early return, so neither spinner is
                    // left running.
                    houseBuildSmart.finishLoadMore();
                    houseBuildSmart.finishRefresh();
                    if (isFinishing()) {
                        return;
                    }
                    if (houseBuildEntry == null) {
                        return;
                    }
                    // An empty first page shows the empty view, whose click retries. An empty
                    // later page falls through to the else branch, which only turns off load-more
                    // because the end of the list has been reached.
                    if (page == 1 && (houseBuildEntry.getEntry() == null || houseBuildEntry.getEntry().size() == 0)) {
                        loadLayout.showEmpty();
                        return;
                    }
                    loadLayout.hide();
                    if (houseBuildEntry.getEntry() != null && houseBuildEntry.getEntry().size() > 0) {
                        houseBuildSmart.setEnableRefresh(true);
                        houseBuildSmart.setEnableLoadMore(true);
                        adapter.addData(houseBuildEntry.getEntry());
                        adapter.notifyDataSetChanged();
                        // Advanced only when items were added, so the next load-more asks for the
                        // following page.
                        page++;
                    } else {
                        houseBuildSmart.setEnableRefresh(true);
                        houseBuildSmart.setEnableLoadMore(false);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    // On failure the page counter is left alone and the loading view is hidden
                    // without showing the empty view, so the items already loaded stay on screen.
                    if (isFinishing()) {
                        return;
                    }
                    houseBuildSmart.finishRefresh();
                    houseBuildSmart.finishLoadMore();
                    loadLayout.hide();
                });
        // Kept in the container so onDestroy can reach the latest request.
        compositeDisposable.add(disposable);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CompositeDisposable.remove also disposes the item it removes. This cancels the latest
        // request, so its callback does not touch views after destruction.
        if (compositeDisposable != null) {
            compositeDisposable.remove(disposable);
        }
        if (attentionChangeListener != null) {
            AttentionManager.getInstance().removeListener(attentionChangeListener);
        }
        LoginManager.getInstance().removeListener(onLoginStatusOberver);
        if (adapter != null) {
            adapter.release();
        }
    }

}
