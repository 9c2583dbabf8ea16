/*
 * Shows the user's circles as a paged list with pull-to-refresh and load-more. getData sends a GET
 * to "appnew_group/mygroup" with currentpage and a page size of 10. It parses the reply into list,
 * which holds the last page received, and appends it to circleList, which backs the adapter.
 * Refresh resets to page 1, so the first page clears the old items. Load-more advances the page
 * only when the previous page came back full. A failed later page steps currentpage back, so the
 * next load-more asks for the same page again.
 */
package cn.com.dradafen.mine.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.circle.activity.CircleDetailActivity;
import cn.com.dradafen.mine.adapter.MineCircleAdapter;
import cn.com.dradafen.mine.bean.CircleBean;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能描述 我的圈子
 */
public class MineCircleActivity extends TitleActivity {

    private RecyclerView rv_mine_circle;
    private SwipeRefreshLayout refresh;

    /**
     * A 1-based page counter: raised by load-more, lowered again on failure, and reset to 1 by
     * refresh.
     */
    private int currentpage = 1;
    private final int pagesize = 10;

    /**
     * Created once and given to the adapter in initView. Responses clear it or append to it
     * instead of replacing it, then notify the adapter.
     */
    private final List<CircleBean> circleList = new ArrayList<>();

    private void getData(boolean showLoadDialog) {
        RequestParams params = new RequestParams();
        params.put("currentpage", currentpage);
        params.put("pagesize", pagesize);
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl("appnew_group/mygroup"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int code, String msg) {
                showToast(msg);
                refresh.setRefreshing(false);
                // Only a load-more failure is undone. A failed first page leaves the items already
                // shown in place.
                if (currentpage > 1) {
                    currentpage--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void requestSuccess(String val) {
                // The parsed page is kept in list because onLoadMoreRequested checks its size to
                // decide whether more pages exist. The null check below covers a null parse
                // result.
                list = com.alibaba.fastjson.JSON.parseArray(val, CircleBean.class);
                // Page 1 replaces everything, which is how a pull-to-refresh discards stale items.
                if (currentpage == 1) circleList.clear();
                if (null != list) {
                    circleList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                adapter.loadMoreComplete();
                refresh.setRefreshing(false);
                // The empty view depends on the whole accumulated list, not just the page that was
                // just received.
                if (circleList.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView("暂无数据");
                }
            }
        }, showLoadDialog);
    }

    private List<CircleBean> list = new ArrayList<>();
    private MineCircleAdapter adapter;

    private void initView() {
        rv_mine_circle = (RecyclerView) findViewById(R.id.rv_mine_circle);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        adapter = new MineCircleAdapter(this, circleList);
        rv_mine_circle.setAdapter(adapter);
        // The 1 is the vertical orientation, so dividers are drawn between rows.
        rv_mine_circle.addItemDecoration(new DividerItemDecoration(this, 1));
        rv_mine_circle.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MineCircleActivity.this, CircleDetailActivity.class);
                // The position indexes circleList, the same list the adapter displays.
                intent.putExtra("gid", circleList.get(position).getGid());
                startActivity(intent);
            }
        });
    }

    private void setListener() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentpage = 1;
                getData(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A short page marks the end. For example, 7 items (fewer than 10) end loading,
                // while 10 items move to the next page. If the total is an exact multiple of 10,
                // one extra request runs and returns a short page.
                if (list == null || list.size() < pagesize) adapter.loadMoreEnd(true);
                else {
                    currentpage++;
                    getData(false);
                }
            }
        }, rv_mine_circle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_mine_circle);
        setTitle("我的圈子");
        initView();
        setListener();
        // Only the first load shows the loading dialog. Refresh and load-more pass false and rely
        // on their own indicators.
        getData(true);
    }
}
