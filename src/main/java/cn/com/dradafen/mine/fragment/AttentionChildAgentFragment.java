/*
 * Shows a paged, pull-to-refresh list of AttentionFansBean entries fetched from the
 * appnew_ufavorite/index endpoint, with the list kind given by the type argument. newInstance
 * stores type in the arguments and onCreate reads it back. createView then builds the views, wires
 * the listeners and loads page 1, in that order because each step uses what the one before it set
 * up. agentList is the one list shared with the adapter: getData replaces it on page 1 and appends
 * on later pages, and currentpage tracks which page to ask for. Only for type "followedagent" does
 * each row get a swipe menu whose single item unfollows that entry and removes it from the list.
 */
package cn.com.dradafen.mine.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.mine.adapter.AttentionAgentAdapter;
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

public class AttentionChildAgentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadMoreListener {

    private View view;
    private RefreshLayout attention_refresh;
    private SwipeMenuListView lv_attention;
    private String type;
    /**
     * 1-based page number sent in the q parameter; onRefresh sets it to 1, onLoadMore increments
     * it, and a failed request after page 1 decrements it.
     */
    private int currentpage = 1;
    /**
     * Page size sent with each request; a reply with fewer entries is treated as the last page and
     * turns load-more off.
     */
    private final int pagesize = 10;
    /**
     * Passed by reference to the adapter, so every change here must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private final List<AttentionFansBean> agentList = new ArrayList<>();
    private AttentionAgentAdapter adapter;

    //默认空参
    public AttentionChildAgentFragment() {

    }

    //工厂方法
    public static AttentionChildAgentFragment newInstance(String type) {
        AttentionChildAgentFragment attentionChildFragment = new AttentionChildAgentFragment();
        // Keeping type in the arguments lets it survive when Android recreates the fragment
        // through the empty constructor.
        Bundle args = new Bundle();
        args.putString("type", type);
        attentionChildFragment.setArguments(args);
        return attentionChildFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays null; the constant-first equals checks then treat it as not
        // "followedagent", so no swipe menu is added.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    //移除一项并刷新列表
    public void remove(int position) {
        // position must be a valid index into agentList, or ArrayList throws; when the last entry
        // goes, the empty view gets a message chosen by type.
        agentList.remove(position);
        if (agentList.size() == 0) {
            if ("followedagent".equals(type)) {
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
        if ("followedagent".equals(type)) {
            addSwipeMenu();
        }
        adapter = new AttentionAgentAdapter(getActivity(), type, agentList);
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
                // addSwipeMenu adds exactly one item, so index 0 is the unfollow action.
                if (index == 0) {
                    // An entry with an empty rid is removed locally with a success toast and no
                    // server call; otherwise the unfollow request is sent with its puid.
                    if (TextUtils.isEmpty(agentList.get(position).getRid())) {
                        showToast("取消关注成功");
                        remove(position);
                    } else {
                        final AttentionFansBean unfollowed = agentList.get(position);
                        ApiUtils.collect(getActivity(), agentList.get(position).getPuid(), "follow", "person", "delete", new HttpRequestUtil.RequestCallBack() {
                            @Override
                            public void requestFailure(int errorNo, String strMsg) {
                                // On failure only the message is shown and the row stays.
                                showToast(strMsg);
                            }

                            @Override
                            public void requestSuccess(String result) {
                                showToast("取消关注成功");
                                // Looks up the tapped entry again, since the list may have been
                                // refreshed or paged meanwhile; nothing is removed if it is gone.
                                int current = agentList.indexOf(unfollowed);
                                if (current >= 0) {
                                    remove(current);
                                }
                            }
                        });
                    }
                }
            }
        });
        lv_attention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                AttentionFansBean attentionFansBean = agentList.get(position);
                String status = attentionFansBean.getStatus();
                // Only entries whose status is "1" open a page; a tap on any other row is tracked
                // but does nothing else.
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
                AttentionFansBean attentionFansBean = agentList.get(menu.getPosition());
                SwipeMenuItem offItem = new SwipeMenuItem(getActivity());
                // 120 dp is converted to pixels so the button keeps the same physical width across
                // screen densities.
                offItem.setBackground(new ColorDrawable(getResources().getColor(R.color.title_red)));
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
        // Inflated without a parent and not attached; the container argument is unused.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.esf_item_child_house_attention, null, false);
        // initView must run before setListener, which uses the views it looks up, and getData
        // comes last because its callback updates the adapter created in initView.
        initView(view);
        setListener();
        getData();
        return view;
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", type);
        // Encodes page and size in one value; page 2 with size 10 gives "n2-m10".
        requestParams.put("q", "n" + currentpage + "-m" + pagesize);
        new HttpRequestUtil(getActivity()).doAsyncRequestGet(HttpConstant.getUrl("appnew_ufavorite/index"), requestParams, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int errorNo, String strMsg) {
                // Stops both spinners so the user can retry; a failed load-more rolls currentpage
                // back so the same page is requested again.
                if (currentpage > 1) {
                    currentpage--;
                }
                showToast(strMsg);
                attention_refresh.setRefreshing(false);
                attention_refresh.setLoading(false);
            }

            @Override
            public void requestSuccess(String result) {
                // parseArray may yield null, which the checks below treat like an empty page.
                List<AttentionFansBean> attentionFansBeans = JSON.parseArray(result, AttentionFansBean.class);
                // Page 1 replaces the old entries, so a refresh never leaves rows from an earlier
                // load; later pages are appended.
                if (currentpage == 1) {
                    agentList.clear();
                }
                if (attentionFansBeans != null && attentionFansBeans.size() != 0) {
                    agentList.addAll(attentionFansBeans);
                }
                adapter.notifyDataSetChanged();
                attention_refresh.setRefreshing(false);
                // A full page keeps load-more enabled: 10 entries leave it on, while 7 entries or
                // a null result turn it off because no further page is expected.
                attention_refresh.setLoadMoreEnable(attentionFansBeans == null || attentionFansBeans.size() < pagesize ? false : true);
                attention_refresh.setLoading(false);

                if (agentList.size() > 0) {
                    hideEmptyView();
                } else {
                    if ("followedagent".equals(type)) {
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
        // Advances before the request so getData asks for the page after the last one loaded.
        currentpage++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the success callback clear agentList before adding the fresh
        // entries.
        currentpage = 1;
        getData();
    }
}
