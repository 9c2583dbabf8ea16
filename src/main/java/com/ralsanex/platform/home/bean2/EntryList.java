/*
 * Holds a list of entry groups. Each group has a type, a tag id, a filter made of project-status
 * and house-purchase strings, and the houses listed under it.
 */
package com.ralsanex.platform.home.bean2;

import java.io.Serializable;
import java.util.List;

public class EntryList implements Serializable {
    public List<EntryGroup> entry;

    public static class EntryGroup implements Serializable {
        public String type;
        public String type_name;
        public String tag_id;
        public EntryFilter filter;

        public List<EntryHouse> house;

        public static class EntryHouse implements Serializable {
            public String hid;
            public String name;
            public String open_time;
            public String open_time_desc;
            public String price_display;
            public String pic;
            public String district_name;
            public String city;
            /**
             * A String flag, so compare its text rather than treating it as a boolean.
             */
            public String is_coupon;
        }

        public static class EntryFilter implements Serializable {
            public String project_status;
            public String house_purchase;
        }
    }
}
