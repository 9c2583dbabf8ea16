/*
 * Holds the lower part of a property detail response as public fields under entry: a QueBean, a
 * CommentsBean, ads and a list of nearby properties. Every nested class is Serializable, so the
 * whole tree can be passed as one Serializable object.
 */
package com.ralsanex.platform.recommend.ui.bean;

import com.ralsanex.platform.ad.AdBean;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘详情下半部分数据
 */
public class DetailBottomBean implements Serializable {

    public EntryBean entry;

    public static class EntryBean implements Serializable {

        public String city_status;
        public QueBean que;
        public CommentsBean comments;
        /**
         * Ad items reuse AdBean.AeBean, and that class must also be Serializable for Java
         * serialization of this object to succeed.
         */
        public List<AdBean.AeBean> ad;
        public List<AroundBean> around;



        /**
         * Every field here, including the coordinates and the price, is a String, so any numeric
         * use needs parsing first.
         */
        public static class AroundBean implements Serializable {

            public String hid;
            public String coupon_tag;
            public String opentime;
            public String kft_system_type_name;
            public String salestate_name;
            public String district_name;
            public String type;
            public String city_cn;
            public String name;
            public String pic_s320;
            public String price_display;
            public String url;
            public String coordx2;
            public String coordy2;
            public String site;
            public String imp_url;
            public String imp_url_leju;

        }

        public static class QueBean implements Serializable {
            /**
             * question_url : 问题链接
             * add_question_url : 问题提交链接
             */

            public String questionid;
            public String title;
            public String content;
            public String question_url;
            public String add_question_url;
            public String source_id;
            public String faq_count;

        }

        /**
         * Unlike the String fields, prized and type are primitives, so they read false and 0 when
         * never assigned instead of null.
         */
        public static class CommentsBean implements Serializable {

            public String uid;
            public String icon;
            public String name;
            public String review_id;
            public String review;
            public String time;
            public String date;
            public String up;
            public String child_total;
            public String comment_total;
            public boolean prized;
            public int type;
        }
    }
}
