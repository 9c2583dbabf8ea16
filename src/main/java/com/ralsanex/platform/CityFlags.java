/*
 * Global mutable static state shared across the app. The four feature switches start off and the
 * city and map strings start empty, so readers see a disabled, blank city until these fields are
 * set.
 */
package com.ralsanex.platform;

/**
 * 当前城市开通的业务开关及二手房城市信息, 由 CityCacheUtil 在切换城市时写入
 */
public class CityFlags {

    public static boolean esfEnabled = false;
    public static boolean ljdEnabled = false;
    public static boolean mcardEnabled = false;
    public static boolean yggfEnabled = false;

    public static String cityEsf = "";
    public static String esfValue = "";
    public static String ljdValue = "";
    public static String mcardValue = "";
    public static String yggfValue = "";
    public static String mapX = "";
    public static String mapY = "";

    // 是否显示底部首页
    public static boolean showHomeTab = true;
}
