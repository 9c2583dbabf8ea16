/*
 * Base for analytics events: a subclass sets eventName in its constructor, the page class name
 * goes into a string map of extra fields, and getExpandJson turns that map into a string. The
 * constants supply map keys and event name strings for callers.
 */
package com.ralsanex.platform.util.event;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 自定义事件
 */
public abstract class BaseEvent implements Serializable {
    /**
     * 楼盘ID
     */
    public static final String HID = "hid";
    /**
     * 页面编号
     */
    public static final String PAGE = "page";
    /**
     * 位置
     */
    public static final String POSITION = "position";
    /**
     * 名称
     */
    public static final String NAME = "name";
    /**
     * 内容
     */
    public static final String CONTENT = "content";
    /**
     * 城市
     */
    public static final String CITY="city";
    /**
     * 类型
     */
    public static final String TYPE = "type";
    /**
     * 应用唯一ID
     */
    public static final String YZTID="yztid";
    /**
     * 负责描述事件名称
     */
     protected String eventName = "";
    /**
     * 负责描述页面名称
     */
     protected String pagename = "";

    /**
     * 扩充内容
     */
     protected HashMap<String, String> expandMap = new HashMap<>();


    /**
     * Empty string unless a subclass constructor has set a name.
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * Returns the live map rather than a copy, so callers and wrappers that put entries change
     * this event's own fields.
     */
    public HashMap<String, String> getExpandMap() {
        return expandMap;
    }


    /**
     * Leaves pagename empty and the map without a "pagename" entry.
     */
    public BaseEvent() {
    }

    public BaseEvent(Class clazz) {
        // Stores the class's simple name, e.g. a class DetailActivity gives
        // {pagename=DetailActivity}; an anonymous class gives an empty name and a null clazz
        // throws NullPointerException.
        this.pagename = clazz.getSimpleName();
        // The entry is written only here, so a later change to pagename does not reach the map.
        expandMap.put("pagename", pagename);
    }

    /**
     * 获取json
     *
     * @return json
     */
    public abstract String getExpandJson();

    /**
     * 点击跳转广告
     */
    public static String CLICK_AD_ZHITOU = "click_ad_zhitou";

    /**
     * 点击底部跳转
     */
    public static String ICON_APP_SEARCH_CLICK = "btn_label_switch_click";

    /**
     * 点击汇享卡房源
     */
    public static String CARD_HOUSE_CLICK = "card_house_click";
    /**
     * 点击汇享卡商品
     */
    public static String CARD_GOODS_CLICK = "card_goods_click";
    /**
     * 点击汇享卡广告
     */
    public static String CARD_AD_CLICK = "card_ad_click";
    /**
     * 点击汇享卡
     */
    public static String CARD_CLOUDTHEME_CLICK = "card_cloudtheme_click";

    /***********************************************
     * diversion页面
     ***********************************************/
    /**
     * 点击微聊
     */
    public static String DIVERSION_GROUP_CLICK = "diversion_group_click";
    /**
     * 点击活动
     */
    public static String DIVERSION_ACTIVITY_CLICK = "diversion_activity_click";
    /**
     * 点击VR看房
     */
    public static String DIVERSION_VR_CLICK = "diversion_vr_click";

    /***********************************************
     * detail页面
     ***********************************************/
    /**
     * 点击关注
     */
    public static String LIUZI_ATTENT_CLICK = "liuzi_attent_click";
    /**
     * 点击优惠券
     */
    public static String LIUZI_TICKET_CLICK = "liuzi_ticket_click";
    /**
     * 点击商品优惠
     */
    public static String LIUZI_GOODS_DISCOUNT_CLICK = "liuzi_goods_discount_click";
    /**
     * 点击IM
     */
    public static String LIUZI_IM_CLICK = "liuzi_im_click";
    /**
     * 点击微信
     */
    public static String LIUZI_WX_CLICK = "liuzi_wx_click";
    /**
     * 点击活动
     */
    public static String LIUZI_ACTIVITY_CLICK = "liuzi_activity_click";
    /**
     * 点击整套优惠
     */
    public static String LIUZI_DISCOUNT_CLICK = "liuzi_discount_click";
    /**
     * 点击VR看房
     */
    public static String LIUZI_VRLOOK_CLICK = "liuzi_vrlook_click";
    /**
     * 点击呼叫中心
     */
    public static String LIUZI_IVRCALL_CLICK = "liuzi_ivrcall_click";
    /**
     * 点击资讯
     */
    public static String LIUZI_NOTICE_CLICK = "liuzi_notice_click";
}
