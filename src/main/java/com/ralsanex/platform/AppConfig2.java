package com.ralsanex.platform;

import java.util.HashMap;
import java.util.Map;

/**
 * The older screens' config. cityCode, cityName, latitude and longitude are LocationConfig's own
 * fields (read through this class, not copied). city, currentCity and cityPinyin are the code
 * (city_en) of the current city, i.e. LocationConfig.currentCityCode: taken from it here and set
 * with it by CityCacheUtil.applyCity.
 */
public class AppConfig2 extends LocationConfig {

    public static final String APP_KEY = "YOUR_APP_KEY";

    public static String city = currentCityCode;
    public static String currentCity = currentCityCode;
    public static String cityPinyin = currentCityCode;

    /** Query parameters of the shake request. */
    public static Map<String, String> shakeParams = new HashMap<>();
}
