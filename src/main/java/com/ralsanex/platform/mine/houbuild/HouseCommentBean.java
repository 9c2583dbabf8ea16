/*
 * Holds one page of building reviews. Each EntryBean has the reviewer, time, text, like count and
 * whether the current user has liked it. The like fields can be changed through setters, so a list
 * can update a row after a like without reloading.
 */
package com.ralsanex.platform.mine.houbuild;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘评论列表：一页评论
 */
public class HouseCommentBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This is null when the response has no data, so callers must check it before iterating.
     */
    private List<EntryBean> data;

    public List<EntryBean> getData() {
        return data;
    }

    public void setData(List<EntryBean> data) {
        this.data = data;
    }

    /**
     * 一条评论
     */
    public static class EntryBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String review_id;
        private String name;
        private String icon;
        private String date;
        private String review;
        /**
         * The like count is a String, so incrementing it after a like means parsing it and writing
         * it back with setUp.
         */
        private String up;
        /**
         * A boolean that defaults to false when the response leaves it out.
         */
        private boolean check;

        public String getReview_id() {
            return review_id;
        }

        public void setReview_id(String review_id) {
            this.review_id = review_id;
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

        /**
         * 发表时间，"yyyy-MM-dd HH:mm:ss"
         */
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getReview() {
            return review;
        }

        public void setReview(String review) {
            this.review = review;
        }

        /**
         * 点赞数
         */
        public String getUp() {
            return up;
        }

        public void setUp(String up) {
            this.up = up;
        }

        /**
         * 当前用户是否已点赞
         */
        public boolean isCheck() {
            return check;
        }

        /**
         * Changing this does not change up; callers update both fields to keep the like state and
         * the count consistent.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
