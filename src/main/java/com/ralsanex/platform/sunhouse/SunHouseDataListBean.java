/*
 * Holds three lists of nested record types, each a mutable holder with an implicit no-argument
 * constructor, paired accessors and no logic, so values pass through exactly as a caller or mapper
 * sets them. The outer class and every nested class implement Serializable, so a whole instance
 * with its lists can be written and read back as one object graph, provided the list
 * implementations themselves are serializable.
 */
package com.ralsanex.platform.sunhouse;

import java.io.Serializable;
import java.util.List;

/**
 * Property names seen through the accessors keep the underscores of the fields, so
 * getNew_open_house yields the bean property new_open_house; reflection-based tools that pair
 * accessors with keys depend on these exact spellings, and renaming a field or accessor changes
 * that key.
 */
public class SunHouseDataListBean implements Serializable {

    /**
     * Each list stays null until its setter runs, so readers must handle null as well as an empty
     * list.
     */
    private List<NewOpenHouseBean> new_open_house;
    private List<HouseFmtVideoBean> house_fmt_video;
    private List<NewLotteryHouseBean> new_lottery_house;

    /**
     * Returns the stored reference itself, so adding or removing elements through the result
     * changes this bean.
     */
    public List<NewOpenHouseBean> getNew_open_house() {
        return new_open_house;
    }

    /**
     * Keeps the caller's list rather than a copy: later changes to that list show up here, and
     * passing null clears the field.
     */
    public void setNew_open_house(List<NewOpenHouseBean> new_open_house) {
        this.new_open_house = new_open_house;
    }

    /**
     * Shares the stored list the same way as the first getter; there is no defensive copy on
     * either side.
     */
    public List<HouseFmtVideoBean> getHouse_fmt_video() {
        return house_fmt_video;
    }

    public void setHouse_fmt_video(List<HouseFmtVideoBean> house_fmt_video) {
        this.house_fmt_video = house_fmt_video;
    }

    /**
     * Same sharing rule: the returned reference is the bean's own list, and null comes back when
     * nothing was set.
     */
    public List<NewLotteryHouseBean> getNew_lottery_house() {
        return new_lottery_house;
    }

    public void setNew_lottery_house(List<NewLotteryHouseBean> new_lottery_house) {
        this.new_lottery_house = new_lottery_house;
    }

    /**
     * One record in the first list. Apart from hid, every field is a String that defaults to null,
     * so prices, states and times arrive as unparsed text and any comparison or arithmetic needs
     * parsing by the caller.
     */
    public static class NewOpenHouseBean implements Serializable {

        /**
         * As a primitive int this defaults to 0 when never set, so an unset id cannot be told
         * apart from an explicit 0.
         */
        private int hid;
        private String name;
        private String district;
        private String site;
        private String area;
        private String sale_state;
        private String project_status;
        /**
         * Start and end times are plain strings with no format enforced here; comparing them as
         * strings only gives a time order when every value shares one fixed-width layout.
         */
        private String start_time;
        private String end_time;
        private String cover_pic;
        private String house_price;
        private String coupon_tag;

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public int getHid() {
            return hid;
        }

        public void setHid(int hid) {
            this.hid = hid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getSale_state() {
            return sale_state;
        }

        public void setSale_state(String sale_state) {
            this.sale_state = sale_state;
        }

        public String getProject_status() {
            return project_status;
        }

        public void setProject_status(String project_status) {
            this.project_status = project_status;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public String getHouse_price() {
            return house_price;
        }

        public void setHouse_price(String house_price) {
            this.house_price = house_price;
        }

        public String getCoupon_tag() {
            return coupon_tag;
        }

        public void setCoupon_tag(String coupon_tag) {
            this.coupon_tag = coupon_tag;
        }
    }



    /**
     * One record in the second list, made of 48 String fields with no parsing or validation;
     * counts, flags and times all stay as text, and each field is null until set.
     */
    public static class HouseFmtVideoBean implements Serializable {

        private String id;
        private String liveid;
        private String title;
        private String compere_name;
        private String compere_header;
        private String user_id;
        private String user_phone;
        private String compere_id;
        private String start_time;
        private String end_time;
        private String creator;
        /**
         * create_time and createtime are two independent fields; setting one leaves the other
         * unchanged, so code that needs a creation time must choose which one to read.
         */
        private String create_time;
        private String createtime;
        private String source_id;
        private String channel_id;
        private String channel_en;
        private String city;
        private String city_en;
        /**
         * system_create_time and system_update_time are likewise separate from create_time,
         * createtime and updatetime; none of them is derived from another.
         */
        private String system_create_time;
        private String system_update_time;
        private String video_type;
        private String video_source;
        private String video_status;
        private String video_url;
        private String video_time;
        private String app_pic;
        private String app_title;
        /**
         * click_count and praise_count hold numbers as text, so a caller must parse them, and a
         * null or non-numeric value makes Integer.parseInt throw.
         */
        private String click_count;
        private String header;
        private String house_city;
        private String house_h_id;
        /**
         * is_deleted and the push_to_ fields are flags kept as strings; no true value is defined
         * here, so their meaning rests entirely with the caller.
         */
        private String is_deleted;
        private String praise_count;
        private String publisher;
        private String pubtime;
        private String push_to_app;
        private String push_to_house;
        private String push_to_wechat;
        private String share_url;
        private String status;
        private String subcolumn;
        private String system_type;
        private String tid;
        private String topcolumn;
        private String updatetime;
        private String wechat_pic;
        private String wechat_share_summary;
        private String wechat_share_title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLiveid() {
            return liveid;
        }

        public void setLiveid(String liveid) {
            this.liveid = liveid;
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

        public String getCompere_header() {
            return compere_header;
        }

        public void setCompere_header(String compere_header) {
            this.compere_header = compere_header;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getCompere_id() {
            return compere_id;
        }

        public void setCompere_id(String compere_id) {
            this.compere_id = compere_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getChannel_en() {
            return channel_en;
        }

        public void setChannel_en(String channel_en) {
            this.channel_en = channel_en;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_en() {
            return city_en;
        }

        public void setCity_en(String city_en) {
            this.city_en = city_en;
        }

        public String getSystem_create_time() {
            return system_create_time;
        }

        public void setSystem_create_time(String system_create_time) {
            this.system_create_time = system_create_time;
        }

        public String getSystem_update_time() {
            return system_update_time;
        }

        public void setSystem_update_time(String system_update_time) {
            this.system_update_time = system_update_time;
        }

        public String getVideo_type() {
            return video_type;
        }

        public void setVideo_type(String video_type) {
            this.video_type = video_type;
        }

        public String getVideo_source() {
            return video_source;
        }

        public void setVideo_source(String video_source) {
            this.video_source = video_source;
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

        public String getVideo_time() {
            return video_time;
        }

        public void setVideo_time(String video_time) {
            this.video_time = video_time;
        }

        public String getApp_pic() {
            return app_pic;
        }

        public void setApp_pic(String app_pic) {
            this.app_pic = app_pic;
        }

        public String getApp_title() {
            return app_title;
        }

        public void setApp_title(String app_title) {
            this.app_title = app_title;
        }

        public String getClick_count() {
            return click_count;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getHouse_city() {
            return house_city;
        }

        public void setHouse_city(String house_city) {
            this.house_city = house_city;
        }

        public String getHouse_h_id() {
            return house_h_id;
        }

        public void setHouse_h_id(String house_h_id) {
            this.house_h_id = house_h_id;
        }

        public String getIs_deleted() {
            return is_deleted;
        }

        public void setIs_deleted(String is_deleted) {
            this.is_deleted = is_deleted;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(String praise_count) {
            this.praise_count = praise_count;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public String getPubtime() {
            return pubtime;
        }

        public void setPubtime(String pubtime) {
            this.pubtime = pubtime;
        }

        public String getPush_to_app() {
            return push_to_app;
        }

        public void setPush_to_app(String push_to_app) {
            this.push_to_app = push_to_app;
        }

        public String getPush_to_house() {
            return push_to_house;
        }

        public void setPush_to_house(String push_to_house) {
            this.push_to_house = push_to_house;
        }

        public String getPush_to_wechat() {
            return push_to_wechat;
        }

        public void setPush_to_wechat(String push_to_wechat) {
            this.push_to_wechat = push_to_wechat;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSubcolumn() {
            return subcolumn;
        }

        public void setSubcolumn(String subcolumn) {
            this.subcolumn = subcolumn;
        }

        public String getSystem_type() {
            return system_type;
        }

        public void setSystem_type(String system_type) {
            this.system_type = system_type;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getTopcolumn() {
            return topcolumn;
        }

        public void setTopcolumn(String topcolumn) {
            this.topcolumn = topcolumn;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getWechat_pic() {
            return wechat_pic;
        }

        public void setWechat_pic(String wechat_pic) {
            this.wechat_pic = wechat_pic;
        }

        public String getWechat_share_summary() {
            return wechat_share_summary;
        }

        public void setWechat_share_summary(String wechat_share_summary) {
            this.wechat_share_summary = wechat_share_summary;
        }

        public String getWechat_share_title() {
            return wechat_share_title;
        }

        public void setWechat_share_title(String wechat_share_title) {
            this.wechat_share_title = wechat_share_title;
        }

    }

    /**
     * Declares no fields, so each element of the third list carries no data; only the element
     * count and whether the list is null or empty can be observed.
     */
    public static class NewLotteryHouseBean implements Serializable {
    }

}
