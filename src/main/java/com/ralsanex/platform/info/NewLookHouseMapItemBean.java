/*
 * Serializable data bean for one map item that adds house fields to MapBaseBean through plain
 * getters and setters, which store values without any checks. Each String field starts as "", so
 * an item that was never filled returns empty text rather than null unless a setter is given null.
 */
package com.ralsanex.platform.info;

import com.ralsanex.platform.map.utils.MapBaseBean;

import java.io.Serializable;

public class NewLookHouseMapItemBean extends MapBaseBean implements Serializable{
    
    private static final long serialVersionUID = -4938307758789706981L;

    
    /**
     * Defaults to 0 when never set, so an id of 0 cannot be told apart from an unset one.
     */
    private int house_id;
    private String house_price = "";//楼盘的价格
    private String privilege_info = "";//楼盘比折
    private String house_name = "";//楼盘的名字
    private String img_url = "";//图片
    private String city_code = "";//城市
    /**
     * Although it is a count, this is a String defaulting to "", so callers must parse it and
     * handle the empty case themselves.
     */
    private String house_count = "";//可以去看的楼盘的个数
    

    public int getHouse_id() {
        return house_id;
    }
    public String getHouse_price() {
        return house_price;
    }
    public String getPrivilege_info() {
        return privilege_info;
    }
    public String getHouse_name() {
        return house_name;
    }
    public String getImg_url() {
        return img_url;
    }
    public String getCity_code() {
        return city_code;
    }
    public String getHouse_count() {
        return house_count;
    }
    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }
    public void setHouse_price(String house_price) {
        this.house_price = house_price;
    }
    public void setPrivilege_info(String privilege_info) {
        this.privilege_info = privilege_info;
    }
    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }
    public void setHouse_count(String house_count) {
        this.house_count = house_count;
    }
	
}
