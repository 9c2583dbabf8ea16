/*
 * Plain public-field beans that describe one index response. HomeIndexEntry wraps a single
 * HomeNewHouseBean in entry, and that bean groups seven lists, each with its own nested bean type.
 * The beans hold no logic and set no defaults. Every field stays null, or zero for ints, unless
 * something outside fills it, so callers must null-check a list before reading it.
 */
package com.ralsanex.platform.home.bean;

import java.util.List;

public class HomeIndexEntry {

    public HomeNewHouseBean entry;

    public static class HomeNewHouseBean {
        public List<ActivityListsBean> activity_lists;
        /**
         * The element type is left open, so readers of ae_ad must cast or inspect each element
         * themselves.
         */
        public List<?> ae_ad;
        public List<JjkpBean> jjkp;
        public List<LunboBean> lunbo;
        public List<QingbaoBean> qingbao;
        public List<RenqiBean> renqi;
        public List<YhxfBean> yhxf;

        public static class ActivityListsBean {
            public String activity_introduce;
            public String cover;
            public String is_kft;
            public String line_id;
            public String link;
            public String tag_name;
            public String title;
        }

        public static class RenqiBean {
            public String desc;
            public String link;
            public String pic;
            public String tag_id;
            public String title;
            public String type;
        }

        public static class LunboBean {
            public String activity_name;
            public String district;
            public String guanzhu_count;
            public String name;
            public String pic;
            public String price_value;
            public String salestate;
            public String url;
        }

        /**
         * YhxfBean and JjkpBean declare the same fields with the same types, but they stay
         * separate classes, so one cannot be passed where the other is expected.
         */
        public static class YhxfBean {
            /**
             * Start and end times are ints, unlike the String fields around them, so they read as
             * 0 when never set.
             */
            public int activity_end_time;
            public String activity_name;
            public int activity_start_time;
            public String city;
            public String coordx;
            public String coordy;
            public String coupon;
            public String cover;
            public String district_name;
            public String hid;
            public String name;
            public int number;
            public String pic_s;
            public String pic_s320;
            public String price_display;
        }

        public static class JjkpBean {
            public int activity_end_time;
            public String activity_name;
            public int activity_start_time;
            public String city;
            public String coordx;
            public String coordy;
            public String coupon;
            public String cover;
            public String district_name;
            public String hid;
            public String name;
            public int number;
            public String pic_s;
            public String pic_s320;
            public String price_display;
        }

        /**
         * Extends HomeItem, so a qingbao entry can be handled wherever a HomeItem is expected.
         */
        public static class QingbaoBean extends HomeItem{
            public String title;
            public String type;
        }

    }

}
