/*
 * Mirrors a followed-house list response: each entry carries a house's id, location, sale state,
 * price text, project details and coupon.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

public class FollowHouseBean implements Serializable {

    public List<EntryBean> entry;

    public static class EntryBean implements Serializable {

        public String hid;
        public String name;
        public String city;
        public String salestate;
        public String pic;
        public String area;
        public String price_display;
        public String district;
        public String is_kft;
        public String project_desc;
        public String project_start_date;
        public String project_status;
        public String coupon;
        /**
         * The only numeric field; every other house detail is kept as a string.
         */
        public int system_type;
    }
}
