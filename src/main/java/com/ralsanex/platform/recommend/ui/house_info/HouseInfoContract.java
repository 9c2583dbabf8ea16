/*
 * Pairs the building information screen with its presenter. The view shows the loaded InfoBean, an
 * empty state or a loading state. IPresenter is bound to that view through BasePresenter and
 * declares the single loading call.
 */
package com.ralsanex.platform.recommend.ui.house_info;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.recommend.ui.bean.InfoBean;

/** A building's detailed information (HouseInfoActivity) and the presenter that loads it. */
public interface HouseInfoContract {

    interface IView extends BaseView {
        void showDetail(InfoBean infoBean);

        void showLoading();

        void showEmpty();
    }

    abstract class IPresenter extends BasePresenter<IView> {
        public abstract void loadHouseInfo(String city, String hid);
    }
}
