/*
 * Every request uses the service from createEncryptedService with the city from
 * AppConfig2.currentCity, passes through the response and scheduler transformers, and reports back
 * only while a view is attached. A full load asks for the index sections first. Only after that
 * succeeds with data does it start the district and recommend requests, and neither of those waits
 * for the other. From then on only the recommend request ends the refresh or load-more state.
 * Every subscription is collected so that detachView can dispose it.
 */
package com.ralsanex.platform.home.newhouse;

import android.text.TextUtils;

import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.apiservice.HomeRequest;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.home.bean.HomeBuyHouseItem;
import com.ralsanex.platform.home.bean.HomeDistrictItem;
import com.ralsanex.platform.home.bean.HomeHotActionItem;
import com.ralsanex.platform.home.bean.HomeHouseDiscountsItem;
import com.ralsanex.platform.home.bean.HomeQingBaoItem;
import com.ralsanex.platform.home.bean.HomeRecommendItem;
import com.ralsanex.platform.home.bean.IndexDistrictEntry;
import com.ralsanex.platform.home.bean.LoadDataType;
import com.ralsanex.platform.home.bean.ShowIndexEntry;
import com.ralsanex.platform.home.bean.ShowShowEntry;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the new-house home tab of the current city: the header sections (show/index), the
 * districts (show/index_district) and the pages of the recommend list (show/show), and hands them
 * to the view. loadData is the first load, refresh reloads everything, loadMore asks for the next
 * recommend page.
 */
public class HomeNewHousePresenter extends BasePresenter<HomeNewHouseView> {
    /**
     * Recommend page number, starting at 1. load resets it to 1, loadMore raises it before asking,
     * and a failed load-more lowers it again, so after page 2 fails the next loadMore asks for
     * page 2 once more.
     */
    private int page = 1;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void loadData() {
        load(LoadDataType.FIRST_DATA);
    }

    public void refresh() {
        load(LoadDataType.REFRESH_DATA);
    }

    public void loadMore() {
        page++;
        loadRecommend(LoadDataType.MORE_DATA);
    }

    private Map<String, String> cityParams() {
        // A fresh map on each call, so the page that loadRecommend adds never reaches the other
        // requests.
        Map<String, String> params = new HashMap<>();
        params.put("city", AppConfig2.currentCity);
        return params;
    }

    private HomeRequest service() {
        return NetworkManager.getInstance().createEncryptedService(HomeRequest.class);
    }

    private void load(final LoadDataType type) {
        // With no attached view nothing is shown or requested, and page is left as it was.
        if (getMvpView() == null) {
            return;
        }
        getMvpView().showLoading(type);
        // Both the first load and a refresh start the recommend list over at page 1.
        page = 1;
        service().getShowIndexData(cityParams())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new Observer<ShowIndexEntry>() {
                    @Override
                    public void success(ShowIndexEntry data) {
                        HomeNewHouseView view = getMvpView();
                        if (view == null) {
                            return;
                        }
                        // An answer without data ends in the empty state, and neither the district
                        // nor the recommend request is made.
                        if (data == null || data.data == null) {
                            view.showEmptyAndFinish();
                            return;
                        }
                        showIndex(view, data.data);
                        view.showContent();
                        // The district and recommend requests start only here, after the header
                        // sections are shown; type is passed on so that loadRecommend ends the
                        // right state.
                        loadDistrict();
                        loadRecommend(type);
                    }

                    @Override
                    public void error(Throwable e) {
                        HomeNewHouseView view = getMvpView();
                        if (view == null) {
                            return;
                        }
                        // Only the first load switches to the error view. A failed refresh keeps
                        // its content and only ends refreshing. Both cases report the message.
                        if (type == LoadDataType.FIRST_DATA) {
                            view.showErrorView();
                        } else {
                            view.finishRefresh();
                        }
                        view.showError(e.getMessage());
                    }
                });
    }

    private void showIndex(HomeNewHouseView view, ShowIndexEntry.HomeNewHouseBean bean) {
        view.setSearchHint(bean.ae_search);
        view.setTopAds(bean.ae_top);
        view.setMiddleAds(bean.ae_middle);

        // A missing or empty list hands the view null rather than an empty item, and the hot
        // actions below follow the same rule.
        HomeQingBaoItem qingBao = null;
        if (bean.qingbao != null && !bean.qingbao.isEmpty()) {
            qingBao = new HomeQingBaoItem();
            qingBao.qingbao = bean.qingbao;
        }
        view.updateQingbao(qingBao);

        // Opening soon first, then the lottery houses: each group's first house is a single
        // card under the section title, the others come two a row.
        HomeBuyHouseItem buyHouse = new HomeBuyHouseItem();
        buyHouse.list = new ArrayList<>();
        addBuyHouseGroup(buyHouse.list, bean.jjkp, HomeBuyHouseItem.BuyHouseItem.tag_jjkp);
        addBuyHouseGroup(buyHouse.list, bean.yhxf, HomeBuyHouseItem.BuyHouseItem.tag_yhxf);
        // The buy-house item is always sent, with an empty list when both groups are missing.
        view.updateBuyHouse(buyHouse);

        HomeHouseDiscountsItem discounts = new HomeHouseDiscountsItem();
        discounts.lunbo = bean.lunbo;
        discounts.list = new ArrayList<>();
        if (bean.renqi != null) {
            for (ShowIndexEntry.HomeNewHouseBean.RenqiBean renqi : bean.renqi) {
                // A discount house without a timestamp becomes DISCOUNTS_TYPE1 and one with a
                // timestamp DISCOUNTS_TYPE5; the response beans themselves are typed and added.
                renqi.setItemType(TextUtils.isEmpty(renqi.timestamp)
                        ? HomeHouseDiscountsItem.HouseDiscountsItem.DISCOUNTS_TYPE1
                        : HomeHouseDiscountsItem.HouseDiscountsItem.DISCOUNTS_TYPE5);
                discounts.list.add(renqi);
            }
        }
        view.updateDiscounts(discounts);

        view.updateBrand(bean.ae_brand);
        // A missing circle is replaced by a new empty one, so updateGroupChat never receives null.
        view.updateGroupChat(bean.circle != null ? bean.circle : new ShowIndexEntry.HomeNewHouseBean.Circle());

        HomeHotActionItem hotAction = null;
        if (bean.activity_lists != null && !bean.activity_lists.isEmpty()) {
            hotAction = new HomeHotActionItem();
            hotAction.list = new ArrayList<>(bean.activity_lists);
        }
        view.updateHotAction(hotAction);
    }

    private void addBuyHouseGroup(List<HomeBuyHouseItem.BuyHouseItem> rows,
                                  List<ShowIndexEntry.HomeNewHouseBean.HomeBuyHouseBean> group, int tag) {
        if (group == null || group.isEmpty()) {
            return;
        }
        // The first house is typed, tagged and flagged as the group's first in place, on the
        // response bean itself.
        ShowIndexEntry.HomeNewHouseBean.HomeBuyHouseBean first = group.get(0);
        first.setItemType(HomeBuyHouseItem.BuyHouseItem.BUYHOUSE_TYPE1);
        first.setTagType(tag);
        first.isGroupFirst = true;
        rows.add(first);
        // Steps by two from the second house: for a group A, B, C, D this makes rows (B, C) and
        // (D, null), each with the group's tag.
        for (int i = 1; i < group.size(); i += 2) {
            HomeBuyHouseItem.BuyHouseItem row = new HomeBuyHouseItem.BuyHouseItem();
            row.setItemType(HomeBuyHouseItem.BuyHouseItem.BUYHOUSE_TYPE2);
            row.setTagType(tag);
            row.item1 = group.get(i);
            row.item2 = i + 1 < group.size() ? group.get(i + 1) : null;
            rows.add(row);
        }
    }

    private void loadDistrict() {
        service().getIndexDistrict(cityParams())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new Observer<IndexDistrictEntry>() {
                    @Override
                    public void success(IndexDistrictEntry data) {
                        HomeNewHouseView view = getMvpView();
                        // A missing view or an empty answer is ignored, and updateDistrict is not
                        // called.
                        if (view == null || data == null || data.data == null) {
                            return;
                        }
                        HomeDistrictItem district = new HomeDistrictItem();
                        district.list = new ArrayList<>();
                        // The city summary, when present, leads the list as DISTRICT_TYPE1,
                        // followed by each district as DISTRICT_TYPE2.
                        if (data.data.info != null) {
                            data.data.info.setItemType(HomeDistrictItem.DistrictItem.DISTRICT_TYPE1);
                            district.list.add(data.data.info);
                        }
                        if (data.data.list != null) {
                            for (IndexDistrictEntry.IndexDistrictBean.ListBean bean : data.data.list) {
                                bean.setItemType(HomeDistrictItem.DistrictItem.DISTRICT_TYPE2);
                                district.list.add(bean);
                            }
                        }
                        view.updateDistrict(district);
                    }

                    @Override
                    public void error(Throwable e) {
                        // A district failure only reports the message and ends no state; ending it
                        // is left to the recommend request.
                        if (getMvpView() != null) {
                            getMvpView().showError(e.getMessage());
                        }
                    }
                });
    }

    private void loadRecommend(final LoadDataType type) {
        Map<String, String> params = cityParams();
        // The page as it stands: 1 after load, or the value that loadMore just raised.
        params.put("page", String.valueOf(page));
        service().getShowShowData(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new Observer<ShowShowEntry>() {
                    @Override
                    public void success(ShowShowEntry data) {
                        HomeNewHouseView view = getMvpView();
                        if (view == null) {
                            return;
                        }
                        List<ShowShowEntry.HomeShowBean.RecommendBean> beans =
                                data == null || data.data == null ? null : data.data.recommend;
                        HomeRecommendItem recommend = null;
                        // && binds before ||, so a first load or refresh gets an item only when
                        // there are beans. A load-more always gets one, with an empty list when
                        // the page has none.
                        if (beans != null && !beans.isEmpty() || type == LoadDataType.MORE_DATA) {
                            recommend = new HomeRecommendItem();
                            recommend.list = new ArrayList<>();
                            if (beans != null) {
                                for (ShowShowEntry.HomeShowBean.RecommendBean bean : beans) {
                                    // The item type is the ordinal of the enum constant that
                                    // getItemType picks for bean.type, so reordering that enum's
                                    // constants changes the types.
                                    bean.setItemType(HomeRecommendItem.RecommendItemType.getItemType(bean.type).ordinal());
                                    recommend.list.add(bean);
                                }
                            }
                        }
                        view.updateRecommend(recommend, type);
                        finish(view, type);
                    }

                    @Override
                    public void error(Throwable e) {
                        HomeNewHouseView view = getMvpView();
                        if (view == null) {
                            return;
                        }
                        if (type == LoadDataType.MORE_DATA) {
                            // Undoes loadMore's increment so the failed page is asked for again
                            // next time.
                            page--;
                        }
                        finish(view, type);
                        view.showError(e.getMessage());
                    }
                });
    }

    private void finish(HomeNewHouseView view, LoadDataType type) {
        // Load-more ends its own state; first load and refresh both end the refresh state.
        if (type == LoadDataType.MORE_DATA) {
            view.finishLoadMore();
        } else {
            view.finishRefresh();
        }
    }

    /**
     * Keeps each request's subscription, so that detachView cancels what is still on its way.
     */
    private abstract class Observer<T> extends BaseObserver<T> {
        @Override
        public void start(Disposable d) {
            // Only adds to the set; nothing is removed from it, so finished subscriptions stay
            // there until detachView disposes it.
            disposables.add(d);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unlike clear, dispose leaves the set disposed, so any subscription added afterwards,
        // such as one from a later load on this presenter, is disposed at once.
        disposables.dispose();
    }
}
