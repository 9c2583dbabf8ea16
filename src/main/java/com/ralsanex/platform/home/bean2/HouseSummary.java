/*
 * Holds summary strings for one house. imp_url_leju starts as an empty string, while every other
 * field, imp_url included, starts null.
 */
package com.ralsanex.platform.home.bean2;

import java.io.Serializable;

public class HouseSummary implements Serializable {
    public String hid;
    public String name;
    public String price_display;
    public String link;
    public String pic_s;
    public String pic_s320;
    public String city_cn;
    public String city;
    public String district_name;
    public String have_count;
    public String imp_url;
    public String imp_url_leju = "";
}
