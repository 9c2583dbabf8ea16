/*
 * Holds a text count and a list of entries whose fields are all kept as text, with plain getters
 * and setters and no checks. Both classes are Serializable, so a whole instance can go through
 * Java serialization, list included, provided the list instance is serializable too.
 */
package com.ralsanex.platform.sunhouse;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor its nested one validates anything; each setter stores the reference
 * given, null included.
 */
public class LuckSceneBean implements Serializable{

    /**
     * The count is a String, so callers parse it before doing arithmetic; nothing here ties it to
     * the size of entry.
     */
    private String total;
    /**
     * Null until set. The list instance itself must be serializable, or serializing this bean
     * fails at runtime.
     */
    private List<EntryBean> entry;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<EntryBean> getEntry() {
        return entry;
    }

    public void setEntry(List<EntryBean> entry) {
        this.entry = entry;
    }

    /**
     * Has exactly the same fields as SunHouseListBean.EntryBean.HouseFmtVideoBean, but the two are
     * unrelated types, so one cannot be cast to the other and values must be copied field by
     * field.
     */
    public static class EntryBean implements Serializable{

        /**
         * Every field is a String, counts and times included, so callers parse them and must
         * expect null for any value never set.
         */
        private String city_en;
        private String end_time;
        private String video_time;
        private String create_time;
        private String updatetime;
        private String header;
        private String liveid;
        private String house_h_id;
        private String start_time;
        private String house_name;
        /**
         * A count held as text; parse it before comparing or adding.
         */
        private String click_count;
        private String compere_header;
        private String title;
        private String compere_name;
        private String video_status;
        private String video_url;
        private String share_url;

        /**
         * Accessor names mirror the field names exactly, underscores included, so renaming a field
         * means renaming its getter and setter with it.
         */
        public String getCity_en() {
            return city_en;
        }

        public void setCity_en(String city_en) {
            this.city_en = city_en;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getVideo_time() {
            return video_time;
        }

        public void setVideo_time(String video_time) {
            this.video_time = video_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getLiveid() {
            return liveid;
        }

        public void setLiveid(String liveid) {
            this.liveid = liveid;
        }

        public String getHouse_h_id() {
            return house_h_id;
        }

        public void setHouse_h_id(String house_h_id) {
            this.house_h_id = house_h_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getHouse_name() {
            return house_name;
        }

        public void setHouse_name(String house_name) {
            this.house_name = house_name;
        }

        public String getClick_count() {
            return click_count;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public String getCompere_header() {
            return compere_header;
        }

        public void setCompere_header(String compere_header) {
            this.compere_header = compere_header;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCompere_name() {
            return compere_name;
        }

        public void setCompere_name(String compere_name) {
            this.compere_name = compere_name;
        }

        public String getVideo_status() {
            return video_status;
        }

        public void setVideo_status(String video_status) {
            this.video_status = video_status;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        /**
         * Like every accessor here, returns the stored reference directly with no default for
         * null.
         */
        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
