/*
 * Holds a code, a message and an int status with a list of shop records. Every shop value,
 * including lat, lng, distance, avg_price and the has_ and is_ flags, is a string, so callers must
 * parse it and handle null for anything left unset.
 */
package com.ralsanex.platform.recommend.ui.bean;

import java.io.Serializable;
import java.util.List;

public class DianPingBean implements Serializable {

    public String code;
    public String msg;
    public int status;

    public List<ShopInfoBean> shop_info;
    public static class ShopInfoBean {
        public String shop_id;
        public String img_url;
        public String category_name;
        public String branchname;
        public String shopname;
        public String shop_power;
        public String avg_price;
        public String lat;
        public String lng;
        public String is_adshop;
        public String has_takeaway;
        public String has_short_deals;
        public String is_queueable;
        public String is_orderdish;
        public String has_pay_setting;
        public String has_member_card;
        public String has_group;
        public String has_book_setting;
        public String feedback_click;
        public String feedback_imp;
        public String landing_url;
        public String region_name;
        public String distance;
    }
}
