package com.ralsanex.platform.recommend.ui.house_picture.model;

import java.io.Serializable;

/**
 * What one picture list page shows: the house (city and hid) and the picture type; travels in the
 * fragment's arguments.
 */
public class PictureListParams implements Serializable {
    public String city;
    public String hid;
    public String housetype;
    public String extra;

    public PictureListParams(String city, String hid, String housetype, String extra) {
        this.city = city;
        this.hid = hid;
        this.housetype = housetype;
        this.extra = extra;
    }
}
