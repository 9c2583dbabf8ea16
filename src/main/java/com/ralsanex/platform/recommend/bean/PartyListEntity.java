/*
 * Holds JSON data read with Gson: the top level carries an InfoBean with page-level values plus
 * three lists of ShowBean entries under the keys finished, lists and show. InfoBean keeps notice,
 * page title, status, server time and share text as strings, and ShowBean keeps one activity's
 * link, start and end times, prize data, sponsor and status. Gson fills private fields by name, so
 * each field name must match its JSON key, and ShowBean's gotoX is the only field mapped to a
 * different key. No field is initialised, so any list or object missing from the JSON stays null.
 */
package com.ralsanex.platform.recommend.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PartyListEntity implements Serializable {
    /**
     * The setters store list references as given and nothing creates a list here, so callers must
     * null-check before iterating.
     */
    private List<ShowBean> finished;
    private InfoBean info;
    private List<ShowBean> lists;
    private List<ShowBean> show;

    public List<ShowBean> getFinished() {
        return finished;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<ShowBean> getLists() {
        return lists;
    }

    public List<ShowBean> getShow() {
        return show;
    }

    public void setFinished(List<ShowBean> finished) {
        this.finished = finished;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setLists(List<ShowBean> lists) {
        this.lists = lists;
    }

    public void setShow(List<ShowBean> show) {
        this.show = show;
    }

    /**
     * Must stay Serializable, as ShowBean must, because PartyListEntity implements Serializable
     * and holds both in fields; a non-serializable value there makes Java serialization of the
     * whole entity throw NotSerializableException.
     */
    public static class InfoBean implements Serializable {
        private String activity;
        private List<String> list;
        private String notice;
        private String page_status;
        private String page_title;
        /**
         * server_time is kept as the raw string from the JSON, and nothing in this class parses it
         * or ShowBean's start and end times into numbers or dates.
         */
        private String server_time;
        private String share;
        private String share_desc;
        private String share_title;
        private String share_url;

        public String getActivity() {
            return activity;
        }

        public List<String> getList() {
            return list;
        }

        public String getNotice() {
            return notice;
        }

        public String getPage_status() {
            return page_status;
        }

        public String getPage_title() {
            return page_title;
        }

        public String getServer_time() {
            return server_time;
        }

        public String getShare() {
            return share;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setPage_status(String page_status) {
            this.page_status = page_status;
        }

        public void setPage_title(String page_title) {
            this.page_title = page_title;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }

    public static class ShowBean implements Serializable {
        private String activity_url;
        private String end_time;
        /**
         * goto is a reserved word in Java, so no field can carry the JSON key's name; this
         * annotation tells Gson to read and write the goto key through gotoX.
         */
        @SerializedName("goto")
        private String gotoX;
        private String id;
        private String pic;
        private String prize_name;
        /**
         * Numeric-looking values such as prize_num, surplus_prize and total_user are kept as
         * strings, so a caller doing arithmetic must parse them and handle a null, empty or
         * non-numeric value.
         */
        private String prize_num;
        private String project_name;
        private String sponsor;
        private String start_time;
        /**
         * status, like timeout, is a plain string, and this class defines no allowed values for
         * it, so readers compare against whatever the JSON supplies.
         */
        private String status;
        //剩余礼品
        private String surplus_prize;
        //是否超时
        private String timeout;
        //总用户数
        private String total_user;

        public String getActivity_url() {
            return activity_url;
        }

        public String getEnd_time() {
            return end_time;
        }

        /**
         * The accessor pair for gotoX is named getGototext and setGototext, so a lookup by bean
         * property name sees gototext, while Gson ignores accessors and reads the field directly.
         */
        public String getGototext() {
            return gotoX;
        }

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public String getPrize_num() {
            return prize_num;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStatus() {
            return status;
        }

        public String getSurplus_prize() {
            return surplus_prize;
        }

        public String getTimeout() {
            return timeout;
        }

        public String getTotal_user() {
            return total_user;
        }

        public void setActivity_url(String activity_url) {
            this.activity_url = activity_url;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setGototext(String gotoX) {
            this.gotoX = gotoX;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }

        public void setPrize_num(String prize_num) {
            this.prize_num = prize_num;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSurplus_prize(String surplus_prize) {
            this.surplus_prize = surplus_prize;
        }

        public void setTimeout(String timeout) {
            this.timeout = timeout;
        }

        public void setTotal_user(String total_user) {
            this.total_user = total_user;
        }
    }
}
