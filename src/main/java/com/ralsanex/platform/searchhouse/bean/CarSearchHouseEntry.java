/*
 * Holds one page of house search results: a count, an optional banner and a list of houses. Each
 * is a plain bean whose fields are set and read through getters and setters, with no checks or
 * conversion. Every value, counts and prices included, is stored as a String, so callers must
 * parse it before doing any arithmetic. The outer class and both nested classes implement
 * Serializable, so a whole entry, with its banner and list, can be serialized in one piece.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

public class CarSearchHouseEntry implements Serializable{

    /**
     * Kept as text, not a number, and null until setCount is called.
     */
    private String count;
    private BannerBean banner;
    /**
     * setList stores the list it is given rather than a copy, so later changes to that list show
     * through getList. The field is null until it is set.
     */
    private List<CarSearchHouse> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public List<CarSearchHouse> getList() {
        return list;
    }

    public void setList(List<CarSearchHouse> list) {
        this.list = list;
    }

    /**
     * Must stay Serializable because the outer entry holds it as a field; an entry holding a
     * banner that cannot be serialized fails to serialize.
     */
    public static class BannerBean implements Serializable{

        private String banner_url;
        private String banner_image;

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }
    }

    /**
     * One house in the list. Like the banner, it must stay Serializable for the entry to
     * serialize, and each field holds the raw string exactly as it was set.
     */
    public static class CarSearchHouse implements Serializable{

        private String hid;
        private String name;
        private String address;
        private String price;
        private String pic_s320;
        private String price_avg;
        private String car_order_count;
        private String price_display;
        private String saleaddress;

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPic_s320() {
            return pic_s320;
        }

        public void setPic_s320(String pic_s320) {
            this.pic_s320 = pic_s320;
        }

        public String getPrice_avg() {
            return price_avg;
        }

        public void setPrice_avg(String price_avg) {
            this.price_avg = price_avg;
        }

        public String getCar_order_count() {
            return car_order_count;
        }

        public void setCar_order_count(String car_order_count) {
            this.car_order_count = car_order_count;
        }

        public String getPrice_display() {
            return price_display;
        }

        public void setPrice_display(String price_display) {
            this.price_display = price_display;
        }

        public String getSaleaddress() {
            return saleaddress;
        }

        public void setSaleaddress(String saleaddress) {
            this.saleaddress = saleaddress;
        }
    }
}
