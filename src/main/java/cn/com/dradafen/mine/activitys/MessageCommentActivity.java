/*
 * Shows a paged list of msgtype 2 messages from appnew_notice/index, with pull-to-refresh and
 * load-more. currentpage is the shared page cursor: refresh resets it to 1, load-more advances it
 * before requesting, and a failed request rolls it back. list holds the last page as parsed, and
 * topicList holds every page loaded so far and feeds the adapter. The load-more handler uses the
 * size of list to decide whether another page exists.
 */
package cn.com.dradafen.mine.activitys;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.mine.adapter.MineTopicAdapter;
import cn.com.dradafen.mine.bean.MessageCommentBean;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.RecycleViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 评论
 */


public class MessageCommentActivity extends TitleActivity {
    private SwipeRefreshLayout refresh;
    private RecyclerView rv_topic;
    private final List<MessageCommentBean> topicList = new ArrayList<>();
    /**
     * Reassigned on each successful response. If parsing yields null, load-more requests are
     * ignored until a later success sets it again.
     */
    private List<MessageCommentBean> list = new ArrayList<>();
    private MineTopicAdapter adapter;
    private int currentpage = 1;
    /**
     * A page holding fewer than 10 items is taken as the last one.
     */
    private final int pagesize = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_mine_topic);
        setTitle("评论");
        initView();
        setListener();
        // The first load passes true for isShow. Refresh and load-more pass false.
        getData(true);
    }


    /**
     * 获取数据
     */
    private void getData(boolean isShow) {
        RequestParams params = new RequestParams();
        params.put("msgtype", "2");
        params.put("currentpage", currentpage);
        params.put("pagesize", pagesize);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(this);
        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_notice/index"), params, new HttpRequestUtil.RequestCallBack() {

            @Override
            public void requestFailure(int status, String info) {
                showToast(info);

                refresh.setRefreshing(false);
                // For page 1 there is nothing to roll back. For later pages the increment from
                // onLoadMoreRequested is undone and the adapter leaves its loading state through
                // loadMoreFail.
                if (currentpage > 1) {
                    currentpage--;
                    adapter.loadMoreFail();
                }


            }

            @Override
            public void requestSuccess(String response) {
                list = com.alibaba.fastjson.JSON.parseArray(response, MessageCommentBean.class);
                // Page 1 replaces the shown items, so a refresh does not duplicate them. Later
                // pages are appended.
                if (currentpage == 1) topicList.clear();
                if (null != list && list.size() != 0) {
                    topicList.addAll(list);
                    adapter.notifyDataSetChanged();
                }

                // Called even for an empty page. The next load-more request then sees a list
                // shorter than pagesize and ends paging.
                adapter.loadMoreComplete();

                refresh.setRefreshing(false);


                // The empty view depends on all loaded items, not on this page alone, so an empty
                // page 3 after two full pages still shows the list.
                if (topicList.size() > 0) hideEmptyView();
                else showEmptyView("暂无数据");

            }
        }, isShow);
    }
    /**
     * 初始化view
     */
    private void initView() {
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        rv_topic = (RecyclerView) findViewById(R.id.rv_topic);
        adapter = new MineTopicAdapter(this, topicList);
        rv_topic.setAdapter(adapter);

        // Adds a 10 dp gap between items, painted with bg_gray.
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtils.dip2px(this, 10));
        divider.setPaintColor(R.color.bg_gray);
        rv_topic.addItemDecoration(divider);

        rv_topic.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * 监听事件
     */
    private void setListener() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                         @Override
                                         public void onRefresh() {
                                             currentpage=1;
                                             getData(false);
                                         }
                                     }
        );
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: if page 2 returned 10 items, the next request asks for page 3. If it
                // returned 7, loadMoreEnd stops further requests.
                if (null != list) {
                    if (list.size() < pagesize) {
                        adapter.loadMoreEnd();
                    } else {
                        // The page number moves ahead before the request and is rolled back on
                        // failure.
                        currentpage++;
                        getData(false);
                    }
                }

            }
        }, rv_topic);
    }

}
