/*
 * Shows the user's followed buildings as a paged list with pull-to-refresh, load-more and
 * long-press unfollow. requestData fetches one page by uid. onDataLoaded replaces the adapter
 * contents for the first page or appends later pages, and it advances currentPage only after a
 * page arrives, so loadMoreData asks for the page after the last one received. onResume reloads
 * from the first page whenever the user is logged in. A long press records selectedIndex and asks
 * for confirmation; on unfollow success that row is removed from a copy of the adapter's items.
 * Every request's Disposable is added to one CompositeDisposable that onDestroy disposes.
 */
package com.ralsanex.platform.mine.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.mine.adapter.FollowHouseAdapter;
import com.ralsanex.platform.mine.bean.FollowHouseBean;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc 我的楼盘关注
 */
public class FollowHouseBuildActivity extends BaseActivity {

    @BindView(R.id.follow_house_lv)
    ListView followHouseLv;
    @BindView(R.id.follow_house_smart)
    SmartRefreshLayout followHouseSmart;
    @BindView(R.id.loadLayout)
    LoadLayout loadLayout;

    private FollowHouseAdapter adapter;
    /**
     * Starts as the list handed to the adapter, then is reassigned to each response page and to
     * the rebuilt list after an unfollow, so it need not match what the adapter shows.
     */
    private List<FollowHouseBean.EntryBean> houses = new ArrayList<>();
    /**
     * Holds only the most recently started request; every request is also added to disposables.
     */
    private io.reactivex.disposables.Disposable disposable;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Sent as text with every page request, so each page asks for 10 rows.
     */
    private String pageSize = "10";

    /**
     * Stays -1 until the first long press, then holds the pressed position for onUnfollowSuccess
     * to remove.
     */
    private int selectedIndex = -1;
    private int firstPage = 1;
    /**
     * currentPage is the last page actually received, while requestedPage is the last page asked
     * for; onLoadError uses requestedPage to tell a refresh from a load-more.
     */
    private int currentPage = 1;
    private int requestedPage = 1;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_follow_house_buidling;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Created before any listener can start a request, since requestData and unfollow add to
        // it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        titleLayout = getTitleLayout();
        titleLayout.setBackVisible(true);
        titleLayout.setBarVisible(true);
        titleLayout.setTitleText("关注楼盘");
        titleLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
            }
        });
        // 初始化adapter
        adapter = new FollowHouseAdapter(FollowHouseBuildActivity.this, houses);
        // Shows the loading state in place of the refresh layout until the first response or error
        // arrives.
        loadLayout.showLoadingAndHide(followHouseSmart);
        followHouseLv.setAdapter(adapter);

        // 设置listview的空数据布局
        View emptyLayout = LayoutInflater.from(mContext).inflate(R.layout.fragment_follow_house_empty, null);
        loadLayout.setEmptyViewLayout(emptyLayout);
        loadLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                firstLoad();
            }
        });

        // 设置下拉刷新
        followHouseSmart.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                firstLoad();
            }
        });
        followHouseSmart.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreData();
            }
        });

        // listview单击事件
        followHouseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p, View view, int pos, long id) {
                AnalyticsAgent.trackItemClick(p, view, pos);
                // Reads the row from the adapter and opens the building detail only when both hid
                // and city are non-blank.
                FollowHouseBean.EntryBean item = (FollowHouseBean.EntryBean) p.getAdapter().getItem(pos);
                if (item != null) {
                    String hid = item.hid;
                    String city = item.city;
                    if (StringUtils2.isNotBlank(hid) && StringUtils2.isNotBlank(city)) {
                        Intent intent = new Intent();
                        intent.putExtra("hid", hid);
                        intent.putExtra("city", city);
                        BuildingInformationActivity.launch(FollowHouseBuildActivity.this, intent);
                    }
                }
            }
        });

        //listview长按事件
        followHouseLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> p, View view, int pos, long id) {
                final FollowHouseBean.EntryBean entry = (FollowHouseBean.EntryBean) p.getAdapter().getItem(pos);
                // Recorded before the null check, so the index changes even when no dialog opens.
                selectedIndex = pos;
                if (entry != null) {
                    // 取消关注
                    String title = "是否确认取消关注" + entry.name;
                    new AlertDialogBuilder(FollowHouseBuildActivity.this)
                            .setMessage(title)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AnalyticsAgent.trackDialogClick(dialog, which);
                                    String hid = entry.hid;
                                    String city = entry.city;
                                    if (StringUtils2.isNotBlank(hid) && StringUtils2.isNotBlank(city)) {
                                        // The request is sent only when both keys are non-blank,
                                        // but the dialog is dismissed either way.
                                        unfollow(hid, city);
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AnalyticsAgent.trackDialogClick(dialog, which);
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Resets currentPage to the first page before requesting, so a refresh after paging restarts
     * at page 1.
     */
    public void firstLoad() {
        currentPage = firstPage;
        requestData(currentPage);
    }

    /**
     * Leaves currentPage unchanged here: after page 2 has arrived it requests 3, and currentPage
     * becomes 3 only in onDataLoaded.
     */
    public void loadMoreData() {
        requestData(currentPage + 1);
    }

    // 取消关注
    private void unfollow(String hid, String city) {
        // Sends the uid, the literal type "1", the building hid as id, its city, and the device
        // model as mid.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("uid", LoginManager.getInstance().getUid());
        paramMap.put("type", "1");
        paramMap.put("id", hid);// 楼盘id
        paramMap.put("city", city);
        paramMap.put("mid", LejuApplication.deviceModel);
        disposable = NetworkManager.getInstance()
                .createEncryptedService(UserCenterRequest.class)
                .unFollow(paramMap)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe((StringEntry stringEntry) -> onUnfollowSuccess(stringEntry),
                        (Throwable throwable) -> onUnfollowError(throwable));
        disposables.add(disposable);
    }


    private void requestData(int page) {
        // Recorded before the call so onLoadError can tell which kind of load failed.
        requestedPage = page;
        disposable = NetworkManager.getInstance()
                .createEncryptedService(UserCenterRequest.class)
                .getFollowHouse(LoginManager.getInstance().getUid(), "1", "" + page, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe((FollowHouseBean followHouseBean) -> onDataLoaded(page, followHouseBean),
                        (Throwable throwable) -> onLoadError(throwable));
        disposables.add(disposable);
    }

    private void onDataLoaded(int page, FollowHouseBean followHouseBean) throws Exception {
        if (isFinishing()) {
            return;
        }
        if (followHouseBean == null) {
            return;
        }
        loadLayout.hideAllAndShow(followHouseSmart);
        currentPage = page;
        houses = followHouseBean.entry;
        // Four cases: a non-empty first page replaces the list, a non-empty later page appends, an
        // empty first page shows the empty view, and an empty later page only ends the load-more
        // spinner.
        if (StringUtils2.isCollectionNotEmpty(houses)) {
            if (currentPage == firstPage) {
                followHouseSmart.finishRefresh();
                adapter.setList(houses);
            } else {
                followHouseSmart.finishLoadMore();
                adapter.addList(houses);
            }
        } else {
            if (currentPage == firstPage) {
                followHouseSmart.finishRefresh();
                loadLayout.showEmptyAndHide(followHouseSmart);
            } else {
                followHouseSmart.finishLoadMore();
                loadLayout.hideAllAndShow(followHouseSmart);
            }
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        if (isFinishing()) {
            return;
        }
        // A failed first-page request shows the empty view, while a failed later page keeps the
        // existing list visible.
        if (requestedPage == firstPage) {
            loadLayout.showEmptyAndHide(followHouseSmart);
            followHouseSmart.finishRefresh();
        } else {
            loadLayout.hideAllAndShow(followHouseSmart);
            followHouseSmart.finishLoadMore();
        }
    }

    /**
     * This rebuilds houses from the adapter's full list and removes selectedIndex from it.
     */
    private void onUnfollowSuccess(StringEntry stringEntry) throws Exception {
        if (isFinishing()) {
            return;
        }
        loadLayout.hideAll();
        ToastUtils.getInstance().showText(this, "取消关注成功");
        houses = new ArrayList<>();
        // Copies every adapter item before removing one: 12 rows with selectedIndex 4 leave 11,
        // and former rows 5 to 11 shift down by one.
        for (int i = 0; i < adapter.getCount(); i++) {
            houses.add((FollowHouseBean.EntryBean) adapter.getItem(i));
        }
        houses.remove(selectedIndex);
        adapter.updateList(houses);
        // Removing the last followed building switches to the empty view.
        if (StringUtils2.isCollectionEmpty(houses)) {
            loadLayout.showEmptyAndHide(followHouseSmart);
        }
    }

    private void onUnfollowError(Throwable throwable) throws Exception {
        if (isFinishing()) {
            return;
        }
        loadLayout.hideAll();
        // On failure only a toast is shown, and the list stays unchanged.
        ToastUtils.getInstance().showText(this, "取消关注失败");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the three @BindView fields through
        // FollowHouseBuildActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every request added to the container, including an unfinished page or unfollow
        // request, so their handlers do not run.
        if (disposables != null && disposable != null) {
            disposables.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every resume while logged in, so returning from the
        // detail screen refreshes the list.
        if (LoginManager.getInstance().isLoggedIn()) {
            firstLoad();
        }
    }
}
