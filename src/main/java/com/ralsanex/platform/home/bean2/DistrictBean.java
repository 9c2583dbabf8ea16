package com.ralsanex.platform.home.bean2;

import java.io.Serializable;
import java.util.List;

/**
 * Holds district-level figures together with house-level fields such as hid, name, price and tags.
 * district and price_avg are ints that default to 0; the other numbers, including the coordinates,
 * are kept as strings.
 */
public class DistrictBean implements Serializable {
    public String type;
    public String city;
    public String lvju_house_count;
    public String house_count;
    public String price_trend_value;
    public String district_price;
    public int district;
    public String district_name;
    public String coord_center_x;
    public String coord_center_y;
    public String house_coupon;
    public String salestate;
    public int price_avg;
    public DistrictFilter search_filter;

    public String hid;
    public String name;
    public String price;
    public List<String> tags;
    public String coupon_count;

    /**
     * Its district is a String, unlike the int district on the enclosing bean.
     */
    public static class DistrictFilter implements Serializable{
        public String district;
    }
}
