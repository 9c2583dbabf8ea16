/*
 * Shows the user's questions as a paged list with pull-to-refresh and load-more. getData sends a
 * GET to "appnew_ask/myquestion" with currentpage and a page size of 10. The reply is parsed into
 * list, the last page received, which is appended to questionList, the adapter's backing list.
 * Page 1 clears questionList first. Load-more continues only after a full page, and a failed later
 * page rolls currentpage back. Tapping a row opens the question detail screen with that row's id.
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
import cn.com.dradafen.mine.adapter.MineQuestionAdapter;
import cn.com.dradafen.mine.bean.MineQuestionBean;
import cn.com.dradafen.question.activity.QuestionDetailActivity;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineQuestionActivity extends TitleActivity {

    private RecyclerView rv_mine_question;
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
    private final List<MineQuestionBean> questionList = new ArrayList<>();

    private void getData(boolean showLoadDialog) {
        RequestParams params = new RequestParams();
        params.put("currentpage", currentpage);
        params.put("pagesize", pagesize);
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl("appnew_ask/myquestion"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int code, String msg) {
                showToast(msg);
                // The decrement undoes the increment from onLoadMoreRequested, so a retry asks for
                // the same page. A failed first page keeps whatever was already shown.
                if (currentpage > 1) {
                    currentpage--;
                    adapter.loadMoreFail();
                }
                refresh.setRefreshing(false);
            }

            @Override
            public void requestSuccess(String val) {
                // Kept in list because onLoadMoreRequested compares its size with pagesize. The
                // null check covers a null parse result.
                list = com.alibaba.fastjson.JSON.parseArray(val, MineQuestionBean.class);
                // Page 1 replaces all items, which is what a pull-to-refresh relies on.
                if (currentpage == 1) questionList.clear();
                if (null != list) {
                    questionList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                adapter.loadMoreComplete();
                refresh.setRefreshing(false);
                // The empty view depends on the whole accumulated list, not just this page.
                if (questionList.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView("暂无数据");
                }
            }
        }, showLoadDialog);
    }

    /**
     * The initial empty list means a load-more fired before the first response ends loading at
     * once.
     */
    private List<MineQuestionBean> list = new ArrayList<>();
    private MineQuestionAdapter adapter;

    private void initView() {
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        rv_mine_question = (RecyclerView) findViewById(R.id.rv_mine_question);
        adapter = new MineQuestionAdapter(this, questionList);
        rv_mine_question.setAdapter(adapter);
        // The 1 is the vertical orientation, so dividers are drawn between rows.
        rv_mine_question.addItemDecoration(new DividerItemDecoration(this, 1));
        rv_mine_question.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MineQuestionActivity.this, QuestionDetailActivity.class);
                // The position indexes questionList, the same list the adapter displays.
                intent.putExtra("id", questionList.get(position).getId());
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
                // For example, a page of 4 items (fewer than 10) ends loading, while a full page
                // of 10 requests the next page. An exact multiple of 10 costs one extra request
                // that comes back short.
                if (list == null || list.size() < pagesize) adapter.loadMoreEnd(true);
                else {
                    currentpage++;
                    getData(false);
                }
            }
        }, rv_mine_question);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_mine_question);
        setTitle("我的问答");
        initView();
        setListener();
        // Only the first load shows the loading dialog. Later loads use the refresh spinner or the
        // load-more footer.
        getData(true);
    }
}
