/*
 * Holds a shop query response: a string code, an int status, a message and a list of ShopInfoBean
 * records. Each ShopInfoBean stores one shop's description, location, feature flags and feedback
 * values, all as strings. Its getters and setters store and return values unchanged. Nothing here
 * parses or validates a value, so callers must convert numbers and flags themselves.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

public class DPShopInfoEntry implements Serializable {
    /**
     * No method here relates the string code to the int status; each is set and read on its own.
     */
    private String code;
    private int status;
    private String msg;
    /**
     * This is null until set. getShop_info returns the stored reference itself, so changes made
     * through either side are shared.
     */
    private List<ShopInfoBean> shop_info;


    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ShopInfoBean> getShop_info() {
        return shop_info;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShop_info(List<ShopInfoBean> shop_info) {
        this.shop_info = shop_info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Fields are declared in scattered places, some after the accessors that use them; this has no
     * effect, and every field is null until its setter runs.
     */
    public static class ShopInfoBean implements Serializable {

        private String avg_price;
        private String shopname;
        private String img_url;
        private String category_name;
        private String region_name;
        private String shop_id;
        private String branchname;
        /**
         * distance, lat and lng are strings, so any numeric use needs parsing, and an empty or
         * non-numeric value will not parse.
         */
        private String distance;
        private String lat;
        private String lng;

        private String shop_power;
        private String landing_url;

        /**
         * feedback_click, feedback_imp and is_adshop are reached only through the accessors beside
         * them.
         */
        public String getFeedback_click() {
            return feedback_click;
        }

        private String feedback_click;

        public void setFeedback_click(String feedback_click) {
            this.feedback_click = feedback_click;
        }

        public String getFeedback_imp() {
            return feedback_imp;
        }

        public void setFeedback_imp(String feedback_imp) {
            this.feedback_imp = feedback_imp;
        }

        public String getIs_adshop() {
            return is_adshop;
        }

        public void setIs_adshop(String is_adshop) {
            this.is_adshop = is_adshop;
        }

        private String feedback_imp;
        private String is_adshop;

        public String getLanding_url() {
            return landing_url;
        }

        public void setLanding_url(String landing_url) {
            this.landing_url = landing_url;
        }


        public String getHas_book_setting() {
            return has_book_setting;
        }

        public String getHas_group() {
            return has_group;
        }

        public String getHas_member_card() {
            return has_member_card;
        }

        public String getHas_pay_setting() {
            return has_pay_setting;
        }

        public String getHas_short_deals() {
            return has_short_deals;
        }

        public String getHas_takeaway() {
            return has_takeaway;
        }

        /**
         * These feature flags are kept as raw strings and accept any value, so the caller decides
         * what counts as set.
         */
        private String has_book_setting;
        private String has_group;
        private String has_member_card;
        private String has_pay_setting;
        private String has_short_deals;
        private String has_takeaway;
        private String is_orderdish;
        private String is_queueable;

        public void setAvg_price(String avg_price) {
            this.avg_price = avg_price;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setBranchname(String branchname) {
            this.branchname = branchname;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }


        public String getAvg_price() {
            return avg_price;
        }

        public String getBranchname() {
            return branchname;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getDistance() {
            return distance;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIs_orderdish() {
            return is_orderdish;
        }

        public String getIs_queueable() {
            return is_queueable;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_power() {
            return shop_power;
        }

        public String getShopname() {
            return shopname;
        }

        public void setIs_orderdish(String is_orderdish) {
            this.is_orderdish = is_orderdish;
        }

        public void setIs_queueable(String is_queueable) {
            this.is_queueable = is_queueable;
        }

        public void setShop_power(String shop_power) {
            this.shop_power = shop_power;
        }


        public void setHas_book_setting(String has_book_setting) {
            this.has_book_setting = has_book_setting;
        }

        public void setHas_group(String has_group) {
            this.has_group = has_group;
        }

        public void setHas_member_card(String has_member_card) {
            this.has_member_card = has_member_card;
        }

        public void setHas_pay_setting(String has_pay_setting) {
            this.has_pay_setting = has_pay_setting;
        }

        public void setHas_short_deals(String has_short_deals) {
            this.has_short_deals = has_short_deals;
        }

        public void setHas_takeaway(String has_takeaway) {
            this.has_takeaway = has_takeaway;
        }
    }
}
