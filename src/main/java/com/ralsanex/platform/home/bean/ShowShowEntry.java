/*
 * Describes the home page's show-show response. The root holds one HomeShowBean, whose recommend
 * list carries RecommendBean entries, each a HomeRecommendItem.RecommendItem subclass. A
 * RecommendBean mixes many optional string fields with a nested house bean, a nested user bean and
 * a photo list, and nothing here decides which of these are filled. Every type is Serializable,
 * and every field is null until assigned.
 */
package com.ralsanex.platform.home.bean;

import com.ralsanex.platform.common.bean.PhotoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页-showshow数据resp item 首页-showshow数据
 */
public class ShowShowEntry implements Serializable {

    public HomeShowBean data;

    public static class HomeShowBean implements Serializable {


        public List<RecommendBean> recommend;

        /**
         * Its nested HouseBean and InfoBeanX have the same field names as the HouseBean and
         * InfoBeanX inside IndexFeedEntry's ListBean. They are still separate classes, so moving
         * data between the two trees means copying field by field.
         */
        public static class RecommendBean extends HomeRecommendItem.RecommendItem implements Serializable {

            public String news_id;
            public String pic;
            public String picmax;
            public String name;
            public String city;
            public String title;
            public String hid;
            public String date;
            public String time;
            public String cover;
            public String salestate;
            public String hx_room;
            public String area;
            public String type;
            public String coupon_id;
            /**
             * start_date/end_date and start_time/end_time are separate string pairs; nothing here
             * converts one into the other or relates them.
             */
            public String start_date;
            public String end_date;
            public String sub_type;
            public String house_type;

            public String house_name;
            public String house_cover;
            public String start_time;
            public String end_time;

            public String id;
            public String seq;

            public String join_number;

            public String muster_time;

            public String link;

            public String content;

            public String dynamic_type;

            public String muster_date;

            public String questionid;
            /**
             * info and house stay null when absent, so check them before reading their fields.
             */
            public InfoBeanX info;
            public HouseBean house;

            /**
             * comment_number and praise are Strings, so parse the counts before any arithmetic.
             */
            public String comment_number;
            public String desc;
            public String housename;
            public String housetype;
            public String hx;
            public String praise;
            public String price;

            public static class HouseBean implements Serializable {

                public String hid;
                public String house_name;
                public String price_display;
                public String house_tel;
                public String area;
                public String is_show;
                public String project_desc;
                public String city;
                public String district;
            }
            public List<PhotoBean> photo_manage;

            public static class InfoBeanX implements Serializable {
                public String username;
                public String zid;
                public String weixin;
                public String headurl;
                public String link;
                public String header;
                public String level_ident;
                public String user_400;
                public String user_type;
                public String user_tel;
                public String publish_time;
                public String uid;
                public String city;
                public String district;
                public String house_name;
                public String is_attention;
                public String hid;
                public String pic;
                public String user_im;

                public String years;
            }

        }
    }
}
