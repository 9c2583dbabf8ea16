/*
 * Shows a property's review list, loaded from the encrypted house-review service, with a title
 * bar, a bottom action bar, pull-to-refresh, an empty-view retry and per-row likes.
 * commentBeanList is one list instance shared with HouseCommAdapter: responses and likes change it
 * in place, then the adapter is told to redraw. page tracks which page to ask for next, and every
 * request lands in compositeDisposable. Views are bound in onCreate; init reads the intent extras
 * and creates compositeDisposable before the first request is fired.
 */
package com.ralsanex.platform.mine.houbuild;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.HouseRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.recommend.ui.house_banner.widget.BottomInteractView;
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin;
import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.BaseEvent;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘点评列表
 */
public class HouseCommentActivity extends BaseActivity {

    @BindView(R.id.house_comment_lv)
    ListView houseCommentLv;

    @BindView(R.id.house_comment_smart)
    SmartRefreshLayout houseCommentSmart;

    @BindView(R.id.load_layout)
    LoadLayout loadLayout;

    @BindView(R.id.bottom_interact_view)
    BottomInteractView bottomInteractView;
    /**
     * The same instance is handed to HouseCommAdapter in init, so clearing or appending here
     * changes what the list view shows once the adapter is notified.
     */
    private List<HouseCommentBean.EntryBean> commentBeanList = new ArrayList<>();
    private HouseCommAdapter adapter;
    private String city = "";
    private String house_id = "";
    private String hid = "";
    /**
     * Page to request next: it is 1 before the first response and goes up only after a non-empty
     * page arrives.
     */
    private int page = 1;
    /**
     * Holds only the most recent subscription; each request overwrites it, so the composite is
     * what keeps track of all of them.
     */
    private Disposable disposable;
    private CompositeDisposable compositeDisposable;
    /**
     * Keys for the intent extras read by initIntentData; callers must put city, house_id and hid
     * under these names.
     */
    public static final String KEY_CITY = "city";
    public static final String HOUSE_ID = "house_id";
    public static final String HID = "hid";


    //楼盘点评动态列表
    private void getHouseDyList() {
        // Page 1 means a fresh load, so earlier rows are dropped once the response arrives;
        // pull-to-refresh and the empty-view retry both reset page to 1 first.
        disposable = NetworkManager.getInstance().createEncryptedService(HouseRequest.class).getHouseCommentList(city, house_id, "1", page + "").compose(ResponseTransformer.handleResult()).compose(RxSchedulers.getInstance().transformer()).subscribe(
                response -> {
                    // The loading view is hidden even when the screen is finishing; the list and
                    // refresh widgets are touched only while it is still alive.
                    loadLayout.hide();
                    if (isFinishing()) {
                        return;
                    }
                    if (response == null) {
                        return;
                    }
                    // Example: the first load runs with page 1, clears the list and sets page to
                    // 2; a later pull-to-refresh sets page back to 1, so old rows are removed
                    // before the new ones are added.
                    if (page == 1) {
                        commentBeanList.clear();
                        adapter.setDataList(commentBeanList);
                    }
                    // An empty page shows the empty view and stops both refresh indicators but
                    // leaves page unchanged, so a retry asks for the same page again.
                    if (response.getData() == null || response.getData().size() == 0) {
                        loadLayout.showEmpty();
                        houseCommentSmart.finishLoadMore();
                        houseCommentSmart.finishRefresh();
                    } else {
                        loadLayout.hideAll();
                        commentBeanList.addAll(response.getData());
                        if (commentBeanList != null && commentBeanList.size() > 0) {
                            adapter.setDataList(commentBeanList);
                        }
                        houseCommentSmart.finishLoadMore();
                        houseCommentSmart.finishRefresh();
                        // Load-more is turned off further down, so in practice page only climbs to
                        // 2 before a refresh or retry resets it to 1.
                        page++;
                    }
                }, e -> {
                    loadLayout.hide();
                    if (isFinishing()) {
                        return;
                    }
                    // On any error the error view is shown and the list is emptied, whichever page
                    // was requested.
                    loadLayout.showError();
                    commentBeanList.clear();
                    adapter.setDataList(commentBeanList);
                    houseCommentSmart.finishLoadMore();
                    houseCommentSmart.finishRefresh();
                }
        );
        // Every request is added to the composite, which onDestroy clears.
        compositeDisposable.add(disposable);
    }

    private void initIntentData() {
        if (getIntent() == null) return;
        // getStringExtra returns null for a missing extra, so these fields can become null and
        // replace their "" defaults; the TextUtils.isEmpty checks in init treat null and empty the
        // same way.
        city = getIntent().getStringExtra(KEY_CITY);
        house_id = getIntent().getStringExtra(HOUSE_ID);
        hid = getIntent().getStringExtra(HID);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_house_comment;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定butterknife
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initIntentData();
        // The bottom bar is bound to the property only when both city and hid are present;
        // otherwise its actions are switched off.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(hid)) {
            bottomInteractView.setReportSource("评论列表");
            bottomInteractView.setPageSource("buildDetail");
            bottomInteractView.bindHouse(city, hid);
        } else {
            bottomInteractView.disableActions();
        }
        loadLayout.showLoading();
        // This must run before getHouseDyList below, because every request is added to this
        // composite.
        compositeDisposable = new CompositeDisposable();
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setLeftClickListener(view -> {
            AnalyticsAgent.trackViewClick(view);
            finish();
        });
        titleLayout.setSubtitle("楼盘点评");
        titleLayout.setCenterText("写点评");
        // A logged-in user goes to the write-review screen, with house_id passed as "unique_id";
        // anyone else is sent to the one-key login flow instead.
        titleLayout.setRightClickListener(view -> {
            AnalyticsAgent.trackViewClick(view);
            if (LoginManager.getInstance().isLoggedIn()) {
                Intent intent = new Intent(mContext, WriteHouseComActivity.class);
                intent.putExtra("unique_id", house_id);
                startActivity(intent);
            } else {
                OneKeyLogin.INSTANCE.initOneKeyLogin(4, this);
            }

        });

        titleLayout.setRightVisible(true);
        // The adapter is created before the first request, so the response callback can call
        // setDataList on it.
        adapter = new HouseCommAdapter(mContext, commentBeanList);
        houseCommentLv.setAdapter(adapter);
        //加载数据
        getHouseDyList();


        //下拉刷新
        houseCommentSmart.setOnRefreshListener(
                refreshLayout -> {
                    page = 1;
                    getHouseDyList();
                }
        );
        // With load-more disabled, the only new requests come from pull-to-refresh and the
        // empty-view retry, and both start again at page 1.
        houseCommentSmart.setOnLoadMoreListener(null);
        houseCommentSmart.setEnableLoadMore(false);

        //点击空布局，重新请求
        loadLayout.setEmptyClickListener(
                view -> {
                    AnalyticsAgent.trackViewClick(view);
                    loadLayout.showLoading();
                    page = 1;
                    getHouseDyList();
                }
        );

        //添加item子view的监听事件
        adapter.setOnInnerItemOnClickListener(v -> {
            // The clicked view's tag is cast to an int and used as the index into commentBeanList;
            // only the like control starts a request, using that row's review_id.
            int position1 = (int) v.getTag();
            switch (v.getId()) {
                case R.id.ll_comment_like:
                    setLikeRequest(position1, commentBeanList.get(position1).getReview_id());
                    break;
                default:
                    break;
            }
        });


        //埋点
        EventTracker.INSTANCE.trackEvent(new BaseEvent(HouseCommentActivity.class) {
            @Override
            public String getEventName() {
                return "reviewlistview";
            }

            @Override
            public String getExpandJson() {
                return ResourceUtils.mapToJson(getExpandMap());
            }
        });


    }

    //点赞接口
    private void setLikeRequest(int position, String id) {
        disposable = NetworkManager.getInstance().createEncryptedService(HouseRequest.class).getLikeAdd(id).compose(ResponseTransformer.handleResult()).compose(RxSchedulers.getInstance().transformer()).subscribe(
                response -> {
                    // The like count is kept as a string: for example "12" is parsed, incremented
                    // and stored back as "13".
                    commentBeanList.get(position).setUp(Integer.parseInt(commentBeanList.get(position).getUp()) + 1 + "");
                    commentBeanList.get(position).setCheck(true);
                    // The review id is saved as a boolean preference, so the liked state outlasts
                    // this screen; the row is then shown as checked after notifyDataSetChanged.
                    SpUtil.putBoolean(commentBeanList.get(position).getReview_id(), true);
                    adapter.notifyDataSetChanged();
                }, e -> {
                    // A failed like changes nothing in the list and only shows a toast while the
                    // screen is still alive.
                    if (!isFinishing()) {
                        Toast.makeText(mContext, "点赞失败", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request the composite holds is disposed here.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }


}
