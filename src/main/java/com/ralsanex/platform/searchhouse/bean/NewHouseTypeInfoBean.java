/*
 * Holds two HashMaps keyed by String: type maps keys to text, and list maps keys to arrays of the
 * inner HouseTypeEntity. get on a missing key returns null.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.map.utils.MapBaseBean;

import java.io.Serializable;
import java.util.HashMap;

public class NewHouseTypeInfoBean extends MapBaseBean implements Serializable {

    private static final long serialVersionUID = 1415613L;

    public HashMap<String, String> type;

    public HashMap<String, HouseTypeEntity[]> list;

    /**
     * Inner class, so each entry needs an enclosing NewHouseTypeInfoBean.
     */
    public class HouseTypeEntity implements Serializable {

        public String name;

        public String pic;

        public String hx_room;

        public String comment;

        public String price;

        public String date;

        public String area;

        public String hx;
    }
}
