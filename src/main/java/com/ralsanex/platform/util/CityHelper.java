package com.ralsanex.platform.util;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.recommend.bean.CityBean;

/**
 * Makes a city of the older city picker (recommend.ui.SwitchCityActivity) the app's city: its code
 * and name (LocationConfig), its flags and map centre (LejuApplication), and marks that a city has
 * been chosen, so the older recommend page no longer opens the picker on start.
 */
public class CityHelper {

    private CityHelper() {
    }

    public static void apply(CityBean city) {
        if (city == null) {
            return;
        }
        LocationConfig.currentCityCode = city.getCity_en();
        LocationConfig.cityName = city.getCity_cn();
        LejuApplication.cityEsf = city.getEsf();
        LejuApplication.cityLjd = city.getLjd();
        LejuApplication.cityMCard = city.getMcard();
        LejuApplication.cityX = city.getX();
        LejuApplication.cityY = city.getY();
        PrefUtil.putBoolean(StringConstants.PREF_NEED_SELECT_CITY, false);
    }
}
