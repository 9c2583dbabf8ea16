/*
 * Carries one block of detail-page data as plain getter and setter holders: a RukouBean with a
 * name and url, a list of ServiceBean entries, a list of ZhiyeBean entries and a single zhuanche
 * string. No field is validated or converted, and every leaf value is a String, so the JSON layout
 * is mirrored as it arrives. Gson SerializedName annotations map keys that cannot or do not match
 * field names, so the tree can be filled by Gson reflection. Every nested class also implements
 * Serializable, which Java serialization of the outer object requires for each class in the tree.
 */
package com.ralsanex.platform.searchhouse.details.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdviserAndVipBean implements Serializable {

    /**
     * A single object, unlike service and zhiye, which are lists; like every field here without an
     * initializer it is null until set or parsed.
     */
    private RukouBean rukou;
    private List<ServiceBean> service;
    private List<ZhiyeBean> zhiye;
    /**
     * Kept as a raw string; nothing in this class parses any structure out of it.
     */
    private String zhuanche;

    public RukouBean getRukou() {
        return rukou;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public List<ZhiyeBean> getZhiye() {
        return zhiye;
    }

    public String getZhuanche() {
        return zhuanche;
    }

    public void setRukou(RukouBean rukou) {
        this.rukou = rukou;
    }

    public void setService(List<ServiceBean> service) {
        this.service = service;
    }

    public void setZhiye(List<ZhiyeBean> zhiye) {
        this.zhiye = zhiye;
    }

    public void setZhuanche(String zhuanche) {
        this.zhuanche = zhuanche;
    }

    /**
     * 入口
     */
    public static class RukouBean implements Serializable {
        /**
         * Starts as the empty string, so an instance built through its constructor that never
         * receives these values returns "" rather than null from the getters; an explicit setter
         * call with null still stores null.
         */
        private String name = "";
        private String url = "";

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 顾问
     */
    public static class ZhiyeBean implements Serializable {

        /**
         * Every field, including ones that read like numbers or flags such as score, years and
         * is_deal, is an unparsed String with no default, so callers must convert the values and
         * handle null themselves.
         */
        private String logo;
        private String score;
        private String tags;
        private String live;
        private String id;
        private String username;
        private String pc_tel;
        private String mobile_tel;
        private String homepage;
        private String pingjia;
        private String years;
        private String is_deal;
        private String live_status;
        private String imgroupid;
        private String imid;
        private String subphone;

        public String getHomepage() {
            return homepage;
        }

        public String getId() {
            return id;
        }

        public String getImgroupid() {
            return imgroupid;
        }

        public String getImid() {
            return imid;
        }

        public String getIs_deal() {
            return is_deal;
        }

        public String getLive() {
            return live;
        }

        public String getLive_status() {
            return live_status;
        }

        public String getLogo() {
            return logo;
        }

        public String getMobile_tel() {
            return mobile_tel;
        }

        public String getPc_tel() {
            return pc_tel;
        }

        public String getPingjia() {
            return pingjia;
        }

        public String getScore() {
            return score;
        }

        public String getSubphone() {
            return subphone;
        }

        public String getTags() {
            return tags;
        }

        public String getUsername() {
            return username;
        }

        public String getYears() {
            return years;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgroupid(String imgroupid) {
            this.imgroupid = imgroupid;
        }

        public void setImid(String imid) {
            this.imid = imid;
        }

        public void setIs_deal(String is_deal) {
            this.is_deal = is_deal;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMobile_tel(String mobile_tel) {
            this.mobile_tel = mobile_tel;
        }

        public void setPc_tel(String pc_tel) {
            this.pc_tel = pc_tel;
        }

        public void setPingjia(String pingjia) {
            this.pingjia = pingjia;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSubphone(String subphone) {
            this.subphone = subphone;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setYears(String years) {
            this.years = years;
        }
    }
    /**
     * 功能
     */
    public static class ServiceBean implements Serializable {
        /**
         * Start and end times of use are held as separate strings, with no parsing or check that
         * one precedes the other.
         */
        private String desc;
        private String use_etime;
        private String is_new;
        private String title;
        private String use_stime;
        private String type;
        /**
         * The JSON key new is a Java keyword and cannot be a field name, so it is read into newX;
         * the annotation value, not the field name, decides which key Gson reads.
         */
        @SerializedName("new")
        private String newX;
        private String num;
        private String url;
        private String btn_title;
        /**
         * The public fields from here on have no accessors and are read and written directly; list
         * stays null when absent, while the four fields below it start as empty strings.
         */
        public List<ReceiveCouponData> list;
        public String lid = "";// 列表ID
        public String date = "";// 启动时间戳
        public String hid = "";// 楼盘ID
        public String aid = "";// 经纪人ID

        public String getBtn_title() {
            return btn_title;
        }

        public String getDesc() {
            return desc;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getNewX() {
            return newX;
        }

        public String getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getUse_etime() {
            return use_etime;
        }

        public String getUse_stime() {
            return use_stime;
        }

        public void setBtn_title(String btn_title) {
            this.btn_title = btn_title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public void setNewX(String newX) {
            this.newX = newX;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUse_etime(String use_etime) {
            this.use_etime = use_etime;
        }

        public void setUse_stime(String use_stime) {
            this.use_stime = use_stime;
        }

        /**
         * Each coupon entry maps its snake_case JSON keys to camelCase fields through
         * SerializedName; fields without the annotation, such as name and money, are matched by
         * their exact field name under Gson's default naming.
         */
        public static class ReceiveCouponData implements Serializable {
            public String name;
            public String desc;
            public String discount;
            @SerializedName("use_stime")
            public String useStime;
            @SerializedName("end_time")
            public String endTime;
            public String money;
            public String type;
            public String url;
            /**
             * On this class the use_etime key lands in useEtime, while ServiceBean keeps the same
             * key in a field named use_etime, so the two are read through different names.
             */
            @SerializedName("use_etime")
            public String useEtime;
            public String status;
            @SerializedName("status_desc")
            public String statusDesc;
            @SerializedName("start_time")
            public String startTime;
        }
    }
}
