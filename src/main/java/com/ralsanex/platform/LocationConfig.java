/*
 * Holds process-wide location and city settings as mutable public static fields, starting from
 * fixed default coordinates and the default city code. The String coordinate fields are built from
 * the default doubles once, at class load, so later writes to longitude or latitude do not change
 * them.
 */
package com.ralsanex.platform;

public class LocationConfig {

    public static double defaultLongitude = 116.396713;
    public static double defaultLatitude = 39.921849;

    public static String defaultCityCode = "bj";

    public static String cityCode = "bj";

    public static String defaultSource = "0";

    /**
     * Starts equal to the defaults. Nothing in this class keeps this pair in step with the String
     * forms below afterwards.
     */
    public static double longitude = defaultLongitude;
    public static double latitude = defaultLatitude;

    public static String province = "";
    public static String district = "";
    public static String street = "";

    /** 城市名称*/
    public static String locationCity;
    /** 区信息*/
    public static String locationDistrict;

    /** 经度 字符类型*/
    public static String longitudeString = defaultLongitude + "";
    /** 纬度 字符类型*/
    public static String latitudeString = defaultLatitude + "";

    public static String locationAddress;
    /**
     * Built by string concatenation, so each holds Double.toString of the default, for example
     * "116.396713".
     */
    public static String longitudeValue = defaultLongitude + "";
    public static String latitudeValue = defaultLatitude + "";
    /** 定位到的经度、纬度（未定位时为空串） */
    public static String CURRENT_X = "";
    /**
     * Empty until a location is written, per the comment above CURRENT_X.
     */
    public static String CURRENT_Y = "";

    /**
     * 当前城市id
     */
    public static String currentCityCode = "bj";
    public static String cityName = "北京";
    public static String defaultCity = "bj";

    public static String cityType = "1";
    public static String appVersion = "1";
    public static String keyword = "";

}
