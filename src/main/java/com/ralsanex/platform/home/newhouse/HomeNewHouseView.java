package com.ralsanex.platform.home.newhouse;

import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.home.bean.HomeItem;
import com.ralsanex.platform.home.bean.LoadDataType;
import com.ralsanex.platform.home.bean.ShowIndexEntry;

import java.util.List;

/**
 * What HomeNewHousePresenter hands the new-house home tab (HomeNewHouseFragment2): the states of
 * the page and the data of each header section and of the recommend list.
 */
public interface HomeNewHouseView extends BaseView {

    void showLoading(LoadDataType type);

    void showContent();

    void showEmptyAndFinish();

    void showErrorView();

    void finishRefresh();

    void finishLoadMore();

    void setSearchHint(ShowIndexEntry.HomeNewHouseBean.AeSearch search);

    void setTopAds(List<AdBean.AeBean> list);

    void setMiddleAds(List<AdBean.AeBean> list);

    void updateDistrict(HomeItem item);

    void updateGroupChat(ShowIndexEntry.HomeNewHouseBean.Circle circle);

    void updateQingbao(HomeItem item);

    void updateBuyHouse(HomeItem item);

    void updateDiscounts(HomeItem item);

    void updateBrand(ShowIndexEntry.HomeNewHouseBean.AeBrand data);

    void updateHotAction(HomeItem item);

    void updateRecommend(HomeItem item, LoadDataType type);
}
