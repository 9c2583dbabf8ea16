/*
 * Serializable bean tree for a comment list: entry holds one EntryBean per comment, each with the
 * question it belongs to in ask_info and that question's author in user_info. Every scalar field
 * is a String, so counts, flags and times must be parsed by the caller.
 */
package com.ralsanex.platform.question.bean;

import java.io.Serializable;
import java.util.List;

public class CommentListBean implements Serializable {

    public List<EntryBean> entry;


    public static class EntryBean implements Serializable {

        public String answerid;
        public String questionid;
        public String content_type;
        public String content;
        public String reply_puid;
        public String deleted;
        public String createtime;
        public String puid;
        public String role;
        /**
         * Like every field here it is null until assigned, so reading through it needs a null
         * check.
         */
        public AskInfoBean ask_info;

        public static class AskInfoBean implements Serializable {

            public String questionid;
            public String hid;
            public String content;
            public String city;
            public String title;
            public String anonymous;
            public String date;
            public String deleted;
            public String role;
            public String praise;
            public String answer_count;
            public String comment_count;
            public String createtime;
            public String uid;
            public String category;
            public String category_name;
            public String tag;
            /**
             * Plain strings here, unlike the PhotoBean list that QueDetailBean uses for its pics.
             */
            public List<String> pics;
            public UserInfoBean user_info;

            public static class UserInfoBean implements Serializable {

                public String uid;
                public String user_name;
                public String header;
                public String link;
                public String expert;

            }
        }

    }
}
