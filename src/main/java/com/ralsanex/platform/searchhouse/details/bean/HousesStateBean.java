/*
 * Holds one day's news of a house as plain serializable data: a date string and a list of items,
 * each item a set of string fields plus an integer sequence number. Nothing here parses, checks or
 * orders the values; the getters return exactly what the setters or a deserializer stored, so
 * every reference field is null and seq is zero until set.
 */
package com.ralsanex.platform.searchhouse.details.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The news of a house for one day: the date and the items published on it, numbered in order.
 */
public class HousesStateBean implements Serializable {
    /**
     * Kept as text; nothing here parses or validates it.
     */
    private String date;
    /**
     * May be null when no items were set, so readers must check before iterating. setList keeps
     * the given list itself, not a copy, so later changes to that list show through getList.
     */
    private List<ListBean> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** One news item: text, picture, video or link. */
    public static class ListBean implements Serializable {
        /**
         * Zero both when unset and when set to zero, so zero alone does not tell the two apart.
         */
        private int seq;
        /**
         * Any string is accepted; no set of allowed values is checked here.
         */
        private String system_type;
        private String title;
        private String id;
        private String videoUrl;
        private String url;
        private String a_url;
        private String s_url;
        /**
         * Kept as the raw string; no date format is enforced.
         */
        private String createtime;
        private String hid;
        private String content;
        private String topcolumn;
        private String pic;
        /**
         * Held as a string and never parsed into a colour here.
         */
        private String color;

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getSystem_type() {
            return system_type;
        }

        public void setSystem_type(String system_type) {
            this.system_type = system_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getA_url() {
            return a_url;
        }

        public void setA_url(String a_url) {
            this.a_url = a_url;
        }

        public String getS_url() {
            return s_url;
        }

        public void setS_url(String s_url) {
            this.s_url = s_url;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTopcolumn() {
            return topcolumn;
        }

        public void setTopcolumn(String topcolumn) {
            this.topcolumn = topcolumn;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
