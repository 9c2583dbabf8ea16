/*
 * Models the home second-hand housing payload: a total plus a list of community entries, each a
 * nested bean whose private text fields are reached only through getters and setters. Every value
 * is kept as a String, including counts, prices and coordinates, so callers must parse numbers
 * themselves and handle null for any field the payload leaves out. No accessor validates, converts
 * or copies anything: each getter returns its field as stored and each setter overwrites it.
 */
package com.ralsanex.platform.home.bean;

import java.util.List;

/**
 * 首页二手房数据
 */
public class HomeSecondHouseEntry implements BaseBean {

    /**
     * The total is text rather than a number, so a value such as "12" must be parsed by the
     * caller; nothing checks it against the size of entry.
     */
    private String total;
    /**
     * Community entries in payload order; null until setEntry is called or the payload supplies
     * it.
     */
    private List<SecondHouseBean> entry;

    /**
     * 二手房小区条目
     */
    public static class SecondHouseBean {

        /**
         * Identifiers are kept as strings, so compare them with equals rather than ==, and parse
         * them before any numeric use.
         */
        private String id;
        private String blockid;
        /**
         * Full and short community names are separate fields; nothing here derives the short one
         * from the full one.
         */
        private String communityname;
        private String communityname_short;
        /**
         * Address and its title are independent strings, and no link between them is enforced.
         */
        private String communityaddress;
        private String communityaddress_title;
        /**
         * Coordinates are text, so a caller needing a double must parse them, for example "116.40"
         * becomes 116.4, and must guard against null or non-numeric values.
         */
        private String coord_x;
        private String coord_y;
        /**
         * District and block appear both as names and as separate id and mark fields; the bean
         * keeps no consistency between them.
         */
        private String district;
        private String districtid;
        private String block;
        private String districtmark;
        private String blockmark;
        /**
         * Short and full pinyin forms are stored side by side, with no derivation between them.
         */
        private String pinyin;
        private String fullpinyin;
        private String citycode;
        /**
         * Status and type fields are opaque text; no constants for their values are defined here.
         */
        private String status;
        private String home_type;
        private String homeid;
        /**
         * Six parallel counters, one per suffix 1 to 6, each a separate nullable string; a total
         * across them means parsing each and treating null as absent.
         */
        private String room1_count;
        private String room2_count;
        private String room3_count;
        private String room4_count;
        private String room5_count;
        private String room6_count;
        /**
         * The sale, rent and related counts below are also text, so any arithmetic on them needs
         * parsing first.
         */
        private String salecount;
        private String rentcount;
        private String chajia;
        /**
         * Average price is text, and its format and unit are whatever the payload carries.
         */
        private String avgprice;
        private String reccount;
        private String recagentcount;
        private String agentcount;
        /**
         * The delivery date is a plain string and is never parsed into a date type here.
         */
        private String deliverdate;
        private String level;
        private String office_level;
        private String sina_id;
        private String propertytype;
        /**
         * Several picture URL fields exist side by side; the bean does not choose between them, so
         * the caller picks which to load.
         */
        private String picurl;
        private String img_big;
        private String img_small;
        private String gouprate;
        private String ratesign;
        private String weixinpic;
        private String agentRecCount;
        /**
         * A second coordinate pair kept apart from coord_x and coord_y; neither pair is converted
         * into the other here.
         */
        private String baidu_x;
        private String baidu_y;
        private String sinaid;
        private String sinaid_detail;
        private String districtforindex;

        /**
         * Getters from here on return each stored reference directly with no default, so any field
         * the payload left out comes back as null.
         */
        public String getId() {
            return id;
        }

        public String getBlockid() {
            return blockid;
        }

        public String getCommunityname() {
            return communityname;
        }

        public String getCommunityname_short() {
            return communityname_short;
        }

        public String getCommunityaddress() {
            return communityaddress;
        }

        public String getCommunityaddress_title() {
            return communityaddress_title;
        }

        public String getCoord_x() {
            return coord_x;
        }

        public String getCoord_y() {
            return coord_y;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrictid() {
            return districtid;
        }

        public String getBlock() {
            return block;
        }

        public String getDistrictmark() {
            return districtmark;
        }

        public String getBlockmark() {
            return blockmark;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getFullpinyin() {
            return fullpinyin;
        }

        public String getCitycode() {
            return citycode;
        }

        public String getStatus() {
            return status;
        }

        public String getHome_type() {
            return home_type;
        }

        public String getHomeid() {
            return homeid;
        }

        /**
         * The six room getters mirror the room fields one to one; none of them sums or parses.
         */
        public String getRoom1_count() {
            return room1_count;
        }

        public String getRoom2_count() {
            return room2_count;
        }

        public String getRoom3_count() {
            return room3_count;
        }

        public String getRoom4_count() {
            return room4_count;
        }

        public String getRoom5_count() {
            return room5_count;
        }

        public String getRoom6_count() {
            return room6_count;
        }

        public String getSalecount() {
            return salecount;
        }

        public String getRentcount() {
            return rentcount;
        }

        public String getChajia() {
            return chajia;
        }

        public String getAvgprice() {
            return avgprice;
        }

        public String getReccount() {
            return reccount;
        }

        public String getRecagentcount() {
            return recagentcount;
        }

        public String getAgentcount() {
            return agentcount;
        }

        public String getDeliverdate() {
            return deliverdate;
        }

        public String getLevel() {
            return level;
        }

        public String getOffice_level() {
            return office_level;
        }

        public String getSina_id() {
            return sina_id;
        }

        public String getPropertytype() {
            return propertytype;
        }

        /**
         * Picture getters return URLs exactly as received; handling empty or null values is left
         * to whoever loads the image.
         */
        public String getPicurl() {
            return picurl;
        }

        public String getImg_big() {
            return img_big;
        }

        public String getImg_small() {
            return img_small;
        }

        public String getGouprate() {
            return gouprate;
        }

        public String getRatesign() {
            return ratesign;
        }

        public String getWeixinpic() {
            return weixinpic;
        }

        public String getAgentRecCount() {
            return agentRecCount;
        }

        public String getBaidu_x() {
            return baidu_x;
        }

        public String getBaidu_y() {
            return baidu_y;
        }

        public String getSinaid() {
            return sinaid;
        }

        public String getSinaid_detail() {
            return sinaid_detail;
        }

        public String getDistrictforindex() {
            return districtforindex;
        }

        /**
         * Setters from here on overwrite one field each with the given value, null included,
         * without trimming or validation.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setBlockid(String blockid) {
            this.blockid = blockid;
        }

        public void setCommunityname(String communityname) {
            this.communityname = communityname;
        }

        public void setCommunityname_short(String communityname_short) {
            this.communityname_short = communityname_short;
        }

        public void setCommunityaddress(String communityaddress) {
            this.communityaddress = communityaddress;
        }

        public void setCommunityaddress_title(String communityaddress_title) {
            this.communityaddress_title = communityaddress_title;
        }

        public void setCoord_x(String coord_x) {
            this.coord_x = coord_x;
        }

        public void setCoord_y(String coord_y) {
            this.coord_y = coord_y;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrictid(String districtid) {
            this.districtid = districtid;
        }

        public void setBlock(String block) {
            this.block = block;
        }

        public void setDistrictmark(String districtmark) {
            this.districtmark = districtmark;
        }

        public void setBlockmark(String blockmark) {
            this.blockmark = blockmark;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setFullpinyin(String fullpinyin) {
            this.fullpinyin = fullpinyin;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setHome_type(String home_type) {
            this.home_type = home_type;
        }

        public void setHomeid(String homeid) {
            this.homeid = homeid;
        }

        public void setRoom1_count(String room1_count) {
            this.room1_count = room1_count;
        }

        public void setRoom2_count(String room2_count) {
            this.room2_count = room2_count;
        }

        public void setRoom3_count(String room3_count) {
            this.room3_count = room3_count;
        }

        public void setRoom4_count(String room4_count) {
            this.room4_count = room4_count;
        }

        public void setRoom5_count(String room5_count) {
            this.room5_count = room5_count;
        }

        public void setRoom6_count(String room6_count) {
            this.room6_count = room6_count;
        }

        public void setSalecount(String salecount) {
            this.salecount = salecount;
        }

        public void setRentcount(String rentcount) {
            this.rentcount = rentcount;
        }

        public void setChajia(String chajia) {
            this.chajia = chajia;
        }

        public void setAvgprice(String avgprice) {
            this.avgprice = avgprice;
        }

        public void setReccount(String reccount) {
            this.reccount = reccount;
        }

        public void setRecagentcount(String recagentcount) {
            this.recagentcount = recagentcount;
        }

        public void setAgentcount(String agentcount) {
            this.agentcount = agentcount;
        }

        public void setDeliverdate(String deliverdate) {
            this.deliverdate = deliverdate;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setOffice_level(String office_level) {
            this.office_level = office_level;
        }

        public void setSina_id(String sina_id) {
            this.sina_id = sina_id;
        }

        public void setPropertytype(String propertytype) {
            this.propertytype = propertytype;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setImg_big(String img_big) {
            this.img_big = img_big;
        }

        public void setImg_small(String img_small) {
            this.img_small = img_small;
        }

        public void setGouprate(String gouprate) {
            this.gouprate = gouprate;
        }

        public void setRatesign(String ratesign) {
            this.ratesign = ratesign;
        }

        public void setWeixinpic(String weixinpic) {
            this.weixinpic = weixinpic;
        }

        public void setAgentRecCount(String agentRecCount) {
            this.agentRecCount = agentRecCount;
        }

        public void setBaidu_x(String baidu_x) {
            this.baidu_x = baidu_x;
        }

        public void setBaidu_y(String baidu_y) {
            this.baidu_y = baidu_y;
        }

        public void setSinaid(String sinaid) {
            this.sinaid = sinaid;
        }

        public void setSinaid_detail(String sinaid_detail) {
            this.sinaid_detail = sinaid_detail;
        }

        public void setDistrictforindex(String districtforindex) {
            this.districtforindex = districtforindex;
        }
    }

    /**
     * Returns the total text as stored, possibly null.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Returns the list held by this entry itself, not a copy, so changes made to it show up here.
     */
    public List<SecondHouseBean> getEntry() {
        return entry;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are visible
     * through getEntry.
     */
    public void setEntry(List<SecondHouseBean> entry) {
        this.entry = entry;
    }
}
