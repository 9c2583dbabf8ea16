/*
 * The district response: info and list both extend DistrictItem, so each can be a row in a
 * multi-item list with its own item type.
 */
package com.ralsanex.platform.home.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class IndexDistrictEntry implements Serializable {
    public IndexDistrictBean data;

    public static class IndexDistrictBean implements Serializable {

        public InfoBean info;

        public List<ListBean> list;

        public static class InfoBean extends HomeDistrictItem.DistrictItem implements Serializable{
            public String name;
            public String type;
            public String city;
            public String district_name;
            public String hid;
            public String salestate;
            public String district_price;
            public String price;
            public String house_coupon;
            public List<String> tags;
        }

        /**
         * A district summary in which prices, counts and centre coordinates all arrive as strings,
         * and search_filter maps string keys to string values for that district.
         */
        public static class ListBean extends HomeDistrictItem.DistrictItem implements Serializable{
            public String coupon_count;
            public String district;
            public String district_name;
            public String house_count;
            public String price_trend_value;
            public String price_avg;
            public String lvju_house_count;
            public String coord_center_x;
            public String coord_center_y;
            public Map<String,String> search_filter;
        }
    }
}
