/*
 * Mirrors a house list response: entry holds a total count and a list of house items, each made of
 * plain string fields.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

public class ComHouseBean implements Serializable {

    public EntryBean entry;

    public static class EntryBean implements Serializable{

        /**
         * A count kept apart from list; nothing here keeps it equal to list.size().
         */
        public int total;
        public List<ListBean> list;

        public static class ListBean implements Serializable {
            public String hid;
            public String id;
            public String city;
            public String name;
            public String area;
            public String price;
            public String date;
            public String coupon;
            public String pic;
            public String district;//区域
            public String salestate;//售卖状态
            public String content;
        }
    }
}
