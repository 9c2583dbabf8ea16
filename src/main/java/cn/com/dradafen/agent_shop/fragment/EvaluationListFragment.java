/*
 * Shows a paged list of comments on an agent, preceded by a header with a tag grid and a button
 * that opens a comment dialog after a login check. Arguments written by newInstance are read in
 * onCreate. Building the view creates the list in code, registers with the default EventBus and
 * requests page one. Each response refreshes the header tags and then creates the adapter or
 * replaces or appends comments. An AgentCommentChangeEvent reloads from page one, and the EventBus
 * registration is undone in onDestroyView.
 */
package cn.com.dradafen.agent_shop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.adapter.AgentEvaluationAdapter;
import cn.com.dradafen.agent_shop.adapter.EvaluationTagAdapter;
import cn.com.dradafen.agent_shop.bean.CommentInitBean;
import cn.com.dradafen.agent_shop.bean.EvaluationBean;
import cn.com.dradafen.agent_shop.dialog.CommentDialog;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.event.AgentCommentChangeEvent;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.RecycleViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluationListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read from the arguments in onCreate. getData sends rid and act, and the comment dialog
     * receives rid and agentid.
     */
    private String rid, act, agentid;
    private RecyclerView recycler;
    private int page = 1;
    private final int pagesize = 10;
    private AgentEvaluationAdapter adapter;
    private RecyclerView rv_tag;
    private View header;
    private TextView tv_top_score, tv_comment_count, tv_mark_level, tv_mark_msg;
    private RatingBar top_rating;
    /**
     * Needed to open the comment dialog. While it is null, the comment button does nothing.
     */
    private CommentInitBean commentInitBean;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list itself is the fragment's root view, so no layout file is inflated for it. The
        // header is added to the adapter later.
        recycler = new RecyclerView(getActivity());
        recycler.setBackgroundColor(Color.WHITE);
        // Registered for each created view and unregistered in onDestroyView, so a recreated view
        // can register again.
        EventBus.getDefault().register(this);
        initView();
        return recycler;
    }

    private void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        RecycleViewDivider itemDecoration = new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL);
        itemDecoration.setMargin(Utils.dp2px(getActivity(), 15));
        recycler.addItemDecoration(itemDecoration);

        // The header is inflated once here, but it is only attached when the first response
        // creates the adapter.
        header = View.inflate(getActivity(), R.layout.esf_header_shop_evaluation, null);
        rv_tag = header.findViewById(R.id.rv_tag);
        tv_top_score = header.findViewById(R.id.tv_top_score);
        tv_comment_count = header.findViewById(R.id.tv_comment_count);
        tv_mark_level = header.findViewById(R.id.tv_mark_level);
        tv_mark_msg = header.findViewById(R.id.tv_mark_msg);
        top_rating = header.findViewById(R.id.top_rating);
        // Tags are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rv_tag.setLayoutManager(gridLayoutManager);

        header.findViewById(R.id.tv_to_comment).setOnClickListener(v -> {
            AnalyticsAgent.trackViewOnClick(v);
            MobclickAgent.onEvent(getActivity(), "KPAgent_comment_tap");

            // The host activity is cast to TitleActivity, so this fragment must sit in one. The
            // dialog opens only when checkLogin runs the callback.
            if (getActivity() != null && commentInitBean != null) {
                ((TitleActivity) getActivity()).checkLogin(() -> {
                    new CommentDialog(getActivity(), commentInitBean, rid, agentid).show();

                });
            }
        });

        getData();
    }


    private void getData() {

        RequestParams params = new RequestParams();
        params.put("rid", rid);
        params.put("act", act);
        // With page 2 the query is "m10-n2". Only the page part changes between requests.
        params.put("q", "m10-n" + page);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(getActivity());
        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_agent/myshop"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int httpCode, String errorMsg) {
                showToast(errorMsg);
                // Only a failed load-more of page 2 or later steps page back and tells the
                // adapter. A failed first page or event reload stays on page 1.
                if (adapter != null && page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void requestSuccess(String response) {
                EvaluationBean evaluationBean = JSON.parseObject(response, EvaluationBean.class);
                initData(evaluationBean);

            }
        }, false);
    }


    private void initData(EvaluationBean evaluationBean) {
        // Header tags are rebuilt from every response, including load-more pages.
        initHeaderData(evaluationBean);
        if (adapter == null) {
            adapter = new AgentEvaluationAdapter(getActivity(), evaluationBean.getCommentlist());
            adapter.setEmptyView(View.inflate(getActivity(), R.layout.esf_layout_empty, null));
            // The header is added only here, when the adapter is created, so it appears once
            // however many pages arrive.
            adapter.addHeaderView(header);
            recycler.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this, recycler);
        } else {
            // Page 1 after a comment change replaces the list instead of appending to it.
            if (page == 1) {
                adapter.setNewData(evaluationBean.getCommentlist());
            } else {
                adapter.addData(evaluationBean.getCommentlist());
            }
        }

        // With total_page 2, page 1 leaves load-more open and page 2 ends it.
        if (page < evaluationBean.getTotal_page()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

    }

    private void initHeaderData(EvaluationBean evaluationBean) {
        // A new tag adapter replaces the old one each time instead of updating it.
        EvaluationTagAdapter tagAdapter = new EvaluationTagAdapter(evaluationBean.getCommenttag_sort());
        rv_tag.setAdapter(tagAdapter);


    }

    public static EvaluationListFragment newInstance(String rid, String act, String agentid, CommentInitBean commentInitBean) {
        EvaluationListFragment fragment = new EvaluationListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rid", rid);
        bundle.putString("act", act);
        bundle.putString("agentid", agentid);
        bundle.putSerializable("commentInitBean", commentInitBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getData();
    }


    @Override
    public void onDestroyView() {
        // The check means unregister is only called for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AgentCommentChangeEvent event) {
        // Delivered on the main thread. Resetting page to 1 makes initData replace the list with
        // fresh comments and header tags.
        page = 1;
        getData();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData and the comment dialog read these fields, so they have to be set before the view
        // is built.
        if (getArguments() != null) {
            rid = getArguments().getString("rid");
            act = getArguments().getString("act");
            agentid = getArguments().getString("agentid");
            commentInitBean = (CommentInitBean) getArguments().getSerializable("commentInitBean");
        }
    }

}
