/*
 * Holds a building's map data: one NewHouseMapInfo summary and a list of NewHouseService entries.
 * Both nested types are inner classes, so each instance keeps a reference to its
 * NewHouseMapInfoBean and must be created through one.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

public class NewHouseMapInfoBean implements Serializable {
    private static final long serialVersionUID = 8821984190386607373L;
    public  List<NewHouseService> service;
    public NewHouseMapInfo info;


    /**
     * This inner class is Serializable, like the outer bean.
     */
    public class NewHouseService implements Serializable {
        public String hid;
        public String lid;
        public String num;
        public String aid;
        public String type;
        public String title;
        public String url;
        public String date;
        public String btn_title;

    }

    /**
     * price_trend, price_rate and price_time sit next to price_display as separate text fields;
     * none is derived from another here.
     */
    public class NewHouseMapInfo implements Serializable {
        public String pic;
        public String name;
        public String district;
        public String hid;
        public String tel400;
        public String special;

        public String main_housetype;
        public String price_trend;
        public String price_display;
        public String price_rate;
        public String price_time;
        public String leid;
        public String video_exist;
        public String vr_video_exist;

    }

}
