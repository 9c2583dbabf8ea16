/*
 * Lists the top-level filter menus of the house search, each pairing a key string with a display
 * label.
 */
package com.ralsanex.platform.searchhouse.bean;

/**
 * 父级筛选条件字典表
 */
public enum SearchConditonParentMenu {

    /**
     * Some keys differ from the constant names, such as relate_city for CITY and hot_search for
     * HOTSEARCH, so matching by key must compare key, not name().
     */
    CITY("relate_city", "城市"),
    DISTRICT("district", "区域"),
    SUBWAY("subway", "地铁"),
    HOMETAG("hometag", "特色楼盘"),
    PRICERANGE("pricerange", "单价"),
    HOMETYPE("hometype", "物业类型"),
    HOUSETYPE("housetype", "户型"),
    OPENTIME("opentime", "开盘时间"),
    HOTSEARCH("hot_search", "热门"),
    ORDER("order", "排序"),
    FITMENT("fitment", "装修");

    /**
     * 父级别，服务端判断
     */
    public String key;

    /**
     * 内容，客户端显示
     */
    public String value;

    private SearchConditonParentMenu(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
