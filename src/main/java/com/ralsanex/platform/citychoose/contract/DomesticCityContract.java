/*
 * Binds a city-list view, which takes the whole list as one string, to a presenter whose single
 * abstract call starts loading it.
 */
package com.ralsanex.platform.citychoose.contract;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;

public interface DomesticCityContract {

    interface View extends BaseView {
        void showDomesticCities(String data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void loadDomesticCities();
    }
}
