package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.recommend.bean.CityBean;
import com.ralsanex.platform.recommend.bean.SwitchCityObserverManager;

/**
 * The app's city switched elsewhere: the map search refreshes when it is shown again (onResume
 * reloads when the city differs from the one it loaded).
 */
class CityChangeListener implements SwitchCityObserverManager.SwitchCityListener {

    private final SearchHouseFragment fragment;

    CityChangeListener(SearchHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void switchCity(CityBean city) {
        fragment.resumeRefresh = true;
    }
}
