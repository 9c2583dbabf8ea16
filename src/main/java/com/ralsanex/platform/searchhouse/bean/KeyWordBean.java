/*
 * Flat holder for one suggestion row across several search kinds. It has public fields plus a few
 * getters and setters. No field is checked, so any may be null, and fields without a getter are
 * read directly.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One keyword suggestion: a house, a district, a place for the viewing car or a plain keyword,
 * also kept as a search history row.
 */
public class KeyWordBean implements Serializable {
    /**
     * A fixed serial version keeps stored rows readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Numeric id. It defaults to 0 when not set.
     */
    public int id;
    public String hid;
    public String name;
    public String c_name;
    public String oldname;
    public String city;
    public String city_cn;
    /**
     * type with value and type1 with value1 are string pairs, kept as text.
     */
    public String type;
    public String value;
    public String type1;
    public String value1;
    public String keyword;
    public String displayname;
    /**
     * The coordinates are strings and are not parsed here.
     */
    public String lat;
    public String lng;
    public String serial_id;
    public String unitid;
    public String address;
    public String opentime;
    public String cover;
    public String salestate;
    public String salestate_name;
    public String price_display;
    public String coupon_name;
    public String kft_title;
    public String user_dynamics;
    public String house_excellent_search_sign;
    public String total;
    public String url;
    /** The older search's suggestion text (second-hand and rent rows) and a new house's site city. */
    public String title;
    public String site;
    /**
     * An integer tag that defaults to 0 when not set.
     */
    public int item_type_tag;
    /**
     * An untyped value, so a reader must check its type before casting.
     */
    public Object etc;
    /**
     * Nested price parts, all strings, and null when absent.
     */
    public PriceBean price;
    /**
     * A rank list that may be null.
     */
    public List<HouseRankBean> house_rank;
    public List<AddInfoEntity> addr_info;

    public int getId() {
        return id;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getC_name() {
        return c_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public String getUnitid() {
        return unitid;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<AddInfoEntity> getAddr_info() {
        return addr_info;
    }

    public static class PriceBean implements Serializable {
        public String price;
        public String price_type;
        public String unit;
    }

    public static class HouseRankBean implements Serializable {
        public String id;
        public String class_name;
        public String class_sub_name;
        public String date;
        public String order;
    }

    /** A sales office of the house. */
    public static class AddInfoEntity implements Serializable {
        public String address;
        public String latitude;
        public String longitude;
        /**
         * A string rather than a boolean, so it has to be compared as text.
         */
        public String is_default;

        public String getAddress() {
            return address;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
