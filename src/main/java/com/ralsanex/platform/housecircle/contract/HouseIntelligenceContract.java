/*
 * Pairs the daily buying-information screen with its presenter. For a date and a city code, the
 * presenter loads that day's information list and its summary, and the view gets each one as a
 * HouseIntelligenceBean through its own callback.
 */
package com.ralsanex.platform.housecircle.contract;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.housecircle.bean.HouseIntelligenceBean;

public interface HouseIntelligenceContract {

    public interface View extends BaseView {

        void showDayInfo(HouseIntelligenceBean freshbuyList);//展示买房信息列表

        void showDayInfoSummary(HouseIntelligenceBean dayInfoSummary);//展示买房信息摘要
    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void loadDayInfo(String pageDate, String cityCode);//获取房屋圈天翼信息列表

        public abstract void loadDayInfoSummary(String pageDate, String cityCode);//获取单天买房信息摘要
    }
}
