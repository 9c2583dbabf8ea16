/*
 * Lists the topics returned by getMyTopicList in pages of 20, with swipe-to-refresh, load-more,
 * deletion, and insertion of a new item at the top. The hosting activity's adPut intent extra
 * selects the query flag, hides the bottom and delete options, and extends the empty-state text.
 * All loads go through getData(boolean) using the shared page counter. Page 1 replaces list, and
 * higher pages append entries whose tid is not already present. A failed request steps the page
 * back.
 */
package cn.com.dradafen.circle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dradafen.R;
import cn.com.dradafen.api.ApiRequest;
import cn.com.dradafen.api.EsfService;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.circle.baseData.BaseDataAdapter;
import cn.com.dradafen.circle.baseData.BaseDataUtils;
import cn.com.dradafen.circle.baseData.OnDeleteItemListener;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.circle.bean.TopicListBean;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.views.CustomEmptyView;
import cn.com.dradafen.views.CustomLoadMoreView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

public class FeedListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rv;
    /**
     * 1-based page. onRefresh resets it to 1 and onLoadMoreRequested advances it before getData
     * reads it.
     */
    private int page = 1;
    private final int pageSize = 20;

    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private final List<BaseDataBean> list = new ArrayList<>();

    private BaseDataAdapter adapter;

    boolean adPut;

    public static FeedListFragment newInstance() {
        return new FeedListFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.esf_fragment_feed_list, null, false);
        // initView must run first, because setListener and getData both use the adapter it
        // creates.
        initView(view);
        setListener();
        getData();
        return view;
    }

    protected void getData() {
        getData(true);
    }

    protected void initView(View view) {
        adPut = getActivity().getIntent().getBooleanExtra("adPut", false);
        rv = (RecyclerView) view.findViewById(R.id.feed_rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseDataAdapter(getActivity(), list);
        // With adPut, the bottom area and delete option are hidden; the head is hidden in both
        // modes.
        adapter.getOption().setShowBottom(!adPut).setShowHead(false).setShowDelete(!adPut);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        adapter.setEmptyView(CustomEmptyView.builder(getActivity()).setImgRes(R.mipmap.esf_no_data_img)
                .setContent("您还没有发布动态" + (adPut ? "\n请先发布动态再进行广告投放" : "")).setBtn("马上发动态", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.onViewClick(v);
                    }
                }));

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.title_blue));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 100 that returned RESULT_OK with a non-null "bean" extra
        // is inserted.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            BaseDataBean bean = (BaseDataBean) data.getSerializableExtra("bean");
            if (bean != null) {
                addNewFeed(bean);
            }
        }
    }

    /**
     * Inserts at index 0 and scrolls there so the new item is visible; the page counter is
     * unchanged.
     */
    public void addNewFeed(BaseDataBean bean) {
        list.add(0, bean);
        adapter.notifyDataSetChanged();
        rv.scrollToPosition(0);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    protected void setListener() {
        adapter.setOnDeleteItemListener(new OnDeleteItemListener() {
            @Override
            public void onDeleteItem(BaseDataBean bean, int index) {
                // Removes the item locally at once, then after one second reloads the current page
                // without the refresh spinner. On page 1 this replaces list; on later pages only
                // entries whose tid is not already in list are appended.
                list.remove(index);
                adapter.notifyDataSetChanged();
                // new Handler() binds to the looper of the thread that runs this listener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(false);
                    }
                }, 1000);
            }
        });
    }

    protected void getData(boolean isShowRefreshView) {
        EsfService apiService = ApiRequest.provideEsfService(getActivity());
        //page = 1时刷新页面，非1时加载更多
        ApiRequest.doAsyncRequest(getActivity(), apiService.getMyTopicList(adPut ? "1" : "0", page, pageSize), new ApiRequest.RequestCallBack<TopicListBean>() {
            @Override
            public void requestSuccess(TopicListBean bean) {
                if (bean != null) {
                    List<BaseDataBean> beans = BaseDataUtils.getInstance().jsonToList(bean.getList());
                    if (page == 1) {
                        list.clear();
                    }
                    // Only what deleteDuplicate returns is added, and its callback counts two
                    // beans as the same when their tid values are equal. On page 1, list was just
                    // cleared, so there are no old entries to compare against.
                    list.addAll(Utils.deleteDuplicate(beans, list, new Utils.OnDuplicateAction<BaseDataBean, BaseDataBean>() {
                        @Override
                        public boolean duplicate(BaseDataBean newValue, BaseDataBean oldValue) {
                            return newValue.getTid().equals(oldValue.getTid());
                        }
                    }));
                    adapter.notifyDataSetChanged();
                    // Load-more stays enabled only while page < total_page. Page 2 of 3 keeps it
                    // on, while page 3 of 3 or a total_page of 0 turns it off.
                    adapter.setEnableLoadMore(page < bean.getTotal_page());
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void requestStart() {
                super.requestStart();
                // The spinner appears only for a page-1 load that asked for it; load-more and the
                // delayed reload after deletion skip it.
                if (page == 1 && isShowRefreshView) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void requestEnd() {
                super.requestEnd();
                // Always cleared at the end, whichever way the request finished.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void requestFailure(String code, String desc) {
                // Undo the increment from onLoadMoreRequested so a retry asks for the same page;
                // page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }
}
