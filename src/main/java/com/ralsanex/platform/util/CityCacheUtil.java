/*
 * Keeps the selected city in preferences and copies its fields into the static LocationConfig,
 * AppConfig2 and CityFlags holders. restoreCity initialises SpUtil, reads the cached object and
 * hands it to applyCity. applyCity sets the globals, writes two string preferences and caches the
 * city again. applyEsfCity sets a different group of globals from the same object and then calls
 * EsfHelper.updateCityOption.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.text.TextUtils;

import cn.com.dradafen.EsfHelper;

import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.CityFlags;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.platform.lib.util.StringUtils2;

public class CityCacheUtil {

    public static CityBean.City getCachedCity () {
        Object obj = SpUtil.getObject("cache_loaction_city");

        CityBean.City city = null;
        if (obj == null) {
            return null;
        }
        // The stored object is cast unchecked; a value of another type throws ClassCastException,
        // which restoreCity catches.
        city = (CityBean.City)obj;
        return city;
    }

    public static void restoreCity (Context context) {
        // SpUtil must be initialised before the cached object is read.
        SpUtil.init(context);

        try {
            CityBean.City city = getCachedCity();
            applyCity(city);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 缓存到本地 */
    public static void cacheCity(CityBean.City city) {
        if (StringUtils2.isObjectNotNull(city)) {
            SpUtil.putObject("cache_loaction_city", city);
        }
    }

    /** 保存 */
    public static void applyCity(CityBean.City city) {
        if (city == null) {
            return;
        }

        LocationConfig.cityName = city.city_cn;
        LocationConfig.currentCityCode = city.city_en;
        AppConfig2.city = AppConfig2.currentCity = AppConfig2.cityPinyin = city.city_en;

        SpUtil.putString("LocationAgent.cityEN", city.city_en);
        // This stores the ESF city id of the city being applied.
        SpUtil.putString("LocationAgent.cityESFEN", city.city_esf);

        // Missing map data leaves both strings empty, so longitude and latitude fall back to 0.00.
        String mapX = "";
        String mapY = "";
        if (city.map != null) {
            mapX = city.map.x;
            mapY = city.map.y;
        }

        LocationConfig.longitude = StringUtils2.parseDoubleOr(mapX, 0.00);//经度
        LocationConfig.latitude = StringUtils2.parseDoubleOr(mapY, 0.00);//纬度
        LocationConfig.defaultCity = city.city_esf; //esf城市ID
        LocationConfig.cityType = city.is_esf;
        LocationConfig.appVersion = city.esf_home;
        LocationConfig.keyword = city.is_fjh;

        // An empty or null is_cover is stored as "0".
        if (TextUtils.isEmpty(city.is_cover)) {
            LocationConfig.defaultSource = "0";
        } else {
            LocationConfig.defaultSource = city.is_cover;
        }

        LocationConfig.province = city.is_virtual;
        LocationConfig.district = city.under_district;
        LocationConfig.street = city.city_en_v;

        // Each flag is true only for the text Y in any case, e.g. "y" gives true, while null,
        // blank or "N" give false.
        CityFlags.esfEnabled = StringUtils2.isNotBlank(city.esf) && "Y".equalsIgnoreCase(city.esf);
        CityFlags.ljdEnabled = StringUtils2.isNotBlank(city.ljd) && "Y".equalsIgnoreCase(city.ljd);
        CityFlags.mcardEnabled = StringUtils2.isNotBlank(city.mcard) && "Y".equalsIgnoreCase(city.mcard);
        CityFlags.yggfEnabled = StringUtils2.isNotBlank(city.yggf) && "Y".equalsIgnoreCase(city.yggf);

        // Caching here means every applied city becomes the one restoreCity loads next time.
        cacheCity(city);
    }

    public static void applyEsfCity(CityBean.City city) {
        // Requires city and city.map to be non-null; there is no guard here, and a null map throws
        // NullPointerException. Nothing is cached.
        LocationConfig.locationCity = city.city_cn;
        LocationConfig.locationDistrict = city.city_en;

        CityFlags.cityEsf = city.city_esf;
        CityFlags.esfValue = city.esf;
        CityFlags.ljdValue = city.ljd;
        CityFlags.mcardValue = city.mcard;
        CityFlags.mapX = city.map.x;
        CityFlags.mapY = city.map.y;
        CityFlags.yggfValue = city.yggf;

        EsfHelper.updateCityOption();
    }
}
