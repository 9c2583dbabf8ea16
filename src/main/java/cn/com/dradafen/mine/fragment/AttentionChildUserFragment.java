/*
 * Lists AttentionFansBean entries page by page from the appnew_ufavorite/index endpoint; the type
 * argument decides which list the server returns and which empty message appears. The fragment is
 * created through newInstance and reads type in onCreate. In createView it sets up the views, then
 * the listeners, then requests page 1. userList is shared with the adapter and is changed only by
 * getData, which clears it on page 1 and appends otherwise, and by remove. For type
 * "followedperson", rows get a swipe menu whose one item sends an unfollow request with the
 * entry's rid and drops the row once the server confirms.
 */
package cn.com.dradafen.mine.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.mine.adapter.AttentionFansAdapter;
import cn.com.dradafen.mine.bean.AttentionFansBean;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.RefreshLayout;
import cn.com.dradafen.views.swipelistview.SwipeMenu;
import cn.com.dradafen.views.swipelistview.SwipeMenuCreator;
import cn.com.dradafen.views.swipelistview.SwipeMenuItem;
import cn.com.dradafen.views.swipelistview.SwipeMenuListView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class AttentionChildUserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadMoreListener {

    private View view;
    private RefreshLayout attention_refresh;
    private SwipeMenuListView lv_attention;
    private String type;
    /**
     * Page number for the q parameter, starting at 1; it moves up on load-more, back to 1 on
     * refresh and down by one when a later page fails.
     */
    private int currentpage = 1;
    private final int pagesize = 10;
    /**
     * Same list instance the adapter reads, so it stays final and every change is followed by
     * notifyDataSetChanged.
     */
    private final List<AttentionFansBean> userList = new ArrayList<>();
    private AttentionFansAdapter adapter;

    //默认空参
    public AttentionChildUserFragment() {

    }

    //工厂方法
    public static AttentionChildUserFragment newInstance(String type) {
        AttentionChildUserFragment attentionChildFragment = new AttentionChildUserFragment();
        Bundle args = new Bundle();
        // type travels in the arguments so it is restored when Android recreates the fragment with
        // the empty constructor.
        args.putString("type", type);
        attentionChildFragment.setArguments(args);
        return attentionChildFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments type remains null, so neither the swipe menu nor the "followedperson"
        // empty message is used.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    //移除一项并刷新列表
    public void remove( int position) {
        // Throws if position is outside userList; emptying the list switches to the empty view,
        // with wording picked by type.
        userList.remove(position);
        if (userList.size() == 0) {
            if ("followedperson".equals(type)) {
                showEmptyView("还没有在" + AppDataManager.getCityName(getActivity()) + "关注用户，找个靠谱的人问问吧");
            } else {
                showEmptyView(AppDataManager.getCityName(getActivity()) + "还没有用户关注我哦，去发个动态试试！");
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initView(View view) {
        attention_refresh = (RefreshLayout) view.findViewById(R.id.attention_refresh);
        lv_attention = (SwipeMenuListView) view.findViewById(R.id.lv_attention);
        // Only this list type gets the unfollow menu; other types show plain rows.
        if ("followedperson".equals(type)) {
            addSwipeMenu();
        }
        adapter = new AttentionFansAdapter(getActivity(), type, userList);
        lv_attention.setAdapter(adapter);
    }

    private void setListener() {
        attention_refresh.setEnabled(true);
        attention_refresh.initLoadMore(lv_attention);

        attention_refresh.setOnRefreshListener(this);
        attention_refresh.setOnLoadMoreListener(this);

        lv_attention.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                if (index == 0) {

                    // Unlike the agent list, every unfollow here goes to the server, identified by
                    // rid, and the row is removed only on success.
                    final AttentionFansBean tappedBean = userList.get(position);
                    ApiUtils.collect(getActivity(), tappedBean.getRid(), "follow", "person", "delete", new HttpRequestUtil.RequestCallBack() {
                        @Override
                        public void requestFailure(int errorNo, String strMsg) {
                            // A failed request leaves the row in place and shows the server's
                            // message.
                            showToast(strMsg);
                        }

                        @Override
                        public void requestSuccess(String result) {
                            showToast("取消关注成功");
                            // The row is looked up again, since a refresh before the reply
                            // arrives can shift or replace it.
                            int currentPosition = userList.indexOf(tappedBean);
                            if (currentPosition >= 0) {
                                remove( currentPosition);
                            }
                        }
                    });
                }
            }
        });

        lv_attention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                AttentionFansBean attentionFansBean = userList.get(position);
                String status = attentionFansBean.getStatus();
                // Rows whose status is not "1" are tracked for analytics but do not navigate.
                if ("1".equals(status)) {
                    //跳转
                    String rid = attentionFansBean.getRid();
                    Utils.gotoShop(getActivity(), rid, attentionFansBean.getTpl(), attentionFansBean.getRole());
                }
            }
        });
    }

    private void addSwipeMenu() {
        lv_attention.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem offItem = new SwipeMenuItem(getActivity());
                offItem.setBackground(new ColorDrawable(getResources().getColor(R.color.title_red)));
                // Width is given as 120 dp and converted to pixels for the device density.
                offItem.setWidth(Utils.dp2px(getActivity(), 120));
                offItem.setTitle("取消关注");
                offItem.setTitleColor(Color.WHITE);
                offItem.setTitleSize(16);
                menu.addMenuItem(offItem);
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent and not attached; createView's container is
        // ignored.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.esf_item_child_house_attention, null, false);
        // Order matters: setListener needs the views from initView, and getData's reply updates
        // the adapter made there.
        initView(view);
        setListener();
        getData();
        return view;
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", type);
        // For example, page 3 with size 10 is sent as "n3-m10".
        requestParams.put("q", "n" + currentpage + "-m" + pagesize);
        new HttpRequestUtil(getActivity()).doAsyncRequestGet(HttpConstant.getUrl("appnew_ufavorite/index"), requestParams, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int errorNo, String strMsg) {
                showToast(strMsg);
                // Page 1 is never decremented, so a failed refresh still leaves currentpage at 1.
                if (currentpage > 1) {
                    currentpage--;
                }
                attention_refresh.setRefreshing(false);
                attention_refresh.setLoading(false);
            }

            @Override
            public void requestSuccess(String result) {
                // A null result from parseArray is handled like an empty page.
                List<AttentionFansBean> attentionFansBeans = JSON.parseArray(result, AttentionFansBean.class);
                if (currentpage == 1) {
                    userList.clear();
                }
                if (attentionFansBeans != null && attentionFansBeans.size() != 0) {
                    userList.addAll(attentionFansBeans);
                }
                adapter.notifyDataSetChanged();
                attention_refresh.setRefreshing(false);
                // Load-more stays on only after a full page: 10 entries keep it, while 4 entries
                // or null disable it.
                attention_refresh.setLoadMoreEnable(attentionFansBeans == null || attentionFansBeans.size() < pagesize ? false : true);
                attention_refresh.setLoading(false);

                // The empty view follows the list as a whole, so a short later page never shows it
                // while earlier rows remain.
                if (userList.size() > 0) {
                    hideEmptyView();
                } else {
                    if ("followedperson".equals(type)) {
                        showEmptyView("还没有在" + AppDataManager.getCityName(getActivity()) + "关注用户，找个靠谱的人问问吧");
                    } else {
                        showEmptyView(AppDataManager.getCityName(getActivity()) + "还没有用户关注我哦，去发个动态试试！");
                    }
                }
            }
        }, false);
    }

    @Override
    public void onLoadMore() {
        // currentpage is reverted if the request fails, so the failed page is requested again on
        // the next load.
        currentpage++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next successful reply replace userList rather than extend it.
        currentpage = 1;
        getData();
    }
}
