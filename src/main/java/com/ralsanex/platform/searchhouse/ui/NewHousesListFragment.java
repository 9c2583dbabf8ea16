/*
 * Shows a paged, pull-to-refresh list of new-house listings inside LookForHouseMapActivity,
 * fetched from "house/lists.json" ten per page, with the host's current filter conditions sent as
 * request parameters. A pull or a condition change resets to page 1 and replaces the adapter's
 * list. Reaching the last row or tapping the footer requests the next page and appends it. The
 * shared loading and noMoreData flags stop a second page request from starting while one is in
 * flight or after the last page. After a first-page load, a hot-tags row is fetched once and
 * spliced into the list, and row taps lead to details, calls, viewings or a chat that may first
 * require login.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.ImpressionReporter;
import com.ralsanex.platform.lib.util.AppUtils;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.message.CareBean;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.news.fragment.LoadLayoutHelper;
import com.ralsanex.platform.searchhouse.adapter.NewHouseListAdapter;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.bean.HouseHotTagData;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.searchhouse.details.HousesDetailActivity;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.FavoriteUtil;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.view.dialog.CallDialogHelper;
import com.ralsanex.platform.wallet.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新房列表页面.
 *
 */
public class NewHousesListFragment extends FirstVisibleFragment implements
        LookForHouseMapActivity.ConditionChangeListener {
    private Context appContext;
    private LookForHouseMapActivity hostActivity;
    private View rootView;

    //标记是否刷新数据
    private boolean pendingRefresh;
    private PullToRefreshListView refreshListView;
    private NewHouseListAdapter houseAdapter;
    private ListFooterHelper listFooter;

    //一些默认数据
    private int currentPage;
    /**
     * True from the moment a page request is started until its onComplete runs; checked by both
     * onRefresh and loadMoreIfNeeded.
     */
    private boolean loading;
    /**
     * Set when a response holds fewer than 10 raw rows or none at all; cleared only by a refresh.
     */
    private boolean noMoreData;

    //一些可能的异常页面
    private LoadLayoutHelper loadLayoutHelper;
    private ImageView aiSearchButton;
    /**
     * hotTagsLoaded stays true after the first successful hot-tags response, even an empty one, so
     * later refreshes reuse hotTagsInfo instead of asking again.
     */
    private boolean hotTagsLoaded;
    private boolean hotTagsLoading;
    private NewHouseInfo hotTagsInfo;
    /**
     * House chosen when the login dialog was shown; onActivityResult opens its chat once login
     * returns RESULT_OK.
     */
    private NewHouseInfo pendingSubscribeInfo;

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so setup and the initial refresh run
        // only once per fragment instance.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_new_houses_list, null);
            // The cast requires the host to be LookForHouseMapActivity, which supplies the filter
            // conditions and the condition-change callbacks.
            hostActivity = (LookForHouseMapActivity) getActivity();
            appContext = hostActivity.getApplicationContext();
            initViews();
            bindListeners();
            // Must follow bindListeners, because setRefreshing only loads data through the refresh
            // listener registered there.
            startRefresh();
        }
        return rootView;
    }

    private void initViews() {
        // 初始化房源列表
        refreshListView = (PullToRefreshListView) ViewUtil.findView(rootView, R.id.lv_new_house_list);
        listFooter = new ListFooterHelper(refreshListView.getRefreshableView());
        LoadLayout loadLayout = (LoadLayout) ViewUtil.findView(rootView, R.id.load_layout);
        loadLayout.setEmptyText(getString(R.string.current_condition_no_houses));
        // LoadLayoutHelper switches between the list and the load layout's error and empty states.
        loadLayoutHelper = new LoadLayoutHelper(loadLayout, refreshListView.getRefreshableView());
        //ai找房
        aiSearchButton = (ImageView) ViewUtil.findView(rootView, R.id.iv_look_for_house_by_ai);
        // The adapter starts with no data; the first successful response fills it through setList.
        houseAdapter = new NewHouseListAdapter(appContext, null);
        houseAdapter.setAdClickListener(new NewHouseListAdapter.OnHouseClickListener() {
            @Override
            public void onHouseClick(int position, NewHouseInfo info) {
                // The call dialog and both tracking events run only for houses with a non-empty
                // phone_extension; other taps do nothing.
                if (StringUtils.isNotEmpty(info.phone_extension)) {
                    CallDialogHelper.showCallDialog(hostActivity, info.phone_extension);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("ename", "ljmf_phone_call");
                    params.put("c_module", "地图");
                    params.put("c_customid", info.hid);
                    StatisticsUtil.onEvent(appContext, params);

                    EventTracker.trackPromotion(appContext, "楼盘列表页推广", info.phone_extension, info.name, info.hid);
                }
            }
        });

        houseAdapter.setOnlineClickListener(new NewHouseListAdapter.OnHouseClickListener() {
            @Override
            public void onHouseClick(int position, NewHouseInfo info) {
                // A user counts as logged in only when UserBean holds a non-empty mobile number.
                if (StringUtils.isEmpty(UserBean.getInstance().getMobile())) {
                    // 未登录
                    FragmentManager fm = hostActivity.getSupportFragmentManager();
                    ConciseLoginFragment fragment = new ConciseLoginFragment();
                    Bundle args = new Bundle();
                    args.putString("arg_title", getString(R.string.login_to_subscribe_house));
                    args.putString("arg_button_name", appContext.getString(R.string.login));
                    args.putString("arg_from", "tag_from_cardholder");
                    args.putBoolean("dialog_cancel", true);
                    fragment.setArguments(args);
                    // Request code 1000 routes the login result back to this fragment's
                    // onActivityResult, which matches on the same code.
                    fragment.setTargetFragment(NewHousesListFragment.this, 1000);
                    fragment.show(fm, "tag_concise_login");

                    //Fragment的startActivityForResult()执行回调
                    pendingSubscribeInfo = info;
                } else {
                    openConsultChat(info);
                }
            }
        });

        houseAdapter.setTakeCarClickListener(new NewHouseListAdapter.OnHouseClickListener() {
            @Override
            public void onHouseClick(int position, NewHouseInfo info) {
                //房数据
                Intent intent = new Intent(hostActivity, LookFindHouseActivity.class);
                intent.putExtra("insert_look_house", 1);
                // Concatenating with an empty string turns a null name or hid into the text "null"
                // instead of passing null.
                intent.putExtra("houseName", info.name + "");
                intent.putExtra("hid", info.hid + "");
                hostActivity.startActivity(intent);
            }
        });

        houseAdapter.setSpecialTagClickListener(new NewHouseListAdapter.OnSpecialTagClickListener() {
            @Override
            public void onTagClick(HouseHotTagData hotTagData) {
                //热门标签
                Map<String, String> params = new HashMap<String, String>();
                params.put("ename", "ljmf_house_index");
                params.put("c_module", "热门标签");
                params.put("c_type", "标签");
                params.put("c_customid", hotTagData.getTransferKey());
                StatisticsUtil.onEvent(appContext, params);

                // The hot-tag key goes to HouseSpecialActivity together with the current city
                // code.
                startActivity(new Intent(hostActivity, HouseSpecialActivity.class)
                        .putExtra("tags_id", hotTagData.getTransferKey())
                        .putExtra("city", LocationConfig.cityCode));
            }
        });
        refreshListView.setAdapter(houseAdapter);
    }

    private void startRefresh() {

        refreshListView.setRefreshing();// 触发刷新动画和刷新事件
    }

    private void bindListeners() {
        // Registers for filter changes through onConditionChanged; onDestroy removes the
        // registration again.
        hostActivity.addNewHouseListener(this);

        // 房源列表的listener
        loadLayoutHelper.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshListView.setRefreshing();
            }
        });
        aiSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(hostActivity, SpeechSearchActivity.class));

                Map<String, String> params = new HashMap<String, String>();
                params.put("ename", "ljmf_house_index");
                params.put("c_module", "AI浮层");
                StatisticsUtil.onEvent(appContext, params);
            }
        });
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewHouseInfo info = (NewHouseInfo) parent.getAdapter().getItem(position);
                trackIndexRecommend("楼盘", info.name, info.hid);

                //进入详情页
                Intent in = new Intent(hostActivity, HousesDetailActivity.class);
                in.putExtra("city_intent_housesdetailactivity_tag", info.city);
                in.putExtra("hid_intent_housesdetailactivity_tag", info.hid);
                hostActivity.startActivity(in);

                //楼盘列表页广告点击统计
                if ("1".equals(info.is_top)) {
                    EventTracker.trackPromotion(appContext, info.name, "楼盘列表页推广", info.hid);
                }

                //统计
                if (null != info.tongji) {
                    // Falls back to the global city code when the listing carries no city of its
                    // own.
                    String c_city = StringUtils.isNotEmpty(info.city) ? info.city : LocationConfig.cityCode;
                    EventTracker.trackHouseClick(appContext, c_city, "", "", info.hid, "楼盘列表页",
                            String.valueOf(position));
                }
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Three cases: offline shows the error page, a request already running only ends
                // the pull animation, and otherwise the paging state is reset and page 1 is
                // requested.
                if (!NetworkUtils2.ConnectivityChecker.isConnected(appContext)) {
                    loadLayoutHelper.showError();
                    completeRefresh(refreshListView);
                } else if (loading) {
                    completeRefresh(refreshListView);
                } else {
                    currentPage = 1;
                    noMoreData = false;
                    loadLayoutHelper.showContent();
                    loading = true;
                    requestHouses(false, currentPage);
                }
            }
        });
        listFooter.setOnFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadMoreIfNeeded returns true only when it actually started a request, so the
                // footer spinner is not shown for no-ops.
                if (loadMoreIfNeeded()) {
                    listFooter.showLoading();
                }
            }
        });
        refreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                if (loadMoreIfNeeded()) {
                    listFooter.showLoading();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters from the host so condition changes no longer reach a destroyed fragment.
        hostActivity.removeNewHouseListener(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // 刷新或者筛选条件发生变化
    @Override
    public void onConditionChanged(ConditionData cond) {
        // While hidden, the refresh is deferred by setting pendingRefresh; onVisible runs it
        // later.
        if (isHidden()) {
            pendingRefresh = true;
        } else {
            pendingRefresh = false;
            refreshListView.setRefreshing();
        }
    }

    @Override
    public void onInvisible() {
        //空方法
    }

    @Override
    public void onVisible() {
        // Runs a refresh deferred by onConditionChanged, then clears the flag so it happens once.
        if (pendingRefresh) {
            refreshListView.setRefreshing();
            pendingRefresh = false;
        }
    }

    // 声明完成刷新
    protected void completeRefresh(final PullToRefreshListView list) {
        // Passes onRefreshComplete to ViewUtil.postDelayed with zero delay, so it runs after the
        // current onRefresh callback returns rather than inside it.
        ViewUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.onRefreshComplete();
            }
        }, 0);
    }

    //请求房子列表数据
    private void requestHouses(final boolean add, final int pageNo) {
        // add selects between appending the next page and replacing the list on a refresh;
        // onComplete uses it to choose between footer and full-page states.
        HttpRequest r = new HttpRequest(appContext, new HttpCallback() {
            // Each request gets its own success flag, written by onSuccess or onFailure and read
            // in onComplete.
            private boolean success;

            @Override
            public boolean onFailure(String error, String msg) {
                // onFailure returns true when the fragment's view is no longer usable and false
                // otherwise; success is then left false.
                if (ViewUtil.isInvalid(NewHousesListFragment.this)) {
                    return true;
                }
                success = false;
                return false;
            }

            @Override
            public void onSuccess(JSONObject root) {
                if (ViewUtil.isInvalid(NewHousesListFragment.this)) {
                    return;
                }
                success = true;
                //获取数据不为空的Array
                JSONArray arr = getEntryArrayFromResponse(root);
                // An empty array ends paging; on a refresh the list is cleared and the empty page
                // shown, while on an append the rows already loaded stay.
                if (StringUtils.isEmpty(arr)) {
                    noMoreData = true;
                    if (!add) {
                        //清空数据
                        houseAdapter.setList((List<NewHouseInfo>) null);
                        //显示空布局
                        // 此处可能有多种情况导致,没有房源,1)筛选器结果为空,2)刷新后第一页无数据
                        listFooter.hide();
                        loadLayoutHelper.showEmpty();
                    }
                } else {
                    List<NewHouseInfo> infos = JsonUtil.parseArray(arr,
                            new TypeToken<List<NewHouseInfo>>() {
                            });
                    //过滤一部分数据
                    infos = filterHouses(infos);
                    // Filtering can drop every row even when the server sent some, for example
                    // when all were promoted under an active filter; this is handled like an empty
                    // response.
                    if (StringUtils.isEmpty(infos)) {
                        noMoreData = true;

                        if (!add) {
                            houseAdapter.setList((List<NewHouseInfo>) null);
                            listFooter.hide();
                            loadLayoutHelper.showEmpty();
                        }
                    } else {
                        if (add) {
                            houseAdapter.addData(infos);
                        } else {
                            // After a refresh replaces the list, the hot-tags row is re-inserted
                            // from the cached item, or fetched on the first load.
                            houseAdapter.setList(infos);
                            //显示房源详情+热门标签
                            if (hotTagsLoaded) {
                                insertHotTagsItem(hotTagsInfo);
                            } else {
                                requestHotTags();
                            }
                        }
                        // 有数据,并且数据小于每页加载量的个数
                        noMoreData = arr.length() < Integer.valueOf("10");

                        listFooter.show();
                        // currentPage advances only when rows arrived, so a failed or empty page
                        // is requested again on the next load-more.
                        currentPage = pageNo;
                    }
                }
            }

            @Override
            public void onComplete() {
                if (ViewUtil.isInvalid(NewHousesListFragment.this)) {
                    return;
                }
                if (success) {
                    // An empty adapter leaves the empty page set in onSuccess untouched; otherwise
                    // the footer shows "no more" or the loading state.
                    if (houseAdapter.getCount() == 0) {
                        // 空视图
                    } else {
                        if (noMoreData) {
                            // 没有更多
                            listFooter.showNoMore();
                        } else {
                            listFooter.showLoading();
                        }
                    }
                } else {
                    // On failure, an append offers retry in the footer, and a refresh replaces the
                    // list area with the error page.
                    if (add) {
                        listFooter.showRetry();
                    } else {
                        loadLayoutHelper.showError();
                    }
                }
                // Only a refresh started the pull animation, so only a refresh has to stop it.
                if (!add) {
                    refreshListView.onRefreshComplete();
                }
                loading = false;
            }
        });
        r.addParam("city", LocationConfig.cityCode);
        r.addParam("page", "" + pageNo);
        // Page size 10 matches the threshold used for noMoreData.
        r.addParam("pcount", "10");

        //筛选数据
        if (StringUtils.isNotEmpty(hostActivity.getNewHouseConditionValues())) {
            StringBuilder c_condition = new StringBuilder();
            ConditionData data;
            for (Map.Entry<String, ConditionData> entry : hostActivity.getNewHouseConditionValues().entrySet()) {
                data = entry.getValue();
                r.addParam(entry.getKey(), data.getTransferValue());
                c_condition.append(data.getDisplayName()).append("_");
            }
            // Removes the trailing underscore that the last loop pass appended.
            c_condition.deleteCharAt(c_condition.length() - 1);

            // 楼盘统计
            EventTracker.trackConditions(appContext, "楼盘列表", c_condition.toString());
        }
        r.send("house/lists.json");
    }

    //插入热门房子标签+中间4个item显示的房子
    private void insertHotTagsItem(NewHouseInfo infoHotTags) {
        if (null != infoHotTags && !houseAdapter.isEmpty()) {
            // Inserts at index 10, or at the end for shorter lists: 6 rows put it at index 6, 25
            // rows make it the eleventh row.
            int insertPosition = houseAdapter.getCount() < 10 ? houseAdapter.getCount() : 10;
            houseAdapter.insert(infoHotTags, insertPosition);
        }
    }

    //过滤一部分信息,过滤数据,数据统计
    private List<NewHouseInfo> filterHouses(List<NewHouseInfo> infos) {
        // Null or empty input returns null, which requestHouses treats like an empty page.
        if (StringUtils.isEmpty(infos)) {
            return null;
            //直接返回空
        }
        //有筛选条件时去除列表里的置顶数据
        List<NewHouseInfo> houseInfos = new ArrayList<NewHouseInfo>();

        for (NewHouseInfo info : infos) {
            // With any filter active, promoted rows are dropped; their impressions are not
            // reported because the skip comes first.
            if (StringUtils.isNotEmpty(hostActivity.getNewHouseConditionValues()) && "1".equals(info.is_top)) {
                continue;
            }
            //数据统计
            if (StringUtils.isNotEmpty(info.imp_url)) {
                // An impression is reported for each kept row that has an imp_url, once per
                // response.
                ImpressionReporter.report(info.imp_url, null);
            }
            houseInfos.add(info);
        }
        return houseInfos;
    }

    //请求热门标签的信息
    private void requestHotTags() {
        // Prevents parallel hot-tags requests; the flag is cleared in onComplete only while the
        // fragment is still attached.
        if (hotTagsLoading) return;
        hotTagsLoading = true;
        HttpRequest r = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public boolean onFailure(String error, String msg) {
                return isDetached() || (getActivity() == null || getActivity().isFinishing());
            }

            @Override
            public void onSuccess(JSONObject root) {
                if (isDetached() || (getActivity() == null || getActivity().isFinishing())) {
                    return;
                }
                // Marked loaded before the body is checked, so an empty or tagless response is not
                // requested again.
                hotTagsLoaded = true;

                JSONObject obj = getEntryObjectFromResponse(root);
                if (StringUtils.isEmpty(obj)) {
                    return;
                }
                List<HouseHotTagData> hotTagsList = parseHotTags(obj.optJSONObject("tags"));
                if (!StringUtils.isEmpty(hotTagsList)) {
                    // The hot tags travel as a NewHouseInfo flagged isHouseSpecialTags so the
                    // adapter can render them as a list row.
                    NewHouseInfo info = new NewHouseInfo();
                    info.isHouseSpecialTags = true;
                    info.houseSpecialTags = hotTagsList;
                    hotTagsInfo = info;

                    // Inserted into the list currently shown; later appended pages go after it,
                    // and a refresh re-inserts it through insertHotTagsItem.
                    insertHotTagsItem(hotTagsInfo);
                }
            }

            @Override
            public void onComplete() {
                if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hotTagsLoading = false;
            }
        });
        r.addParam("city", LocationConfig.cityCode);
        r.send("house/hot_tags.json");
    }

    //解析热门标签
    public List<HouseHotTagData> parseHotTags(JSONObject object) {
        // Every key of the tags object becomes a HouseHotTagData paired with its string value, in
        // the object's key iteration order; empty input yields null.
        if (!StringUtils.isEmpty(object)) {
            Iterator<String> keys = object.keys();

            List<HouseHotTagData> array = new ArrayList<HouseHotTagData>();
            while (keys.hasNext()) {
                String key = keys.next();
                array.add(new HouseHotTagData(key, object.optString(key)));
            }
            return array;
        }
        return null;
    }

    private boolean loadMoreIfNeeded() {
        // Offline, the footer briefly shows loading and then switches to retry after 300 ms, and
        // no request is made.
        if (!AppUtils.NetworkUtil.isNetworkAvailable(appContext)) {
            listFooter.showLoading();
            ViewUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listFooter.showRetry();
                }
            }, 300);
            return false;
        }
        // Refuses while a request is running or after the last page, so scroll events cannot start
        // duplicate page loads.
        if (loading || noMoreData) {
            // 正在加载
            // 没有更多数据
            return false;
        }
        // The flag is set before sending, so a second scroll event arriving first is rejected.
        loading = true;

        requestHouses(true, currentPage + 1);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled login, leaves pendingSubscribeInfo
        // unused.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 1000:
                openConsultChat(pendingSubscribeInfo);
                break;
        }
    }

    //跳转房源指定经纪人
    private void openConsultChat(NewHouseInfo info) {
        // Null occurs when no house was recorded before the login dialog, and then nothing opens.
        if (null == info) {
            return;
        }
        // Subscribes only if the house is not yet a favorite; the callbacks ignore the outcome,
        // and the chat opens at once without waiting for it.
        if (!FavoriteUtil.isFavorite(appContext, info.leim, info.hid, info.city)) {
            CareBean bean = FavoriteUtil.createCareBean(HousesDetailActivity.SubscriptionType.ASK_SUBSCRIPTION,
                    info.name, info.city, info.pic_s, info.leim, info.hid, info.phone_extension);
            FavoriteUtil.addFavorite(appContext, bean, new FavoriteUtil.FavoriteAddCallback() {
                @Override
                public void onSuccess() {
                    //订阅房源成功
                }

                @Override
                public void onFailure(String msg) {
                    //订阅房源过程中失败
                }
            });
        }

        // 进入聊天页面
        Intent in = new Intent(hostActivity, ChatActivity.class);
        in.putExtra("consultant_list", true);
        in.putExtra("to_uid", info.leim);
        in.putExtra("from_logo", info.pic_s);
        in.putExtra("topic_name", info.name);
        // The message group is built from the house's leim value with the suffix
        // "@group/newhouse".
        in.putExtra("msg_group", info.leim + "@group/newhouse");
        in.putExtra("chat_type", 2);
        in.putExtra("chat_hid", info.hid);
        in.putExtra("chat_phone", info.tel400);
        in.putExtra("chat_city", info.city);
        in.putExtra("is_support", true);
        startActivity(in);
    }

    //专题统计
    private void trackIndexRecommend(String type, String content, String link) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("table", "index_recommend");
        params.put("x", String.valueOf(LocationConfig.longitude));
        params.put("y", String.valueOf(LocationConfig.latitude));
        params.put("city", LocationConfig.cityCode);
        params.put("type", type);
        params.put("content", content);
        params.put("link", link);
        params.put("model", Build.MODEL);

        PageTracker.track(appContext, params);
    }
}
