/*
 * Bean tree for a question list: data holds one EntryBean per question, with its author, optional
 * house info, tags, picture strings and an extend_data list of answer summaries. These nested
 * types are separate from the same-named ones in QueDetailBean, so an instance of one can't be
 * assigned to the other even where the fields match. All scalar fields are Strings.
 */
package com.ralsanex.platform.question.bean;

import java.io.Serializable;
import java.util.List;

public class QueListBean implements Serializable {

    public List<EntryBean> data;

    public static class EntryBean implements Serializable {

        public String uid;
        public String hid;
        public String anonymous;
        public String content;
        public String createtime;
        public String title;
        public String city;
        public String date;
        public String role;
        public String praise;
        public String answer_count;
        public String comment_count;
        public String questionid;
        public String category;
        public String category_name;
        public HouseInfoBean house_info;
        public UserInfoBean user_info;
        public List<String> tag;
        /**
         * Unlike the detail bean, these answer items carry no extend_data_next replies and don't
         * implement MultiItemEntity, so they have no getItemType.
         */
        public List<ExtendDataBean> extend_data;
        public List<String> pics;
        public String is_praise;
        public String city_status;

        public static class HouseInfoBean implements Serializable {

            public String area_name;
            public String pic;
            public String price_display;
            public String name;
            public String district_name;

        }

        public static class UserInfoBean implements Serializable {

            public String uid;
            public String user_name;
            public String header;
            public String link;
            public String expert;

        }

        public static class ExtendDataBean implements Serializable {

            public String answerid;
            public String category;
            public String date;
            public String questionid;
            public String uid;
            public String content;
            public String comment_count;
            public String content_type;
            /**
             * Despite the X suffix, this holds the same five fields as UserInfoBean above; the two
             * are still distinct types.
             */
            public UserInfoBeanX user_info;
            public String createtime;
            public String praise;
            public String is_praise;
            public String deleted;
            public String officialtype;
            public String is_official;

            public static class UserInfoBeanX implements Serializable {

                public String uid;
                public String user_name;
                public String header;
                public String link;
                public String expert;

            }
        }
    }
}
