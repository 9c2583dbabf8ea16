/*
 * Shows a paged promotion list for the current city in a ListView. init picks the city code from
 * the cache or LocationConfig, registers for city changes and requests page 1. The presenter
 * answers through showPromotionList or showError. Refresh, retry and city change restart at page
 * 1, and load-more reuses the current `page`, which showPromotionList advances after each shown
 * page. onDestroy unregisters the city listener and releases the adapter's countdowns.
 */
package com.ralsanex.platform.discount.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.discount.adapter.DiscountPromotionAdapter;
import com.ralsanex.platform.discount.bean.DiscountPromotionListBean;
import com.ralsanex.platform.discount.presenter.DiscountPromotionPresenter;
import com.ralsanex.platform.discount.view.DiscountPromotionView;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.util.CityCacheUtil;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DiscountPromotionFragment extends BaseFragment<DiscountPromotionFragment, DiscountPromotionPresenter>
        implements DiscountPromotionView, CityChangeNotifier.CityChangeListener {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.load_layout)
    LoadLayout load_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DiscountPromotionAdapter adapter;
    /**
     * The next page to request; only showPromotionList increments it.
     */
    private int page = 1;
    private CityBean.City city;
    String cityCode;

    public static Fragment newInstance() {
        return new DiscountPromotionFragment();
    }

    @Override
    protected int getRootLayoutId() {
        // Uses the same layout as DiscountHouseFragment, so the same three view ids are bound.
        return R.layout.fragment_discount_home;
    }

    @Override
    protected DiscountPromotionPresenter initPresenter() {
        return new DiscountPromotionPresenter();
    }

    @Override
    protected void init() {
        city = CityCacheUtil.getCachedCity();
        CityChangeNotifier.getInstance().addListener(this);

        if (city != null) {
            cityCode = city.city_en;
        } else {
            cityCode = LocationConfig.currentCityCode;
        }
        // The loading state stays until showPromotionList or showError hides it.
        load_layout.showLoading();
        adapter = new DiscountPromotionAdapter(null, getContext());
        listView.setAdapter(adapter);

        getMvpPresenter().loadData(page, cityCode);
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData(refreshLayout));
        // Both the empty and error states reload from page 1 and show loading first.
        load_layout.setEmptyClickListener(v -> onEmptyRetry(v));
        load_layout.setErrorClickListener(v -> onErrorRetry(v));
    }

    private void onErrorRetry(View v) {
        AnalyticsAgent.trackViewClick(v);
        page = 1;
        load_layout.showLoading();
        getMvpPresenter().loadData(page, cityCode);
    }

    private void onEmptyRetry(View v) {
        AnalyticsAgent.trackViewClick(v);
        page = 1;
        load_layout.showLoading();
        getMvpPresenter().loadData(page, cityCode);
    }

    private void refreshData(RefreshLayout refreshLayout) {
        page = 1;
        getMvpPresenter().loadData(page, cityCode);
    }

    /**
     * Requests whatever `page` holds; after pages 1 and 2 have been shown it is 3.
     */
    private void loadMoreData(RefreshLayout refreshLayout) {
        getMvpPresenter().loadData(page, cityCode);
    }

    public void showPromotionList(DiscountPromotionListBean bean) {
        load_layout.hide();
        // Only an empty first page shows the empty state; this path finishes the refresh and
        // load-more indicators before returning.
        if (page == 1 && bean.getData() != null && bean.getData().size() == 0) {
            adapter.setEntries(bean.getData());
            load_layout.showEmpty();
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }
        load_layout.hideAll();
        // Page 1 replaces the rows and later pages append. For example, when a page-2 reply is
        // appended, `page` becomes 3.
        if (page == 1) {
            adapter.setEntries(bean.getData());
        } else {
            adapter.addEntries(bean.getData());
        }
        // The adapter is told to redraw explicitly after its entries change.
        adapter.notifyDataSetChanged();
        page++;

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityChangeNotifier.getInstance().removeListener(this);
        // Releases the adapter's countdowns only when init has created it.
        if (adapter != null && adapter instanceof DiscountPromotionAdapter) {
            ((DiscountPromotionAdapter) adapter).releaseCountDowns();
        }

    }

    @Override
    public void cityChange(CityBean.City city) {
        // Restarts paging for the new city; existing rows stay until page 1 replaces them.
        page = 1;
        cityCode = city.city_en;
        getMvpPresenter().loadData(page, city.city_en);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        DiscountPromotionListBean bean = new DiscountPromotionListBean();
        // Replaces the rows with the data of a newly constructed bean; `page` is left for the
        // retry handler to reset.
        adapter.setEntries(bean.getData());
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        load_layout.showError();
    }

}
