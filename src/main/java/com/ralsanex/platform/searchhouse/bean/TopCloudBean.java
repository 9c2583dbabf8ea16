/*
 * A themed group with an id, a title, a subtitle and a display type, holding a list of houses,
 * each with sale, live and VR status strings. Every string defaults to empty, while the house list
 * stays null until it is set.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

public class TopCloudBean implements Serializable {

    public String id = "";//4,
    public String title = "";
    public String subtitle = "";
    public List<TopHouseBean> house;
    public String show_type = "";//0

    public static class TopHouseBean implements Serializable {
        public String hid = "";//49605,
        public String house_unique_id = "";//11601,
        public String salestate = "";//1,
        public String is_live = "";//0,
        public String status = "";//"",
        public String is_vr = "";//1,
        public String house_vr_search_sign = "";//"",
        public String site = "";//"",
        public String name = "";
        public String cover = "";
    }
}
