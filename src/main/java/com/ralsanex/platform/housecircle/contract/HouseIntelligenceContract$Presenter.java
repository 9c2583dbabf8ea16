package com.ralsanex.platform.housecircle.contract;

import com.ralsanex.platform.base.BasePresenter;

/**
 * Presenter half of the day-info contract; both loads are keyed by a page date and a city code.
 */
public abstract class HouseIntelligenceContract$Presenter extends BasePresenter<HouseIntelligenceContract$View> {

    public abstract void loadDayInfo(String pageDate, String cityCode);//获取房屋圈天翼信息列表

    public abstract void loadDayInfoSummary(String pageDate, String cityCode);//获取单天买房信息摘要
}
