package com.ralsanex.platform.main.contract;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.citychoose.bean.CityBean;

public interface MainContract {

    public interface View extends BaseView {
        /**
         * Receives the located city for display in the main page.
         */
        void showCity(CityBean.LocationCity bean);
    }

    public abstract class Presenter extends BasePresenter<View> {
        /**
         * Asks the server which city matches the given coordinates.
         */
        public abstract void loadCity(String latitude, String longitude);
    }
}
