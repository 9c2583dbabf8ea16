/*
 * Builds a single, unpaged RecyclerView feed of discounts for the current city from one response.
 * showDiscountData flattens the response into `items` in a fixed order: an optional brand-list
 * row, then a titled house coupon section, then a titled car coupon section. The list given to the
 * adapter is only cleared and appended to, followed by notifyDataSetChanged. Refresh, city change
 * and retry all reload the whole feed. The presenter reports failures through showError, which
 * also attaches the retry click handlers.
 */
package com.ralsanex.platform.discount.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.discount.adapter.DiscountHouseAdapterNew;
import com.ralsanex.platform.discount.bean.DiscountHouseBeanNew;
import com.ralsanex.platform.discount.bean.DiscountHouseItem;
import com.ralsanex.platform.discount.view.DiscountHouseView;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.util.CityCacheUtil;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscountHouseFragmentNew extends BaseFragment<DiscountHouseFragmentNew, DiscountHousePresenterNew>
        implements DiscountHouseView, CityChangeNotifier.CityChangeListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.load_layout)
    LoadLayout load_layout;
    /**
     * Created once in init and handed to the adapter; later code clears and refills this same
     * instance instead of assigning a new one.
     */
    List<DiscountHouseItem> items;
    private DiscountHouseAdapterNew adapter;
    private CityBean.City city;
    String cityCode;

    public static Fragment newInstance() {
        return new DiscountHouseFragmentNew();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_discount_home_new;
    }

    @Override
    protected void init() {
        load_layout.showLoading();
        // Load-more is off because loadData takes only a city code and the whole feed arrives in
        // one response.
        refreshLayout.setEnableLoadMore(false);
        city = CityCacheUtil.getCachedCity();
        CityChangeNotifier.getInstance().addListener(this);
        if (city != null) {
            cityCode = city.city_en;
        } else {
            cityCode = LocationConfig.currentCityCode;
        }
        items = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter receives the city code here; cityChange passes later codes in through
        // setCity.
        adapter = new DiscountHouseAdapterNew(cityCode, getContext(), items);
        recyclerView.setAdapter(adapter);
        // The first request is sent before the refresh listener is registered; load_layout stays
        // in the loading state until a callback arrives.
        getMvpPresenter().loadData(cityCode);
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
    }

    private void refreshData(RefreshLayout refreshLayout) {
        getMvpPresenter().loadData(cityCode);
    }

    @Override
    protected DiscountHousePresenterNew initPresenter() {
        return new DiscountHousePresenterNew();
    }

    /**
     * Adds at most one BRAND_LIST row, holding the whole brand block, and only when its inner list
     * is non-empty. No title row is added and no notification is sent here.
     */
    private void addBrandList(DiscountHouseBeanNew dhbn) {
        if (dhbn.getData().getBrand_list() == null) {
            return;
        }
        if (dhbn.getData().getBrand_list().getBrand_list() == null || dhbn.getData().getBrand_list().getBrand_list().size() <= 0) {
            return;
        }
        DiscountHouseBeanNew.EntryBean.BrandListBeanX brand_list = dhbn.getData().getBrand_list();
        DiscountHouseItem discountHouseItem = new DiscountHouseItem();
        discountHouseItem.setBrandListBeanXList(brand_list);
        discountHouseItem.setType(DiscountHouseItem.BRAND_LIST);
        items.add(discountHouseItem);
    }

    /**
     * Adds a title row, then one COUPON_HOUSE row per house with its fields copied across. For
     * example, 3 houses add 4 rows; a null or empty list adds nothing.
     */
    private void addCouponHouseItems(DiscountHouseBeanNew dhbn) {
        List<DiscountHouseBeanNew.EntryBean.CouponHouseBean> couponHouses = dhbn.getData().getCoupon_house();
        if (couponHouses == null) {
            return;
        }
        if (couponHouses.size() <= 0) {
            return;
        }
        DiscountHouseItem titleItem = new DiscountHouseItem();
        titleItem.setType(DiscountHouseItem.ITEM_TITLE);
        titleItem.setTitle("人气楼盘优惠");
        items.add(titleItem);
        for (int i = 0; i < couponHouses.size(); i++) {
            DiscountHouseItem discountHouseItem = new DiscountHouseItem();
            discountHouseItem.setType(DiscountHouseItem.COUPON_HOUSE);
            discountHouseItem.setTitle(couponHouses.get(i).getTitle());
            discountHouseItem.setCity(couponHouses.get(i).getCity());
            discountHouseItem.setIm(couponHouses.get(i).getIm());
            discountHouseItem.setPrice_display(couponHouses.get(i).getPrice_display());
            discountHouseItem.setDistrict_name(couponHouses.get(i).getDistrict_name());
            discountHouseItem.setTel400(couponHouses.get(i).getTel400());
            discountHouseItem.setSystem_type_name(couponHouses.get(i).getSystem_type_name());
            discountHouseItem.setHid(couponHouses.get(i).getHid());
            discountHouseItem.setName(couponHouses.get(i).getName());
            discountHouseItem.setPic_s(couponHouses.get(i).getPic_s());
            discountHouseItem.setSystem_type(couponHouses.get(i).getSystem_type());
            discountHouseItem.setProject_status_name(couponHouses.get(i).getProject_status_name());
            discountHouseItem.setUrl(couponHouses.get(i).getUrl());
            items.add(discountHouseItem);
        }
        // Notifies after each group; if only the brand list is present, nothing here notifies, and
        // showDiscountData notifies once all groups are added.
        adapter.notifyDataSetChanged();

    }

    /**
     * Adds a title row, then one row per car coupon, with the same layout as the house section.
     * system_type is not copied, so it stays null on these rows.
     */
    private void addCouponCarItems(DiscountHouseBeanNew dhbn) {
        List<DiscountHouseBeanNew.EntryBean.CouponCarBean> couponCars = dhbn.getData().getCoupon_car();
        if (couponCars == null) {
            return;
        }
        if (couponCars.size() <= 0) {
            return;
        }
        DiscountHouseItem titleItem = new DiscountHouseItem();
        titleItem.setType(DiscountHouseItem.ITEM_TITLE);
        titleItem.setTitle("免费约车看房");
        items.add(titleItem);
        for (int i = 0; i < couponCars.size(); i++) {
            DiscountHouseItem discountHouseItem = new DiscountHouseItem();
            discountHouseItem.setType(DiscountHouseItem.COUPON_CAR);
            discountHouseItem.setTitle(couponCars.get(i).getTitle());
            discountHouseItem.setCity(couponCars.get(i).getCity());
            discountHouseItem.setIm(couponCars.get(i).getIm());
            discountHouseItem.setPrice_display(couponCars.get(i).getPrice_display());
            discountHouseItem.setDistrict_name(couponCars.get(i).getDistrict_name());
            discountHouseItem.setTel400(couponCars.get(i).getTel400());
            discountHouseItem.setSystem_type_name(couponCars.get(i).getSystem_type_name());
            discountHouseItem.setProject_status_name(couponCars.get(i).getProject_status_name());
            discountHouseItem.setHid(couponCars.get(i).getHid());
            discountHouseItem.setPic_s(couponCars.get(i).getPic_s());
            discountHouseItem.setName(couponCars.get(i).getName());
            discountHouseItem.setUrl(couponCars.get(i).getUrl());
            items.add(discountHouseItem);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * There are three outcomes. A null bean or null data shows the error state. A response where
     * all three groups are empty shows the empty state. Otherwise the feed is rebuilt. Every path
     * clears `items` and ends the refresh indicator.
     */
    public void showDiscountData(DiscountHouseBeanNew dhbn) {
        if (dhbn != null && dhbn.getData() != null) {
            //品牌列表，人气楼盘优惠和免费约车看房中有一个有数量信息显示数据，否则空白页面
            if (((dhbn.getData().getBrand_list() != null && dhbn.getData().getBrand_list().getBrand_list() != null && dhbn.getData().getBrand_list().getBrand_list().size() != 0)) ||
                    ((dhbn.getData().getCoupon_house() != null && dhbn.getData().getCoupon_house().size() != 0)) ||
                    ((dhbn.getData().getCoupon_car() != null && dhbn.getData().getCoupon_car().size() != 0))) {
                load_layout.hide();
                refreshLayout.finishRefresh();
                // Clears before rebuilding, so a refresh replaces the feed instead of appending to
                // it.
                items.clear();
                // The call order fixes the on-screen order: brand block, then houses, then cars.
                addBrandList(dhbn);
                addCouponHouseItems(dhbn);
                addCouponCarItems(dhbn);
                adapter.notifyDataSetChanged();
            } else {
                // No empty-click handler exists until showError has run once, so tapping this
                // state does nothing before then.
                load_layout.showEmpty();
                refreshLayout.finishRefresh();
                items.clear();
                adapter.notifyDataSetChanged();
            }

        } else {
            load_layout.showError();
            refreshLayout.finishRefresh();
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityChangeNotifier.getInstance().removeListener(this);
    }

    @Override
    public void cityChange(CityBean.City city) {
        // Later refreshes and retries use the stored code. The current rows and load_layout state
        // stay as they are until the response arrives.
        cityCode = city.city_en;
        getMvpPresenter().loadData(city.city_en);
        adapter.setCity(city.city_en);
    }

    @Override
    public void showError(String message) {
        // Hides load_layout and empties the list before showing the error state, so no stale rows
        // sit behind it.
        load_layout.hide();
        refreshLayout.finishRefresh();
        items.clear();
        adapter.notifyDataSetChanged();
        load_layout.showError();
        // The retry handlers are set here rather than in init, so they are registered again on
        // each error.
        load_layout.setErrorClickListener(v -> onErrorRetry(v));
        load_layout.setEmptyClickListener(v -> onEmptyRetry(v));
    }

    /**
     * Does the same as onErrorRetry: records analytics, shows loading and reloads the current
     * city's feed.
     */
    private void onEmptyRetry(View v) {
        AnalyticsAgent.trackViewClick(v);
        load_layout.showLoading();
        getMvpPresenter().loadData(cityCode);
    }

    private void onErrorRetry(View v) {
        AnalyticsAgent.trackViewClick(v);
        load_layout.showLoading();
        getMvpPresenter().loadData(cityCode);
    }
}
