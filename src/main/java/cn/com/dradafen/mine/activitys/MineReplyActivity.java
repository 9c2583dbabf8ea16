/*
 * Shows the user's replies for the puid passed in the intent, with pull-to-refresh and load-more.
 * getData requests one page of "appnew_topic/mycomment" and remembers which page it asked for.
 * Responses for a page that is no longer current are ignored on success and not rolled back on
 * failure. initData builds the adapter on the first successful response and attaches load-more to
 * it, then appends or replaces rows. The server's total_page decides whether more pages follow.
 * onLoadMoreRequested and the refresh listener both only set currentpage and call getData.
 */
package cn.com.dradafen.mine.activitys;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.mine.adapter.MineReplyAdapter;
import cn.com.dradafen.mine.bean.MineTopicBean;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.CustomEmptyView;
import cn.com.dradafen.views.RecycleViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MineReplyActivity extends TitleActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout refresh;
    private RecyclerView recycler;

    /**
     * Read from the intent and sent with every request. It is null if the extra is absent.
     */
    private String puid;
    private int currentpage = 1;
    private MineReplyAdapter adapter;

    private void getData(final boolean showLoading) {
        RequestParams params = new RequestParams();
        params.put("puid", puid);
        params.put("page", currentpage);
        // Captured so the callbacks can tell whether currentpage moved while the request was in
        // flight, for example when a refresh reset it to 1.
        final int page = currentpage;
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl("appnew_topic/mycomment"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestEnd() {
                // requestEnd stops the refresh spinner whatever the outcome, which is why
                // requestFailure does not stop it.
                if (showLoading) {
                    closeLoadDialog();
                }
                refresh.setRefreshing(false);
            }

            @Override
            public void requestFailure(int code, String msg) {
                showToast(msg);
                // Example: page 2 is loading, a refresh sets currentpage to 1, and page 2 then
                // fails. Because 2 != 1, there is no decrement and no loadMoreFail.
                if (page == currentpage && page > 1) {
                    currentpage--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void requestStart() {
                if (showLoading) {
                    showLoadDialog();
                }
            }

            @Override
            public void requestSuccess(String result) {
                // A late reply for a superseded page is dropped so it cannot append to, or
                // overwrite, the newer list.
                if (page != currentpage) {
                    return;
                }
                MineTopicBean data = com.alibaba.fastjson.JSON.parseObject(result, MineTopicBean.class);
                initData(data);
            }
        });
    }

    /**
     * Load-more is attached only here, when the first data arrives. Until one request succeeds the
     * adapter is null and only pull-to-refresh can retry.
     */
    private void initData(MineTopicBean data) {
        if (adapter == null) {
            adapter = new MineReplyAdapter(this, data.getList());
            adapter.setEmptyView(CustomEmptyView.builder(this).setImgRes(R.mipmap.esf_icon_no_data).setContent("暂无数据"));
            recycler.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this, recycler);
        } else {
            if (currentpage == 1) {
                // Page 1 replaces the rows; any other page appends them.
                adapter.setNewData(data.getList());
            } else {
                adapter.addData(data.getList());
            }
        }
        // Example: with total_page 3, pages 1 and 2 allow more loading and page 3 ends it. A
        // total_page of 0 ends loading after the first page.
        if (currentpage < data.getTotal_page()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void initView() {
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        recycler = (RecyclerView) findViewById(R.id.rv_topic);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setNestedScrollingEnabled(false);
        // The gap between items is 10dp converted to pixels for this screen.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, OrientationHelper.VERTICAL, DisplayUtils.dip2px(this, 10.0F));
        recycleViewDivider.setPaintColor(R.color.bg_gray);
        recycler.addItemDecoration(recycleViewDivider);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh only resets the counter; the page-1 reply then replaces the rows in
                // initData.
                currentpage = 1;
                getData(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_mine_topic);
        puid = getIntent().getStringExtra("puid");
        setTitle("我的回帖");
        initView();
        getData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is increased before the request and is lowered again if the request fails,
        // so a retry asks for the same page.
        currentpage++;
        getData(false);
    }
}
