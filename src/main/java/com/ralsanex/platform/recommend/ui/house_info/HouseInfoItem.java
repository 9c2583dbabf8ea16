package com.ralsanex.platform.recommend.ui.house_info;

/**
 * One row of the house information list: a key, its value and the row's view type.
 */
public class HouseInfoItem {
    public String key;
    public String value;
    public int type;

    public HouseInfoItem(String key, String value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }
}
