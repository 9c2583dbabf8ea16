/*
 * The outer class only holds the list of replies. Each CommentEntry keeps its values as strings,
 * except for the boolean praise flag.
 */
package com.ralsanex.platform.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The replies under one news comment, as news/get_childcomment.json answers them ("entry":
 * {"list": [...]}); read by news.CommentDetailActivity and its CommentDetailItemAdapter.
 */
public class CommentDetailEntry implements Serializable {

    /**
     * Null until setList is called, so a reader has to handle null before iterating.
     */
    private List<CommentEntry> list;

    public List<CommentEntry> getList() {
        return list;
    }

    public void setList(List<CommentEntry> list) {
        this.list = list;
    }

    /** One reply: author (uid, name, icon), text, date, praise count and this user's praise. */
    public static class CommentEntry implements Serializable {
        /**
         * The reply's own id.
         */
        private String review_id;
        /**
         * The author's uid can be set but has no getter here.
         */
        private String uid;
        private String name;
        private String icon;
        private String review;
        private String date;
        /**
         * The praise count as text, e.g. "12"; a caller has to parse it before doing arithmetic.
         */
        private String up;
        /**
         * False unless set, so a reply built without this value counts as not praised by this
         * user.
         */
        private boolean isPraise;

        public String getReview_id() {
            return review_id;
        }

        public void setReview_id(String review_id) {
            this.review_id = review_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getReview() {
            return review;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getUp() {
            return up;
        }

        public void setUp(String up) {
            this.up = up;
        }

        public boolean isPraise() {
            return isPraise;
        }

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }
    }
}
