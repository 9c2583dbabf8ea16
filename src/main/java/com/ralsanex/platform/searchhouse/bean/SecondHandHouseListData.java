/*
 * One second-hand listing row. It extends MapCoordinateItem but overrides none of its members.
 * Every field starts as an empty string, so none is null on a new instance, which spares readers
 * null checks on fresh objects.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.util.map.MapCoordinateItem;

import java.io.Serializable;

public class SecondHandHouseListData extends MapCoordinateItem implements Serializable {


    public String housetitle = "";
    public String picurl = "";
    public String model_hall = "";
    public String model_room = "";
    public String buildingarea = "";
    public String direction = "";
    public String fitment = "";
    public String district = "";
    public String block = "";
    public String communityname = "";
    public String price = "";
    public String is_js = "";
    public String is_new = ""; // 非空
    public String link_phone = ""; // 非空
    public String houseurl = "";// 非空
    public String house_detail = "";// 非空
}
