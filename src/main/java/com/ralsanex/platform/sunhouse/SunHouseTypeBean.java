/*
 * Serializable data holder made mostly of string fields, plus an int id, two string-to-string maps
 * and a SunHouseAdapter.Type. Every getter and setter reads or stores its field directly, with no
 * checks or conversion, so callers get exactly what was set. Fields that were never set read null,
 * or 0 for id.
 */
package com.ralsanex.platform.sunhouse;

import java.io.Serializable;
import java.util.Map;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure. Adding,
 * removing or retyping members then changes that id and makes instances serialized earlier
 * unreadable.
 */
public class SunHouseTypeBean implements Serializable {

    private String area;
    private String check_house_price_url;
    private String city_en;
    /**
     * Counts are kept as String and nothing here parses them, so callers must convert them and
     * handle null or non-numeric text themselves.
     */
    private String click_count;
    private String compere_header;
    private String compere_name;
    private String coupon_tag;
    private String cover_pic;
    /**
     * Times and dates such as create_time, start_date, end_date, updatetime and video_time are
     * plain strings; no format is enforced here.
     */
    private String create_time;
    private String desc;
    private String district;
    private String end_date;
    private String header;
    private String hid;
    private String house_count;
    private String house_h_id;
    private String house_name;
    /**
     * house_price is also a String. Comparing two prices as strings orders them by character, so
     * "90" sorts after "100".
     */
    private String house_price;
    /**
     * This is the only primitive field. When never set it reads 0, so a 0 id looks the same as a
     * missing one.
     */
    private int id;
    private String liveid;
    private String lottery_draw_gangxu;
    private String lottery_draw_putong;
    private String name;
    /**
     * Both maps are held by reference, and the getters return that same instance, so changes made
     * through a returned map also change this bean. Serializing the bean also needs the actual map
     * object to be serializable.
     */
    private Map<String,String> new_lottery_house_project_status;
    private Map<String,String> new_open_house_project_status;
    /**
     * Status values such as project_status and sale_state are free-form strings, so any check
     * against expected values is left to callers.
     */
    private String project_status;
    private String sale_state;
    /**
     * URL fields are stored without validation, so an empty or malformed value passes through
     * unchanged.
     */
    private String share_url;
    private String site;
    private String start_date;
    private String title;
    private String top_hot_url;
    private String top_house_policy_url;
    /**
     * Totals are strings too, and the same parsing rules as the counts above apply.
     */
    private String top_new_lottery_house_total;
    private String top_new_lottery_house_url;
    private String top_new_open_house_total;
    private String top_new_open_house_url;
    private String updatetime;
    private String video_status;
    private String video_time;
    private String video_url;

    /**
     * type is declared below its accessors, which Java allows. It stays null until setType is
     * called.
     */
    public SunHouseAdapter.Type getType() {
        return type;
    }

    public void setType(SunHouseAdapter.Type type) {
        this.type = type;
    }

    /**
     * Serialization writes this field as well, so a non-null Type value must itself be
     * serializable.
     */
    private SunHouseAdapter.Type type;

    public String getArea() {
        return area;
    }

    /**
     * Setters overwrite without conditions, and passing null clears the value.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public String getCheck_house_price_url() {
        return check_house_price_url;
    }

    public void setCheck_house_price_url(String check_house_price_url) {
        this.check_house_price_url = check_house_price_url;
    }

    public String getCity_en() {
        return city_en;
    }

    public void setCity_en(String city_en) {
        this.city_en = city_en;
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

    public String getCompere_name() {
        return compere_name;
    }

    public void setCompere_name(String compere_name) {
        this.compere_name = compere_name;
    }

    public String getCoupon_tag() {
        return coupon_tag;
    }

    public void setCoupon_tag(String coupon_tag) {
        this.coupon_tag = coupon_tag;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getHouse_count() {
        return house_count;
    }

    public void setHouse_count(String house_count) {
        this.house_count = house_count;
    }

    public String getHouse_h_id() {
        return house_h_id;
    }

    public void setHouse_h_id(String house_h_id) {
        this.house_h_id = house_h_id;
    }

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }

    public String getHouse_price() {
        return house_price;
    }

    public void setHouse_price(String house_price) {
        this.house_price = house_price;
    }

    public int getId() {
        return id;
    }

    /**
     * No range is checked, so zero or negative ids are stored as given.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getLottery_draw_gangxu() {
        return lottery_draw_gangxu;
    }

    public void setLottery_draw_gangxu(String lottery_draw_gangxu) {
        this.lottery_draw_gangxu = lottery_draw_gangxu;
    }

    public String getLottery_draw_putong() {
        return lottery_draw_putong;
    }

    public void setLottery_draw_putong(String lottery_draw_putong) {
        this.lottery_draw_putong = lottery_draw_putong;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, String> getNew_lottery_house_project_status() {
        return new_lottery_house_project_status;
    }

    /**
     * Stores the caller's map itself rather than a copy; a null argument clears the field.
     */
    public void setNew_lottery_house_project_status(Map<String, String> new_lottery_house_project_status) {
        this.new_lottery_house_project_status = new_lottery_house_project_status;
    }

    public Map<String, String> getNew_open_house_project_status() {
        return new_open_house_project_status;
    }

    /**
     * Same as the lottery status setter: the given map is stored by reference, and null clears it.
     */
    public void setNew_open_house_project_status(Map<String, String> new_open_house_project_status) {
        this.new_open_house_project_status = new_open_house_project_status;
    }

    public String getProject_status() {
        return project_status;
    }

    public void setProject_status(String project_status) {
        this.project_status = project_status;
    }

    public String getSale_state() {
        return sale_state;
    }

    public void setSale_state(String sale_state) {
        this.sale_state = sale_state;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTop_hot_url() {
        return top_hot_url;
    }

    public void setTop_hot_url(String top_hot_url) {
        this.top_hot_url = top_hot_url;
    }

    public String getTop_house_policy_url() {
        return top_house_policy_url;
    }

    public void setTop_house_policy_url(String top_house_policy_url) {
        this.top_house_policy_url = top_house_policy_url;
    }

    public String getTop_new_lottery_house_total() {
        return top_new_lottery_house_total;
    }

    public void setTop_new_lottery_house_total(String top_new_lottery_house_total) {
        this.top_new_lottery_house_total = top_new_lottery_house_total;
    }

    public String getTop_new_lottery_house_url() {
        return top_new_lottery_house_url;
    }

    public void setTop_new_lottery_house_url(String top_new_lottery_house_url) {
        this.top_new_lottery_house_url = top_new_lottery_house_url;
    }

    public String getTop_new_open_house_total() {
        return top_new_open_house_total;
    }

    public void setTop_new_open_house_total(String top_new_open_house_total) {
        this.top_new_open_house_total = top_new_open_house_total;
    }

    public String getTop_new_open_house_url() {
        return top_new_open_house_url;
    }

    public void setTop_new_open_house_url(String top_new_open_house_url) {
        this.top_new_open_house_url = top_new_open_house_url;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getVideo_status() {
        return video_status;
    }

    public void setVideo_status(String video_status) {
        this.video_status = video_status;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    /**
     * Like every getter here, it returns null when the field was never set.
     */
    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
