/*
 * Shows a paged list of msgtype 3 messages from appnew_notice/index, with pull-to-refresh and
 * load-more, using the same paging scheme as the comment list. currentpage is the shared cursor:
 * refresh sets it to 1, load-more increments it before requesting, and a failed request steps it
 * back. list keeps only the most recent parsed page, while topicList accumulates pages for the
 * MessageQuestionAdapter. The size of list decides whether load-more fetches again or ends.
 */
package cn.com.dradafen.mine.activitys;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.mine.adapter.MessageQuestionAdapter;
import cn.com.dradafen.mine.bean.MessageQuestionBean;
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
 * 问答
 */


public class MessageQuestionActivity extends TitleActivity {
    private SwipeRefreshLayout refresh;
    private RecyclerView rv_topic;
    private final List<MessageQuestionBean> topicList = new ArrayList<>();
    /**
     * Holds the last page returned by the server. A null parse result makes load-more do nothing
     * until a later success replaces it.
     */
    private List<MessageQuestionBean> list = new ArrayList<>();
    private MessageQuestionAdapter adapter;
    private int currentpage = 1;
    /**
     * Requested page size. A shorter page means there are no more pages.
     */
    private final int pagesize = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_mine_topic);
        setTitle("问答");
        initView();
        setListener();
        // Only this first load passes true for isShow. Refresh and load-more pass false.
        getData(true);
    }


    /**
     * 获取数据
     */
    private void getData(boolean isShow) {
        RequestParams params = new RequestParams();
        params.put("msgtype", "3");
        params.put("currentpage", currentpage);
        params.put("pagesize", pagesize);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(this);
        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_notice/index"), params, new HttpRequestUtil.RequestCallBack() {

            @Override
            public void requestFailure(int status, String info) {
                showToast(info);

                refresh.setRefreshing(false);
                // A failed first page keeps currentpage at 1. A failed later page undoes the
                // load-more increment so the same page is asked for again, and loadMoreFail leaves
                // the loading state.
                if (currentpage > 1) {
                    currentpage--;
                    adapter.loadMoreFail();
                }


            }

            @Override
            public void requestSuccess(String response) {
                list = com.alibaba.fastjson.JSON.parseArray(response, MessageQuestionBean.class);
                // Page 1 replaces the existing items, which keeps a refresh from doubling them.
                // Later pages are added to the end.
                if (currentpage == 1) topicList.clear();
                if (null != list && list.size() != 0) {
                    topicList.addAll(list);
                    adapter.notifyDataSetChanged();
                }

                // Runs for empty pages too. The next load-more request sees fewer than pagesize
                // items and calls loadMoreEnd.
                adapter.loadMoreComplete();

                refresh.setRefreshing(false);


                // The empty view depends on the accumulated items, so it appears only when no page
                // has yielded anything.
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
        adapter = new MessageQuestionAdapter(this, topicList);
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
                // Example: a full page of 10 on page 1 moves the cursor to 2 and fetches again. A
                // page of 4 ends paging without a request.
                if (null != list) {
                    if (list.size() < pagesize) {
                        adapter.loadMoreEnd();
                    } else {
                        // The page number is advanced before the request and is rolled back if the
                        // request fails.
                        currentpage++;
                        getData(false);
                    }
                }

            }
        }, rv_topic);
    }

}
