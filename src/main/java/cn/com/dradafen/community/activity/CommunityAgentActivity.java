/*
 * Lists agents for the id passed in the "sina_id" intent extra, 15 per page, in a RecyclerView
 * built in code. The first page replaces the adapter data and later pages are appended. A page
 * shorter than 15 ends load-more, and a failed later page rolls the page number back.
 */
package cn.com.dradafen.community.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.house.adapter.AgentListAdapter;
import cn.com.dradafen.map.bean.AgentDetailBean;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.CustomEmptyView;
import cn.com.dradafen.views.RecycleViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class CommunityAgentActivity extends TitleActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    private RecyclerView recycler;

    private String sina_id;

    private AgentListAdapter adapter;

    private int page = 1;

    /**
     * Must stay equal to the literal "15" sent as pagesize, since the end of the list is detected
     * by comparing against it.
     */
    private final int pagesize = 15;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in code and added before initView, which configures this view.
        recycler = new RecyclerView(this);
        addView(recycler);
        initView();
    }

    private void initView() {
        sina_id = getIntent().getStringExtra("sina_id");
        setTitle("\u7ecf\u7eaa\u4eba\u5217\u8868");
        recycler.setBackgroundColor(0xffffffff);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL).setMargin(Utils.dp2px(this,15)));
        // Starts with no data, so the empty view shows until the first page arrives.
        adapter = new AgentListAdapter(null, sina_id);
        recycler.setAdapter(adapter);
        adapter.setEmptyView(new CustomEmptyView(this).setContent("\u6682\u65e0\u6570\u636e"));
        adapter.setOnLoadMoreListener(this, recycler);
        getAgentList();
    }


    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; the failure callback undoes it so the same page is
        // retried.
        page++;
        getAgentList();
    }

    private void getAgentList(){
        RequestParams params = new RequestParams();
        // A missing extra yields "minull".
        params.put("q", "mi" + sina_id);
        params.put("currentpage", "" + page);
        params.put("pagesize", "15");
        HttpRequestUtil request = new HttpRequestUtil(this);
        request.doAsyncRequestGet(HttpConstant.getUrl("appnew_agent/index"),
                params, new HttpRequestUtil.RequestCallBack() {
                    @Override
                    public void requestFailure(int returnCode, String errormsg) {
                        showToast(errormsg);
                        // A failed first page only shows the toast, as there is no load-more state
                        // to reset.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void requestSuccess(String response) {
                        List<AgentDetailBean> list = JSON.parseArray(response, AgentDetailBean.class);
                        if (page == 1){
                            adapter.setNewData(list);
                        }else {
                            adapter.addData(list);
                        }
                        // 15 results keep loading open, 7 end it; if the last page holds exactly
                        // 15, one more request is made and ends it.
                        if (list.size() < pagesize){
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreComplete();
                        }
                    }
                }, page == 1);
    }
}
