package com.ralsanex.platform.housecircle.contract;

import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.housecircle.bean.HouseIntelligenceBean;

/**
 * Callbacks for the day-info screen; both receive the same bean type.
 */
public interface HouseIntelligenceContract$View extends BaseView {

    void showDayInfo(HouseIntelligenceBean freshbuyList);//展示买房信息列表

    void showDayInfoSummary(HouseIntelligenceBean dayInfoSummary);//展示买房信息摘要
}
