/*
 * Pages through the question list from appnew_ask/index and shows it with QuestionListAdapter. The
 * order, category and type filters come from the fragment arguments in onCreate, or from the
 * public getQuestionList overload, which also resets paging to page 1. createView builds the
 * RecyclerView, and initView requests the first page. Each response goes to initData, which
 * creates the adapter on the first response, replaces the rows when page is 1, appends otherwise,
 * and stops load-more once a page comes back short. The page field is shared between the request,
 * the load-more callback and the failure rollback.
 */
package cn.com.dradafen.question.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.question.activity.QuestionDetailActivity;
import cn.com.dradafen.question.adapter.QuestionListAdapter;
import cn.com.dradafen.question.bean.QuestionListBean;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.RecycleViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class QuestionListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recycler;
    private QuestionListAdapter adapter;
    /**
     * Page number starting at 1, sent in the query as "n<page>".
     */
    private int page = 1;
    private final int pagesize = 20;
    private String order;           //排序
    private String category;
    private String type;            //分类

    private void initData(List<QuestionListBean> list) {
        // Only the first successful response creates the adapter and registers the click and
        // load-more listeners, so they are set up once.
        if (adapter == null) {
            adapter = new QuestionListAdapter(getActivity(), list);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(this);       //item点击事件
            adapter.setOnLoadMoreListener(this, recycler);
        } else {
            if (page == 1) {
                adapter.setNewData(list);
                // A page-1 result after a filter change replaces the rows, so the list returns to
                // the top.
                recycler.scrollToPosition(0);
            } else {
                adapter.addData(list);
            }
        }

        // For example, 12 rows against a pagesize of 20 ends load-more. A full 20 lets it fire
        // again, so a final page of exactly 20 costs one more request that comes back short.
        if (list.size() < pagesize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL);
        divider.setMargin(Utils.dp2px(getActivity(), 15));
        recycler.addItemDecoration(divider);

        getQuestionList();
    }

    /**
     * The filters travel in the argument bundle so they are restored with the fragment, and
     * onCreate reads them back.
     */
    public static QuestionListFragment newInstance(String order, String category, String type) {
        QuestionListFragment questionListFragment = new QuestionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order", order);
        bundle.putString("category", category);
        bundle.putString("type", type);
        questionListFragment.setArguments(bundle);
        return questionListFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list view is created in code with no layout file. Each time the view is built,
        // initView fetches the current page again.
        recycler = new RecyclerView(getActivity());
        initView();

        return recycler;
    }

    /**
     * Entry point for a filter change. Resetting page to 1 makes initData replace the rows instead
     * of appending.
     */
    public void getQuestionList(String order, String category, String type) {
        this.order=order;
        this.category=category;
        this.type=type;
        page=1;
        getQuestionList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            order = getArguments().getString("order");
            category = getArguments().getString("category");
            type = getArguments().getString("type");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MobclickAgent.onEvent(getActivity(), "KPqa_qadetails_tap");
        QuestionListBean list=(QuestionListBean)adapter.getItem(position);
        if(list!=null) {
            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
            // The detail screen receives the question's id under the "id" extra.
            intent.putExtra("id", list.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request and is rolled back if it fails, so the retry
        // asks for the same page.
        page++;
        getQuestionList();
    }

    private void getQuestionList() {
        RequestParams params = new RequestParams();
        StringBuilder q = new StringBuilder();
        // For page 2, order "a", an empty category and type "b", the query is "n2-m20-a-b". Empty
        // filters are skipped with no placeholder, so later tokens move forward.
        q.append("n").append(page);
        q.append("-m").append(pagesize);
        if (!TextUtils.isEmpty(order)) {
            q.append("-").append(order);
        }
        if (!TextUtils.isEmpty(category)) {
            q.append("-").append(category);
        }
        if (!TextUtils.isEmpty(type)) {
            q.append("-").append(type);
        }
        params.put("q", q.toString());
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(getActivity());
        String url = HttpConstant.getUrl("appnew_ask/index");
        httpRequestUtil.doAsyncRequestGet(url, params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String response) {
                // The response body is parsed as a JSON array of QuestionListBean.
                List<QuestionListBean> list = JSON.parseArray(response, QuestionListBean.class);
                initData(list);
            }

            @Override
            public void requestFailure(int errorCode, String errorMessage) {
                showToast(errorMessage);
                // A failed page 1 only shows the toast, since the adapter may not exist yet at
                // that point.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        }, false);
    }
}
