/*
 * Plain data point with public fields: server text fields, plus distance and angle as doubles that
 * stay 0 until they are set.
 */
package com.ralsanex.platform.discovery.bean;

/**
 * 扫一扫雷达上的一个楼盘点：楼盘信息，以及相对当前位置的距离（米）和方位角（度）
 */
public class Poi {
    public String hid;
    public String name;
    public String price_rate;
    public String price_trend;
    public String price_display;
    public String plan_user_count;
    /**
     * 纬度
     */
    public String coordy2;
    /**
     * 经度
     */
    public String coordx2;
    public double distance;
    public double angle;
}
