/*
 * Serializable data holder for a shop's option entries and one user's profile. It has no logic
 * beyond plain getters and setters. The root object holds a list of Shop_opt entries and one User.
 * Each Shop_opt may carry a Setting that groups option lists, Orderby sort entries and a
 * CommentInitBean, and a User may carry an HfAgentInfo. Every nested class is static and
 * Serializable, so Java serialization of the whole graph succeeds only if the lists and their
 * element types are serializable as well. Five User getters turn a null or empty value into "0";
 * every other accessor passes the stored value through unchanged.
 */
package cn.com.dradafen.agent_shop.bean;

import android.text.TextUtils;

import cn.com.dradafen.base.views.dropDownMenu.menus.SimpleMenuItem;
import cn.com.dradafen.circle.bean.UliveBean;
import cn.com.dradafen.house.bean.ChildBean;

import java.io.Serializable;
import java.util.List;

/**
 * Both fields stay null until their setters run. The getters return the stored references
 * themselves, so a caller that edits a returned list changes this object.
 */
public class ShopOptionBean implements Serializable {
    private List<Shop_opt> shop_opt;
    private User user;

    public List<Shop_opt> getShop_opt() {
        return shop_opt;
    }

    public User getUser() {
        return user;
    }

    public void setShop_opt(List<Shop_opt> shop_opt) {
        this.shop_opt = shop_opt;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Holds three plain strings with no defaults, so any field never set reads as null.
     */
    public static class Orderby implements Serializable {
        private String down;
        private String name;
        private String up;

        public String getDown() {
            return down;
        }

        public String getName() {
            return name;
        }

        public String getUp() {
            return up;
        }

        public void setDown(String down) {
            this.down = down;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUp(String up) {
            this.up = up;
        }
    }

    /**
     * Groups the option lists of one Shop_opt entry, and the element types differ by field. The
     * community and tradetype lists hold SimpleMenuItem, the price, room and ulive_opt lists hold
     * ChildBean, and introduce holds UliveBean. mark_setting holds the same CommentInitBean type
     * that CommentDialog is built from.
     */
    public static class Setting implements Serializable {
        private List<UliveBean> introduce;
        private CommentInitBean mark_setting;
        private List<Orderby> orderby;
        private List<SimpleMenuItem> rent_community;
        private List<ChildBean> rent_price;
        private List<ChildBean> room;
        private List<SimpleMenuItem> sale_community;
        private List<ChildBean> sell_price;
        private List<SimpleMenuItem> tradetype;
        private List<ChildBean> ulive_opt;

        public List<UliveBean> getIntroduce() {
            return introduce;
        }

        public CommentInitBean getMark_setting() {
            return mark_setting;
        }

        public List<Orderby> getOrderby() {
            return orderby;
        }

        public List<SimpleMenuItem> getRent_community() {
            return rent_community;
        }

        public List<ChildBean> getRent_price() {
            return rent_price;
        }

        public List<ChildBean> getRoom() {
            return room;
        }

        public List<SimpleMenuItem> getSale_community() {
            return sale_community;
        }

        public List<ChildBean> getSell_price() {
            return sell_price;
        }

        public List<SimpleMenuItem> getTradetype() {
            return tradetype;
        }

        public List<ChildBean> getUlive_opt() {
            return ulive_opt;
        }

        public void setIntroduce(List<UliveBean> introduce) {
            this.introduce = introduce;
        }

        public void setMark_setting(CommentInitBean mark_setting) {
            this.mark_setting = mark_setting;
        }

        public void setOrderby(List<Orderby> orderby) {
            this.orderby = orderby;
        }

        public void setRent_community(List<SimpleMenuItem> rent_community) {
            this.rent_community = rent_community;
        }

        public void setRent_price(List<ChildBean> rent_price) {
            this.rent_price = rent_price;
        }

        public void setRoom(List<ChildBean> room) {
            this.room = room;
        }

        public void setSale_community(List<SimpleMenuItem> sale_community) {
            this.sale_community = sale_community;
        }

        public void setSell_price(List<ChildBean> sell_price) {
            this.sell_price = sell_price;
        }

        public void setTradetype(List<SimpleMenuItem> tradetype) {
            this.tradetype = tradetype;
        }

        public void setUlive_opt(List<ChildBean> ulive_opt) {
            this.ulive_opt = ulive_opt;
        }
    }

    /**
     * Setting is null when it was never set, so reading its nested lists needs a null check first.
     */
    public static class Shop_opt implements Serializable {
        private String act;
        private String name;
        private Setting setting;

        public String getAct() {
            return act;
        }

        public String getName() {
            return name;
        }

        public Setting getSetting() {
            return setting;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSetting(Setting setting) {
            this.setting = setting;
        }
    }

    /**
     * Five strings, two of them paired with *_url companions. is_can_send is kept as a String, so
     * any test on it compares text, and none of these values is checked or normalized here.
     */
    public static class HfAgentInfo implements Serializable {
        private String institution_record_no;
        private String institution_record_no_url;
        private String is_can_send;
        private String license_number;
        private String license_number_url;

        public String getInstitution_record_no() {
            return institution_record_no;
        }

        public String getInstitution_record_no_url() {
            return institution_record_no_url;
        }

        public String getIs_can_send() {
            return is_can_send;
        }

        public String getLicense_number() {
            return license_number;
        }

        public String getLicense_number_url() {
            return license_number_url;
        }

        public void setInstitution_record_no(String institution_record_no) {
            this.institution_record_no = institution_record_no;
        }

        public void setInstitution_record_no_url(String institution_record_no_url) {
            this.institution_record_no_url = institution_record_no_url;
        }

        public void setIs_can_send(String is_can_send) {
            this.is_can_send = is_can_send;
        }

        public void setLicense_number(String license_number) {
            this.license_number = license_number;
        }

        public void setLicense_number_url(String license_number_url) {
            this.license_number_url = license_number_url;
        }
    }

    public static class User implements Serializable {
        private String agentid;
        private String fans;
        private String follow;
        private HfAgentInfo hfAgentInfo;
        private String imid;
        private String introduction_cut;
        private String is_follow;
        private String is_reliable;
        private String is_self;
        private String mobile;
        private String name;
        private String picurl;
        private String puid;
        private String query;
        private String share_url;
        private String topic;
        private String visit;

        /**
         * Returns the stored value as is, which may be null; only getFans, getFollow, getQuery,
         * getTopic and getVisit have a fallback.
         */
        public String getAgentid() {
            return this.agentid;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so setFans(null) and setFans("") each
         * make this return "0", while setFans("12") returns "12". A string of spaces is not empty
         * and comes back unchanged.
         */
        public String getFans() {
            return TextUtils.isEmpty(this.fans) ? "0" : this.fans;
        }

        public String getFollow() {
            return TextUtils.isEmpty(this.follow) ? "0" : this.follow;
        }

        /**
         * No default object is supplied, so callers reading its fields must handle null.
         */
        public HfAgentInfo getHfAgentInfo() {
            return this.hfAgentInfo;
        }

        public String getImid() {
            return this.imid;
        }

        public String getIntroduction_cut() {
            return this.introduction_cut;
        }

        /**
         * This getter and the next two return flag-like strings unchanged and may return null.
         * Writing the constant on the left of equals avoids a NullPointerException.
         */
        public String getIs_follow() {
            return this.is_follow;
        }

        public String getIs_reliable() {
            return this.is_reliable;
        }

        public String getIs_self() {
            return this.is_self;
        }

        public String getMobile() {
            return this.mobile;
        }

        public String getName() {
            return this.name;
        }

        public String getPicurl() {
            return this.picurl;
        }

        public String getPuid() {
            return this.puid;
        }

        /**
         * Uses the same null-or-empty to "0" fallback as getFans. The raw field can still hold ""
         * while this getter reports "0".
         */
        public String getQuery() {
            return TextUtils.isEmpty(this.query) ? "0" : this.query;
        }

        public String getShare_url() {
            return this.share_url;
        }

        /**
         * Uses the same fallback, so an unset topic reads as "0".
         */
        public String getTopic() {
            return TextUtils.isEmpty(this.topic) ? "0" : this.topic;
        }

        /**
         * Uses the same fallback, so an unset visit reads as "0".
         */
        public String getVisit() {
            return TextUtils.isEmpty(this.visit) ? "0" : this.visit;
        }

        public void setAgentid(String agentid) {
            this.agentid = agentid;
        }

        /**
         * Stores the value unmodified, null and empty included; the "0" substitution happens only
         * when reading.
         */
        public void setFans(String fans) {
            this.fans = fans;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public void setHfAgentInfo(HfAgentInfo hfAgentInfo) {
            this.hfAgentInfo = hfAgentInfo;
        }

        public void setImid(String imid) {
            this.imid = imid;
        }

        public void setIntroduction_cut(String introduction_cut) {
            this.introduction_cut = introduction_cut;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public void setIs_reliable(String is_reliable) {
            this.is_reliable = is_reliable;
        }

        public void setIs_self(String is_self) {
            this.is_self = is_self;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setPuid(String puid) {
            this.puid = puid;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setVisit(String visit) {
            this.visit = visit;
        }
    }
}
