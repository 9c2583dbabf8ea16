/*
 * Lists the topics the user has favorited, one page at a time, with pull-to-refresh and load-more.
 * createView inflates the layout, then initView binds the adapter to the shared topicList, then
 * setListener attaches the refresh and load-more handlers, then the first page is requested. The
 * order matters because setListener uses the refresh view and the adapter that initView creates.
 * Every request goes through getData, which keys on currentpage. The success path replaces or
 * appends rows, and the failure path undoes a page step.
 */
package cn.com.dradafen.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.circle.baseData.BaseDataAdapter;
import cn.com.dradafen.circle.baseData.BaseDataUtils;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttentionTopicFragment extends BaseFragment {


    private View view;
    private SwipeRefreshLayout refresh;
    private RecyclerView rv_topic;
    /**
     * The adapter keeps a reference to this list, so it is changed in place and never reassigned.
     */
    private final List<BaseDataBean> topicList = new ArrayList<>();
    private BaseDataAdapter adapter;
    /**
     * Load-more compares against this value, but the request hard-codes "m10". The two must be
     * changed together or end-of-list detection breaks.
     */
    private final int pagesize = 10;
    /**
     * Holds the last page returned; load-more compares its size with pagesize and treats a null
     * from jsonToList as the last page.
     */
    private List<BaseDataBean> list = new ArrayList<>();
    /**
     * The page number starts at 1. Refresh resets it to 1, load-more increments it, and a failed
     * load-more decrements it again.
     */
    private int currentpage = 1;

    @Override
    public View createView(LayoutInflater inflaters, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without the container as parent, so layout params from the
        // container are not applied.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.esf_fragment_attention_topic, null, false);
        initView(view);
        setListener();
        getData(true);
        return view;
    }

    private void getData(boolean isProgress) {
        RequestParams params = new RequestParams();
        params.put("type", "topic");
        // When currentpage is 3, the query value is "n3-m10".
        params.put("q", "n" + currentpage + "-m10");
        new HttpRequestUtil(getActivity()).doAsyncRequestGet(HttpConstant.getUrl("appnew_ufavorite/index"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int errorCode, String message) {
                showToast(message);
                // Stops the spinner on failure; a failed load-more steps the page back and marks
                // the adapter's load-more as failed.
                refresh.setRefreshing(false);
                if (currentpage > 1) {
                    currentpage--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void requestSuccess(String result) {
                list = BaseDataUtils.getInstance().jsonToList(result);
                // Page 1 clears the rows, so a refresh replaces them. This happens even when the
                // parse returns null, which leaves the list empty and shows the empty view.
                if (currentpage == 1) {
                    topicList.clear();
                }
                if (list != null) {
                    topicList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                // This is called on page 1 as well, so the load-more footer is reset after a
                // refresh.
                adapter.loadMoreComplete();
                refresh.setRefreshing(false);
                if (topicList.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView("还没有在" + AppDataManager.getCityName(getActivity()) + "收藏过动态，去首页看看吧");
                }
            }
        }, isProgress);
    }

    private void initView(View view) {
        refresh = view.findViewById(R.id.refresh);
        rv_topic = view.findViewById(R.id.rv_topic);
        adapter = new BaseDataAdapter(getActivity(), topicList);
        rv_topic.setAdapter(adapter);
        rv_topic.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        rv_topic.setLayoutManager(new LinearLayoutManager(getActivity()));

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
                // If the last page returned 7 items, 7 < 10 ends loading without a request. If the
                // final page returns exactly 10, one more request is made, and its shorter or null
                // result ends loading on the next scroll.
                if (list == null || list.size() < pagesize) {
                    adapter.loadMoreEnd(true);
                    return;
                } else {
                    currentpage++;
                    getData(false);
                }
            }
        }, rv_topic);
    }
}
