/*
 * Sets up a full-screen flipping card list inside a pull-to-refresh layout and acts as the view
 * side of the house intelligence presenter contract. onCreate binds the views, installs the flip
 * layout manager, snap helper and scroll listener, and turns load-more off on the refresh layout.
 * onLoadMore turns load-more back on the first time it is called. A flip state listener keeps
 * pull-to-refresh off while a flip is under way. The contract callbacks, onRefresh and
 * onPullProgress have empty bodies, so nothing the presenter delivers changes the screen.
 */
package com.ralsanex.platform.housecircle.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.housecircle.adapter.HouseIntelligenceAdapter;
import com.ralsanex.platform.housecircle.bean.HouseIntelligenceBean;
import com.ralsanex.platform.housecircle.contract.HouseIntelligenceContract;
import com.ralsanex.platform.housecircle.presenter.HouseIntelligencePresenter;
import com.ralsanex.platform.view.flipview.FlipLayoutManager;
import com.ralsanex.platform.view.flipview.FlipScrollListener;
import com.ralsanex.platform.view.flipview.FlipSnapHelper;
import com.ralsanex.platform.view.flipview.FlipStateListener;
import com.platform.lib.util.StatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HouseIntelligenceActivity extends BaseActivity<HouseIntelligenceContract.View, HouseIntelligenceContract.Presenter> implements HouseIntelligenceContract.View, FlipScrollListener.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FlipLayoutManager layoutManager;
    private HouseIntelligenceAdapter adapter;
    private FlipScrollListener scrollListener;
    /**
     * True until the first onLoadMore call. Nothing in this class sets it back to true, so later
     * calls do nothing.
     */
    private boolean loading = true;
    HouseIntelligenceBean data = new HouseIntelligenceBean();
    @Override
    protected int getRootLayoutId() {
        return R.layout.acity_house_intelligence;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Load-more starts disabled, and onLoadMore is the only place that enables it.
        refreshLayout.setEnableLoadMore(false);
        List<HouseIntelligenceBean> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            items.add(new HouseIntelligenceBean());
        }
        recyclerView.setAdapter(adapter);
        layoutManager = new FlipLayoutManager(getApplicationContext());
        // Refresh goes off when a flip starts and back on when it ends, so a flip gesture and a
        // pull-to-refresh are never active together.
        layoutManager.setFlipStateListener(new FlipStateListener() {
            @Override
            public void onFlipStart() {
                refreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onFlipEnd() {
                refreshLayout.setEnableRefresh(true);
            }
        });
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        FlipSnapHelper snapHelper = new FlipSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // The null check keeps one listener instance for the activity rather than creating a new
        // one on each pass.
        if (scrollListener == null) {
            scrollListener = new FlipScrollListener(this);
        }
        recyclerView.addOnScrollListener(scrollListener);
        // Calling onScrolled by hand with zero offsets makes the listener run its check once
        // against the initial position, without waiting for a user scroll.
        scrollListener.onScrolled(recyclerView, 0, 0);
    }

    @Override
    public void onPullProgress(float fraction, boolean progressRefresh) {
    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void onLoadMore() {
        // only acts on the first call
        if (loading) {
            loading = false;
            // This re-enables the load-more that onCreate switched off.
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected HouseIntelligenceContract.Presenter initPresenter() {
        return new HouseIntelligencePresenter();
    }

    @Override
    public void showDayInfoSummary(HouseIntelligenceBean bean) {

    }

    @Override
    public void showDayInfo(HouseIntelligenceBean bean) {

    }
}
