/*
 * Bean tree for one question's detail: data holds the question, its author, optional house info,
 * tags, pictures and extend_data. extend_data is a list of answer items, and each answer holds
 * extend_data_next reply items. Both item levels implement MultiItemEntity from the imported
 * adapter library, so a multi-type adapter can choose a row layout from getItemType, which reads
 * content_type as an int. All scalar fields are Strings and stay null until set.
 */
package com.ralsanex.platform.question.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralsanex.platform.common.bean.PhotoBean;

import java.io.Serializable;
import java.util.List;

public class QueDetailBean implements Serializable {

    public EntryBean data;


    public static class EntryBean implements Serializable {

        public String uid;
        public String hid;
        public String anonymous;
        public String questionid;
        public String role;
        public String praise;
        public String answer_count;
        public String comment_count;
        public String title;
        public String date;
        public UserInfoBean user_info;
        public String deleted;
        public String category_name;
        public String content;
        public String createtime;
        public String city;
        public String category;
        public String is_praise;
        public String city_status;
        public HouseInfoBean house_info;
        public List<ExtendDataBean> extend_data;
        /**
         * PhotoBean objects here, whereas the list and comment beans keep pics as plain strings.
         */
        public List<PhotoBean> pics;
        public List<String> tag;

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

        public static class ExtendDataBean implements MultiItemEntity, Serializable {
            /**
             * Returned by getItemType whenever content_type is null or not an integer.
             */
            public static final int DEFAULT = 99;

            public static final int QUE_TYPE_NORMAL = 1;    // 文字类型
            public static final int QUE_TYPE_VOICE = 2;     // 语音类型

            /**
             * Only produced when content_type is "404"; new ExtendDataBean("404") builds an item
             * whose getItemType returns EMPTY.
             */
            public static final int EMPTY = 404;

            public String category;
            public String content;
            public String uid;
            public String content_length;
            public String date;
            public String answerid;
            public String content_type;
            public String deleted;
            public String comment_count;
            public String role;
            public UserInfoBean user_info;
            public String createtime;
            public String is_official;
            public String officialtype;
            public String url;
            public String praise;
            public String is_praise;

            public List<ExtendDataNextBean> extend_data_next;

            /**
             * Sets only content_type, so the item's view type is fixed and every other field stays
             * null.
             */
            public ExtendDataBean(String inConentType) {
                content_type = inConentType;
            }

            /**
             * Declaring the one-argument constructor removes Java's implicit no-argument one, so
             * this restores it for code that creates the bean empty.
             */
            public ExtendDataBean() {

            }

            @Override
            public int getItemType() {
                //根据content_type返回条目类型，无法解析时为DEFAULT
                int typeInt = DEFAULT;
                try {
                    // Any integer passes through unchecked: "1" gives QUE_TYPE_NORMAL, "2" gives
                    // QUE_TYPE_VOICE, and "7" gives 7 although no constant names it; null and
                    // "abc" throw NumberFormatException and leave DEFAULT, 99.
                    typeInt = Integer.parseInt(content_type);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                return typeInt;
            }

            public static class ExtendDataNextBean implements MultiItemEntity, Serializable {

                public static final int TYPE_TEXT = 1;  //类型文字
                public static final int TYPE_VOICE = 2; //类型为语音
                public static final int DEFAULT = 99;   // 默认占用类型

                public String project_id;
                public String content;
                public String answerid;
                public String reply_id;
                public String content_type;
                public String content_length;
                public String reply_puid;
                public String deleted;
                public String createtime;
                public String is_official;
                public String puid;
                public String role;
                /**
                 * A smaller user type than UserInfoBean, holding only uid and user_name.
                 */
                public UserInfoBeanX user_info;
                public String officialtype;
                public String url;
                public String reply_username;
                public String questionid;

                public static class UserInfoBeanX implements Serializable {

                    public String uid;
                    public String user_name;
                }

                @Override
                public int getItemType() {
                    //根据content_type返回条目类型，无法解析时为DEFAULT
                    int typeInt = DEFAULT;
                    try {
                        // Same parse as the outer item: "2" maps to TYPE_VOICE, and a null or
                        // non-numeric content_type keeps DEFAULT.
                        typeInt = Integer.parseInt(content_type);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    return typeInt;
                }
            }
        }

    }
}
