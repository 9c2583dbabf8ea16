package com.ralsanex.platform.recommend;

import com.ralsanex.platform.recommend.bean.CityBean;
import com.ralsanex.platform.recommend.bean.SwitchCityObserverManager.SwitchCityListener;

/**
 * The recommend page's part in a city switch (recommend.ui.SwitchCityActivity tells its
 * observers): the chosen city becomes the page's city and the page refreshes its city.
 */
class CityChangeListener implements SwitchCityListener {

    private final RecommendFragment fragment;

    CityChangeListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void switchCity(CityBean city) {
        fragment.city = city;
        if (fragment.rootView != null) {
            fragment.refreshCityName();
        }
    }
}
