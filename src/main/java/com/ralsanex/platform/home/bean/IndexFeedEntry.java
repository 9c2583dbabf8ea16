/*
 * Describes the nested response tree for the home feed. The root holds one HomeAttentionBean,
 * which carries a total, an info bean, a data bean whose list holds the feed entries, and a list
 * of picture strings. All of these are public-field holders with no logic. Every type in the tree
 * is Serializable, because Java serialization needs the class of each non-null field to be
 * serializable too. Every field starts null until something assigns it; the one int total starts
 * at 0.
 */
package com.ralsanex.platform.home.bean;

import com.ralsanex.platform.common.bean.PhotoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页-动态数据resp item 首页-动态数据
 */
public class IndexFeedEntry implements Serializable {

    /**
     * Root of the tree. It is null until assigned, so check it before reading anything beneath it.
     */
    public HomeAttentionBean data;

    public static class HomeAttentionBean implements Serializable {

        /**
         * Kept as a String here, unlike DataBean.total, so no numeric conversion happens on it.
         */
        public String total;
        public InfoBean info;
        public DataBean data;
        public List<String> pics;

        /**
         * Adds total and pics with the same names as the enclosing bean's fields. These are
         * separate fields, so setting one leaves the other untouched.
         */
        public static class InfoBean extends HomeAttentionItem implements Serializable {

            public String total;
            public List<String> pics;
        }

        public static class DataBean implements Serializable {

            /**
             * An int, unlike the String totals elsewhere in this tree, so an unset value reads as
             * 0 rather than null.
             */
            public int total;
            public List<ListBean> list;

            /**
             * One feed entry. It extends HomeAttentionItem, so the list holds values usable
             * wherever that type is expected.
             */
            public static class ListBean extends HomeAttentionItem implements Serializable {

                public String id;
                public String pic;
                public String title;
                public String zhaiyao;
                public String timestamp;
                public String link;
                public String url;
                public String type;
                public String questionid;
                public String house_name;
                public String comment_num;
                public String praise_num;
                public String name;
                public String reply;
                public String coupon_id;
                public String activity_id;
                public String activity_name;
                /**
                 * The entry has both this nested bean and the flat house_name, housename and hid
                 * fields. Nothing here ties them together, so each may be set or null on its own.
                 */
                public HouseBean house;
                public InfoBeanX info;
                public String picurl;
                public String del_id;

                public String dynamic_type;

                public String sub_type;

                public String content;
                public List<PhotoBean> photo_manage;

                public String hx;

                public String area_value;
                public String button_text;
                public String city;
                public String click_count;
                public String coupon_name;
                public String coupon_pic;
                public String endtime;
                public String headurl;
                public String hid;
                public String housename;
                public String housetype;
                public String join_number;
                public String price;
                public String read_num;
                public String seq;
                public String starttime;
                public String time;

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

                /**
                 * Holds the user fields for the entry. It is null when absent, so check it before
                 * reading username, uid or the others.
                 */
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
                    public String years;
                    public String user_im;
                }
            }
        }

    }
}
