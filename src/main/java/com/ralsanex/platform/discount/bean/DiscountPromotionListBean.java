/*
 * Holds the discount activity list: data is a list of activities, each with its cover, text,
 * status, sign-up count, start time, meeting place and the houses it covers.
 */
package com.ralsanex.platform.discount.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠活动列表 v70/coupon/activity.json：看房团等报名活动
 */
public class DiscountPromotionListBean implements Serializable {

    /**
     * Starts as an empty list. getData returns null only if a deserializer writes null into it,
     * not merely because the data key is missing and the field is left untouched.
     */
    private List<EntryBean> data = new ArrayList<>();

    public List<EntryBean> getData() {
        return data;
    }

    public static class EntryBean implements Serializable {
        private String hid;
        private String url;
        private String activity_title;
        private String activity_cover;
        private String activity_introduce;
        private String activity_status;
        /**
         * The sign-up count is text and has to be parsed before it is compared or summed.
         */
        private String activity_signup_num;
        /** 开始时间 "yyyy-MM-dd HH:mm" */
        private String start_time;
        /**
         * The meeting place is free text and is kept exactly as sent.
         */
        private String muster_location;
        /** "1" 看房团 */
        private String is_kft;
        /**
         * One activity can cover several houses, so hname is a list rather than a single name.
         */
        private List<HnameBean> hname;

        public String getHid() {
            return hid;
        }

        public String getUrl() {
            return url;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public String getActivity_cover() {
            return activity_cover;
        }

        public String getActivity_introduce() {
            return activity_introduce;
        }

        public String getActivity_status() {
            return activity_status;
        }

        public String getActivity_signup_num() {
            return activity_signup_num;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getMuster_location() {
            return muster_location;
        }

        public String getIs_kft() {
            return is_kft;
        }

        public List<HnameBean> getHname() {
            return hname;
        }

        /**
         * Each house carries its own city, so the houses of one activity may lie in different
         * cities.
         */
        public static class HnameBean implements Serializable {
            private String hid;
            private String city;
            private String name;

            public String getHid() {
                return hid;
            }

            public String getCity() {
                return city;
            }

            public String getName() {
                return name;
            }
        }
    }
}
