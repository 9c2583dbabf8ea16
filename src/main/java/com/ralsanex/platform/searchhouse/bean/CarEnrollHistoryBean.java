package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

/**
 * One sign-up for the house-viewing car kept as history: where the user is picked up and the
 * house the car goes to.
 */
public class CarEnrollHistoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String displayname;
    public String lat;
    public String lng;
    public String c_name;

    public int getId() {
        return id;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getC_name() {
        return c_name;
    }
}
