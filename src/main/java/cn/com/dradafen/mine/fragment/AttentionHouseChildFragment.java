/*
 * Shows one kind of favourited house as a paged, swipeable list, where type selects both what the
 * server returns and what a delete targets. createView builds the list over houseList, wires
 * refresh, load-more and the swipe menu, and loads page one. onRefresh and onLoadMore only change
 * currentpage before calling getData, which replaces houseList on page 1 and appends to it
 * otherwise. Tapping a row either hands the house back to the calling screen when from is chat, or
 * opens its detail screen. Swiping offers a single delete action that removes the row once the
 * server confirms.
 */
package cn.com.dradafen.mine.fragment;

import android.app.Activity;
import android.content.Intent;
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
import cn.com.dradafen.house.activity.HouseDetailActivity;
import cn.com.dradafen.mine.adapter.AttentionHouseAdapter;
import cn.com.dradafen.mine.bean.AttentionHouseBean;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttentionHouseChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadMoreListener {

    private String type;
    private String from;
    private String targetId;
    private View view;

    private RefreshLayout attention_refresh;
    private SwipeMenuListView lv_attention;

    private int currentpage = 1;
    private final int pagesize = 10;
    private final List<AttentionHouseBean> houseList = new ArrayList<AttentionHouseBean>();

    private AttentionHouseAdapter adapter;

    /**
     * Packs type, from and targetId into the arguments so they survive recreation; onCreate reads
     * them back.
     */
    public static AttentionHouseChildFragment newInstance(String type, String from, String targetId) {
        AttentionHouseChildFragment fragment = new AttentionHouseChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("from", from);
        bundle.putString("targetId", targetId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three stay null, so requests send a null type and a tap opens the
        // detail screen.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            from = getArguments().getString("from");
            targetId = getArguments().getString("targetId");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup vg, Bundle b) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.esf_item_child_house_attention, null, false);
        initView(view);
        setListener();
        getData();
        return view;
    }

    private void initView(View v) {
        attention_refresh = (RefreshLayout) v.findViewById(R.id.attention_refresh);

        lv_attention = (SwipeMenuListView) v.findViewById(R.id.lv_attention);
        addSwipeMenu();
        // The adapter also receives type and shares houseList, so changes to houseList appear
        // after notifyDataSetChanged.
        adapter = new AttentionHouseAdapter(getActivity(), type, houseList);
        lv_attention.setAdapter(adapter);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        attention_refresh.setEnabled(true);
        attention_refresh.initLoadMore(lv_attention);
        attention_refresh.setOnRefreshListener(this);
        attention_refresh.setOnLoadMoreListener(this);

        lv_attention.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Only index 0 exists, because addSwipeMenu adds a single item.
                switch (index) {
                    case 0:
                        // 删除
                        final AttentionHouseBean removed = houseList.get(position);
                        // type is passed so the delete targets the same kind of house that this
                        // list shows.
                        ApiUtils.collect(getActivity(), houseList.get(position).getId(), "base", type, "delete", new HttpRequestUtil.RequestCallBack() {

                            @Override
                            public void requestSuccess(String result) {
                                showToast("取消收藏成功");
                                // The list may have been refreshed or paged meanwhile, so the
                                // entry is looked up again; nothing is removed if it is gone.
                                int current = houseList.indexOf(removed);
                                if (current >= 0) {
                                    remove(current);
                                }
                            }

                            @Override
                            public void requestFailure(int code, String msg) {
                                showToast(msg);
                            }
                        });
                        break;
                }
            }
        });
        lv_attention.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                // When opened from a chat, a tap returns the chosen house to the calling activity
                // with RESULT_OK and closes that activity instead of opening details.
                if("chat".equals(from)){
                    //聊天界面发送房源
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The bean is sent as a Serializable under collectionHouseBean, next to
                    // targetId and type, so the receiver knows both the chat and the kind of
                    // house.
                    bundle.putSerializable("collectionHouseBean", (Serializable) houseList.get(position));
                    intent.putExtras(bundle);
                    intent.putExtra("targetId", targetId);
                    intent.putExtra("type", type);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }else{
                    Intent i = new Intent(getActivity(), HouseDetailActivity.class);
                    i.putExtra("houseid", houseList.get(position).getId());
                    startActivity(i);
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        // Page and size share one query value; for example, page 3 sends n3-m10.
        params.put("q", "n" + currentpage + "-m" + pagesize);

        HttpRequestUtil httpRequest = new HttpRequestUtil(getActivity());
        httpRequest.doAsyncRequestGet(HttpConstant.getUrl("appnew_ufavorite/index"), params, new HttpRequestUtil.RequestCallBack() {

            @Override
            public void requestSuccess(String result) {
                List<AttentionHouseBean> temp = JSON.parseArray(result, AttentionHouseBean.class);
                // currentpage is checked when the reply arrives, so a page-1 reply clears the old
                // rows before the fresh ones are appended.
                if (currentpage == 1) {
                    houseList.clear();
                }
                if (temp != null && temp.size() != 0) {
                    houseList.addAll(temp);
                }
                adapter.notifyDataSetChanged();
                attention_refresh.setRefreshing(false);
                // Load-more stays enabled only after a full page of 10; a shorter page or a null
                // parse means there is nothing further to load.
                attention_refresh.setLoadMoreEnable(temp == null || temp.size() < pagesize ? false : true);
                attention_refresh.setLoading(false);

                // The empty state depends on the whole list, so an empty later page still leaves
                // the earlier rows on screen.
                if (houseList.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView("还没有在" + AppDataManager.getCityName(getActivity()) + "收藏房源，去逛逛吧");
                }

            }

            @Override
            public void requestFailure(int code, String msg) {
                // A failed load-more rolls the page counter back, so the next attempt asks for the
                // same page.
                if (currentpage > 1) {
                    // For example, a failed load-more at page 4 leaves currentpage at 3, while a
                    // failed refresh at page 1 leaves it unchanged.
                    currentpage -= 1;
                }
                showToast(msg);
                attention_refresh.setRefreshing(false);
                attention_refresh.setLoading(false);
            }
        }, false);
    }

    @Override
    public void onRefresh() {
        currentpage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        currentpage += 1;
        getData();
    }

    /**
     * 创建ListView item menu
     */
    private void addSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(getActivity());
                item.setBackground(new ColorDrawable(getResources().getColor(R.color.title_red)));
                item.setWidth(Utils.dp2px(getActivity(), 120));
                item.setTitle("取消收藏");
                item.setTitleColor(Color.WHITE);
                item.setTitleSize(16);
                menu.addMenuItem(item);
            }
        };
        lv_attention.setMenuCreator(creator);
    }

    /**
     * position must be in range; after a delete reply the entry is looked up again first.
     */
    public void remove(int position) {
        houseList.remove(position);
        if (houseList.size() == 0) {
            showEmptyView("还没有在" + AppDataManager.getCityName(getActivity()) + "收藏房源，去逛逛吧");
        }
        adapter.notifyDataSetChanged();
    }
}
