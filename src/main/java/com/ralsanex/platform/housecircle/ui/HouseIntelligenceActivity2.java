/*
 * Shows the presenter's daily entries as flipping full-screen cards and pages further back by
 * date. init builds the adapter, flip layout manager, snap helper and scroll listener, then
 * requests the first page using the intent's "date" extra. showDayInfoSummary replaces the list
 * with that page, and showDayInfo appends later pages. The last entry's pub_date minus one becomes
 * lastDate, which is where the next request starts. The loading flag is set before every request
 * and cleared by each presenter callback, and onLoadMore ignores calls while it is set.
 */
package com.ralsanex.platform.housecircle.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.housecircle.adapter.HouseIntelligenceAdapter;
import com.ralsanex.platform.housecircle.bean.HouseIntelligenceBean;
import com.ralsanex.platform.housecircle.contract.HouseIntelligenceContract;
import com.ralsanex.platform.housecircle.presenter.HouseIntelligencePresenter;
import com.ralsanex.platform.view.flipview.FlipLayoutManager;
import com.ralsanex.platform.view.flipview.FlipScrollListener;
import com.ralsanex.platform.view.flipview.FlipSnapHelper;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.StatusBarHelper;

public class HouseIntelligenceActivity2 extends BaseActivity<HouseIntelligenceContract.View, HouseIntelligenceContract.Presenter> implements HouseIntelligenceContract.View, FlipScrollListener.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshHint)
    TextView refreshHint;
    @BindView(R.id.refreshIcon)
    ImageView refreshIcon;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;
    /**
     * Next date to request, held as a decimal string. It is set from the last entry of each
     * non-empty page and read by loadNextPage.
     */
    public String lastDate;
    /**
     * Read from the intent in init and reused by every first-page load, including refreshes.
     */
    String requestDate;
    private FlipLayoutManager layoutManager;
    private HouseIntelligenceAdapter adapter;
    private FlipScrollListener scrollListener;
    /**
     * True while a presenter request is outstanding. showDayInfoSummary, showDayInfo and showError
     * clear it.
     */
    private boolean loading;
    private boolean hasMore = true;

    @Override
    protected int getRootLayoutId() {
        return R.layout.acity_house_intelligence2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
        adapter = new HouseIntelligenceAdapter(null);
        // A tap on the adapter's more control finishes this activity.
        adapter.setOnMoreClickListener(this::closeActivity);
        // The loading state covers the list until the first page arrives in showDayInfoSummary.
        loadLayout.showLoadingAndHide(recyclerView);
        recyclerView.setAdapter(adapter);
        layoutManager = new FlipLayoutManager(getApplicationContext());
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        FlipSnapHelper snapHelper = new FlipSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        if (scrollListener == null) {
            scrollListener = new FlipScrollListener(this);
        }
        recyclerView.addOnScrollListener(scrollListener);
        requestDate = getIntent().getStringExtra("date");
        // An adapter with no items triggers the first-page request. Otherwise the scroll listener
        // runs its check once against the current position.
        if (adapter.getItemCount() == 0) {
            loadFirstPage(requestDate);
        } else {
            scrollListener.onScrolled(recyclerView, 0, 0);
        }
        Toast toast = Toast.makeText(mContext, "上滑查看更多", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }

    @Override
    public void onPullProgress(float fraction, boolean progressRefresh) {
        if (refreshHint == null || frameLayout == null) return;
        // The hint text depends on whether releasing at this point would refresh.
        if (progressRefresh) {
            refreshHint.setText("松开可以刷新");
        } else {
            refreshHint.setText("下拉刷新页面");
        }
        // opaque gray that lightens from black as the pull progresses
        int alpha = 48;
        // Scales the channel value by the pull fraction. A fraction of 0.5 gives 24, so each RGB
        // channel is 0x18 and the colour is 0xFF181818. A fraction of 1 gives 48, which is
        // 0xFF303030. The cast truncates, so a fraction of 0.01 gives 0, which is pure black.
        alpha = (int) (alpha * fraction);
        frameLayout.setBackgroundColor(0xff000000 | alpha << 16 | alpha << 8 | alpha);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loading = false;
    }

    @Override
    public void onLoadMore() {
        // This guard means repeated scroll callbacks near the end send at most one next-page
        // request at a time.
        if (loading || !hasMore) return;
        loadNextPage();
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from the intent's date rather than from lastDate.
        loadFirstPage(requestDate);
    }

    @Override
    public void showError(String error) {
        loading = false;
    }

    @Override
    protected HouseIntelligenceContract.Presenter initPresenter() {
        return new HouseIntelligencePresenter();
    }

    @Override
    public void showDayInfoSummary(HouseIntelligenceBean bean) {
        loading = false;
        loadLayout.hideAllAndShow(recyclerView);
        // An empty page leaves the list and lastDate unchanged, but still hides the loading view
        // and runs the scroll check.
        if (bean.entry.size() > 0) {
            // pub_date must parse as an int, or Integer.parseInt throws. For example, a last entry
            // with pub_date "120" sets lastDate to "119", so the next request starts one below
            // that entry.
            lastDate = Integer.parseInt(bean.entry.get(bean.entry.size() - 1).pub_date) - 1 + "";
            adapter.setNewData(bean.entry);
            // Returns to the first card because setNewData replaced the whole list.
            recyclerView.scrollToPosition(0);
        }
        scrollListener.onScrolled(recyclerView, 0, 0);
    }

    @Override
    public void showDayInfo(HouseIntelligenceBean bean) {
        loading = false;
        // An empty page only clears loading and changes nothing else.
        if (bean.entry.size() > 0) {
            lastDate = Integer.parseInt(bean.entry.get(bean.entry.size() - 1).pub_date) - 1 + "";
            adapter.addData(bean.entry);
            scrollListener.onScrolled(recyclerView, 0, 0);
        }
    }

    private void closeActivity() {
        finish();
    }

    public void loadFirstPage(String requestDate) {
        // Set before the presenter call so that onLoadMore cannot start a second request in the
        // meantime.
        loading = true;
        getPresenter().loadDayInfoSummary(LocationConfig.currentCityCode, requestDate);
    }

    public void loadNextPage() {
        loading = true;
        getPresenter().loadDayInfo(LocationConfig.currentCityCode, lastDate);
    }
}
