/*
 * Integer map zoom thresholds as static constants; HOUSE_ZOOM (16) sits below SMALL_ZOOM (17), so
 * the values don't follow declaration order.
 */
package cn.com.dradafen.map;

public class ZoomLevel {
    /**
     * 区域级
     */
    public static final int DISTRICT_ZOOM = 12;
    /**
     * 板块级
     */
    public static final int BLOCK_ZOOM = 14;
    /**
     * 小区级(小比例尺)
     */
    public static final int SMALL_ZOOM = 17;
    /**
     * 楼盘级(中比例尺)
     */
    public static final int HOUSE_ZOOM = 16;
    /**
     * 经纪人
     */
    public static final int AGENT_ZOOM = 18;
}
