/*
 * Shows a paged discount list for the current city in a ListView. init picks the city code,
 * registers for city changes and asks the presenter for page 1. Pull-to-refresh, error retry and
 * city change reset `page` to 1, while load-more reuses it. The presenter answers through
 * showDiscountList or showError. showDiscountList advances `page` only after rows are shown, so
 * `page` always names the next page to request. onDestroy unregisters the city listener and stops
 * the adapter's countdowns.
 */
package com.ralsanex.platform.discount.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.discount.adapter.DiscountListAdapter;
import com.ralsanex.platform.discount.bean.DiscountListBean;
import com.ralsanex.platform.discount.presenter.DiscountHousePresenter;
import com.ralsanex.platform.discount.view.DiscountHouseView;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.util.CityCacheUtil;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscountHouseFragment extends BaseFragment<DiscountHouseFragment, DiscountHousePresenter>
        implements DiscountHouseView, CityChangeNotifier.CityChangeListener {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.load_layout)
    LoadLayout load_layout;

    private DiscountListAdapter adapter;
    /**
     * The next page to request; it starts at 1 and is incremented only by showDiscountList.
     */
    private int page = 1;
    private CityBean.City city;
    String cityCode;

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_discount_home;
    }

    @Override
    protected void init() {
        // A cached city wins; LocationConfig.currentCityCode is used only when no city is cached.
        city = CityCacheUtil.getCachedCity();
        CityChangeNotifier.getInstance().addListener(this);

        if (city != null) {
            cityCode = city.city_en;
        } else {
            cityCode = LocationConfig.currentCityCode;
        }

        // The adapter starts with no entries; replaceEntries fills it on the first response.
        adapter = new DiscountListAdapter(null, getContext());
        listView.setAdapter(adapter);

        load_layout.showLoading();
        getMvpPresenter().loadData(page, cityCode);
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData(refreshLayout));
        // Clicking the empty state only records analytics; it does not reload.
        load_layout.setEmptyClickListener(v -> AnalyticsAgent.trackViewClick(v));
        load_layout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                // Resets to page 1 so the reply replaces the list rather than appending to it.
                // Unlike other screens, this does not show the loading state first.
                page = 1;
                getMvpPresenter().loadData(page, cityCode);
            }
        });
    }

    private void refreshData(RefreshLayout refreshLayout) {
        page = 1;
        getMvpPresenter().loadData(page, cityCode);
    }

    /**
     * Leaves `page` as is: after page 1 is shown, `page` is 2, so this asks for page 2.
     */
    private void loadMoreData(RefreshLayout refreshLayout) {
        getMvpPresenter().loadData(page, cityCode);
    }

    @Override
    protected DiscountHousePresenter initPresenter() {
        return new DiscountHousePresenter();
    }

    public void showDiscountList(DiscountListBean bean) {
        load_layout.hide();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // An empty first page shows the empty state and keeps `page` at 1. A null data list skips
        // this branch. An empty later page goes to addEntries and still increments `page`.
        if (page == 1 && bean.getData() != null && bean.getData().size() == 0) {
            load_layout.showEmpty();
            load_layout.setEmptyImg(R.drawable.empty_discount);
            load_layout.setEmptyBtnText("询优惠");
            load_layout.setEmptyText("暂无优惠");
            adapter.replaceEntries(bean.getData());
            return;
        }
        //清除空白页面
        load_layout.hideAll();
        if (page == 1) {
            adapter.replaceEntries(bean.getData());
        } else {
            adapter.addEntries(bean.getData());
        }
        // Runs only after rows were replaced or appended, so a later load-more fetches the page
        // after this one.
        page++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityChangeNotifier.getInstance().removeListener(this);
        if (adapter != null) {
            adapter.stopCountDowns();
        }
    }

    @Override
    public void cityChange(CityBean.City city) {
        // Old rows stay on screen until the new city's page 1 arrives and replaces them.
        page = 1;
        cityCode = city.city_en;
        getMvpPresenter().loadData(page, city.city_en);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Clears the rows so the error state is not drawn over stale data; `page` is left
        // unchanged.
        List<DiscountListBean.EntryBean> entries = new ArrayList<>();
        adapter.replaceEntries(entries);
        load_layout.showError();
    }
}
