package com.ralsanex.platform.main.contract;

import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.citychoose.bean.CityBean;

public interface MainContract$View extends BaseView {
    /**
     * Receives the located city for display in the main page.
     */
    void showCity(CityBean.LocationCity bean);
}
