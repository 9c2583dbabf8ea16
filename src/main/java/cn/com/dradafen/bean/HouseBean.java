/*
 * Holds one house listing record as plain mutable fields with getter and setter pairs, and serves
 * as a list item whose type comes from showtype through getItemType. Most accessors return or
 * store a field unchanged, but a few derive or default values. The loan figures read as "0" when
 * null, several text fields read as "" when null, and direction reads "0" as empty.
 * getRoomtypemiddle builds and caches a room-and-hall label, and getDistrictAndBlock joins
 * district and block. String flags are read as booleans by comparing them with "1", and isJx
 * compares fromtype with "204". Nested types carry check codes, agents, video data and media
 * links, and lists of HouseBean let one record carry other full records.
 */
package cn.com.dradafen.bean;

import android.text.TextUtils;

import cn.com.dradafen.house.bean.HouseAgentBean;
import cn.com.dradafen.house.bean.HouseConfigBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements MultiItemEntity so a multi-type list can ask each item for its type, and Serializable
 * so the record can be written as one object. Every non-null field value, nested list elements
 * included, must itself be serializable, or Java serialization of a HouseBean fails with
 * NotSerializableException.
 */
public class HouseBean implements MultiItemEntity, Serializable {

    private int act;
    /**
     * List of HouseConfigBean entries, null until set; getConfigureimg returns this same list, so
     * changes made through the returned list change the bean.
     */
    private List<HouseConfigBean> configureimg;
    private String status;
    private String refusemsg;
    /**
     * Defaults to false and is read through isLocaldefaultpic, the bean-style name for a boolean
     * getter.
     */
    private boolean localdefaultpic;
    /**
     * String field kept separate from the int propertype declared further down; the two are never
     * synced, so setting one leaves the other as it was.
     */
    private String propertytype;
    private String expirydate_start;
    private String expirydate_end;
    private String disposalunit;
    private String auctionstatus;
    private String deliverage;
    private String startprice;
    private String cdate;
    private String live;
    private UserInfoBean userinfo;
    /**
     * List of CheckCodeItem pairs, null until set; getCheckCodeArr hands back this same list
     * rather than a copy.
     */
    private List<CheckCodeItem> checkCodeArr;


    /**
     * Static nested holder of the two strings check_code and check_code_qr; being static it needs
     * no HouseBean instance, and serializing it does not pull in any enclosing record.
     */
    public static class CheckCodeItem implements Serializable {
        private String check_code;
        private String check_code_qr;

        public String getCheck_code() {
            return check_code;
        }

        public void setCheck_code(String check_code) {
            this.check_code = check_code;
        }

        public String getCheck_code_qr() {
            return check_code_qr;
        }

        public void setCheck_code_qr(String check_code_qr) {
            this.check_code_qr = check_code_qr;
        }
    }

    public List<CheckCodeItem> getCheckCodeArr() {
        return checkCodeArr;
    }

    public void setCheckCodeArr(List<CheckCodeItem> checkCodeArr) {
        this.checkCodeArr = checkCodeArr;
    }

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Static nested record for one agent entry with id, name and picture strings kept as given; it
     * is a different type from the ImAgentBean used by agentinfo and fillagent.
     */
    public static class AgentList implements Serializable {
        private String agentid;
        private String username;
        private String agentPic;

        public String getAgentid() {
            return agentid;
        }

        public void setAgentid(String agentid) {
            this.agentid = agentid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAgentPic() {
            return agentPic;
        }

        public void setAgentPic(String agentPic) {
            this.agentPic = agentPic;
        }
    }

    /**
     * Null until set; keeps AgentList entries in the order the setter received them.
     */
    private List<AgentList> agentList;

    public List<AgentList> getAgentList() {
        return agentList;
    }

    public void setAgentList(List<AgentList> agentList) {
        this.agentList = agentList;
    }

    /**
     * The nearcommunity field is declared further down; this getter returns it with no copy and no
     * null check.
     */
    public List<CommunityBean> getNearcommunity() {
        return nearcommunity;
    }

    public void setNearcommunity(List<CommunityBean> nearcommunity) {
        this.nearcommunity = nearcommunity;
    }

    /**
     * Self-referencing list, so one record can carry other full HouseBean records, each of which
     * may carry its own lists; serializing the outer bean writes that whole nested graph.
     */
    private List<HouseBean> recomedata;

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public List<String> getZjimgs() {
        return zjimgs;
    }

    public void setZjimgs(List<String> zjimgs) {
        this.zjimgs = zjimgs;
    }

    public String getStartprice() {
        return startprice;
    }

    public void setStartprice(String startprice) {
        this.startprice = startprice;
    }

    public String getDeliverage() {
        return deliverage;
    }

    public void setDeliverage(String deliverage) {
        this.deliverage = deliverage;
    }

    public String getDisposalunit() {
        return disposalunit;
    }

    public void setDisposalunit(String disposalunit) {
        this.disposalunit = disposalunit;
    }

    public String getAuctionstatus() {
        return auctionstatus;
    }

    public void setAuctionstatus(String auctionstatus) {
        this.auctionstatus = auctionstatus;
    }

    public String getExpirydate_end() {
        return expirydate_end;
    }

    public void setExpirydate_end(String expirydate_end) {
        this.expirydate_end = expirydate_end;
    }

    public String getExpirydate_start() {
        return expirydate_start;
    }

    public void setExpirydate_start(String expirydate_start) {
        this.expirydate_start = expirydate_start;
    }

    public String getPropertytype() {
        return propertytype;
    }

    public void setPropertytype(String propertytype) {
        this.propertytype = propertytype;
    }

    public String getRefusemsg() {
        return refusemsg;
    }

    public void setRefusemsg(String refusemsg) {
        this.refusemsg = refusemsg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public List<HouseConfigBean> getConfigureimg() {
        return configureimg;
    }

    public void setConfigureimg(List<HouseConfigBean> configureimg) {
        this.configureimg = configureimg;
    }

    private String fromtype;


    public String getFromtype() {
        return fromtype;
    }

    /**
     * Null-safe because the literal is the receiver: a null fromtype gives false, and only the
     * exact text "204" gives true, so "0204" or " 204" give false.
     */
    public boolean isJx() {
        return "204".equals(fromtype);
    }

    public void setFromtype(String fromtype) {
        this.fromtype = fromtype;
    }

    //推荐房源
    private String more_matehouse;

    /**
     * more_matehouse is stored as a single string, not as a Matehouse object, and no code in this
     * class converts between the two.
     */
    public String getMore_matehouse() {
        return more_matehouse;
    }

    public void setMore_matehouse(String more_matehouse) {
        this.more_matehouse = more_matehouse;
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to an enclosing HouseBean:
     * it must be created from one, as outer.new Matehouse(), and serializing it also writes that
     * outer bean.
     */
    public class Matehouse implements Serializable {
        private String total;
        private List<HouseBean> data;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setData(List<HouseBean> data) {
            this.data = data;
        }

        public List<HouseBean> getData() {

            return data;
        }
    }


    public List<HouseBean> getRecomedata() {
        return recomedata;
    }

    public void setRecomedata(List<HouseBean> recomedata) {
        this.recomedata = recomedata;
    }

    private String companyname;

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCompanyname() {
        return companyname;
    }

    /**
     * 房源id*
     */
    private String id;
    /**
     * These status-like values are kept as raw strings and never parsed here; callers compare the
     * text themselves.
     */
    private String property_rights;
    private String complete;
    private String isreport;

    /**
     * 楼层*
     */
    private String floor;
    private String total_floor;// 总楼层数
    private String remark;


    public String getProperty_rights() {
        return property_rights;
    }

    public void setProperty_rights(String property_rights) {
        this.property_rights = property_rights;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public void setTotal_floor(String total_floor) {
        this.total_floor = total_floor;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    private String tid;
    /**
     * 售价*
     */
    private String price;
    private String dayprice;

    /**
     * 销售均价*
     */
    private String avgprice;

    private String marketprice;
    /**
     * 标题*
     */
    private String title;

    private String model_hall;// 户型厅
    private String model_room;// 户型室
    private String model_toilet;// 户型卫
    /**
     * May stay null from the source data; getRoomtypemiddle then fills it from model_room and
     * model_hall on first read and keeps that value.
     */
    private String roomtypemiddle;// 户型

    private String housesame;
    private String housetitle;

    /**
     * 面积*
     */
    private String buildingarea;
    private String garden_area;// 花园面积
    /**
     * Null means the value was not set; getFirstpay turns that into "0" while the field itself
     * keeps null.
     */
    private String firstpay;//"首付",
    private String monthpay;
    private String totalloans;
    /**
     * 图片*
     */
    private String img;

    /**
     * 朝向
     */
    private String direction = "";

    /**
     * 装修*
     */
    private String fitment = "";

    public String getDayprice() {
        return dayprice;
    }

    public void setDayprice(String dayprice) {
        this.dayprice = dayprice;
    }

    public String getModel_hall() {
        return model_hall;
    }

    public void setModel_hall(String model_hall) {
        this.model_hall = model_hall;
    }

    public String getModel_room() {
        return model_room;
    }

    public void setModel_room(String model_room) {
        this.model_room = model_room;
    }

    public String getModel_toilet() {
        return model_toilet;
    }

    public void setModel_toilet(String model_toilet) {
        this.model_toilet = model_toilet;
    }

    public void setRoomtypemiddle(String roomtypemiddle) {
        this.roomtypemiddle = roomtypemiddle;
    }

    public String getHousesame() {
        return housesame;
    }

    public void setHousesame(String housesame) {
        this.housesame = housesame;
    }

    public String getHousetitle() {
        return housetitle;
    }

    public void setHousetitle(String housetitle) {
        this.housetitle = housetitle;
    }

    public String getGarden_area() {
        return garden_area;
    }

    public void setGarden_area(String garden_area) {
        this.garden_area = garden_area;
    }

    // 未返回时按 "0" 处理
    public String getFirstpay() {
        return firstpay == null ? "0" : firstpay;
    }

    public void setFirstpay(String firstpay) {
        this.firstpay = firstpay;
    }

    /**
     * Same rule as getFirstpay: only null maps to "0", and an empty string is returned as empty,
     * not as "0".
     */
    public String getMonthpay() {
        return monthpay == null ? "0" : monthpay;
    }

    public void setMonthpay(String monthpay) {
        this.monthpay = monthpay;
    }

    /**
     * Only null maps to "0"; any other text, including "" or non-numeric text, is returned
     * unchanged for the caller to parse.
     */
    public String getTotalloans() {
        return totalloans == null ? "0" : totalloans;
    }

    public void setTotalloans(String totalloans) {
        this.totalloans = totalloans;
    }

    /**
     * Initialised to "0", so a bean built with new reads "0" here until set; passing null to
     * setRenttype stores null, and the getter returns it with no fallback.
     */
    private String renttype = "0";
    /**
     * Starts as "" rather than null, but getHousetype has no null guard, so a later
     * setHousetype(null) is returned as null.
     */
    private String housetype = "";

    /**
     * Plain ints read 0 until set, so a 0 cannot be told apart from a value never supplied.
     */
    private int istop;
    private int propertype;
    private String check_status;

    public String getRenttype() {
        return renttype;
    }

    public void setRenttype(String renttype) {
        this.renttype = renttype;
    }

    public String getHousetype() {
        return housetype;
    }

    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public int getPropertype() {
        return propertype;
    }

    public void setPropertype(int propertype) {
        this.propertype = propertype;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getCheck_code_show() {
        return check_code_show;
    }

    public void setCheck_code_show(String check_code_show) {
        this.check_code_show = check_code_show;
    }

    private String check_code_show;


    public String getSimparam() {
        return simparam;
    }

    public void setSimparam(String simparam) {
        this.simparam = simparam;
    }

    private String simparam;

    public int getIsshowrate() {
        return isshowrate;
    }

    public void setIsshowrate(int isshowrate) {
        this.isshowrate = isshowrate;
    }

    private int isshowrate;


    private String citycn;
    /**
     * 图片*
     */
    private String picurl;
    /**
     * 房源链接pcurl*
     */
    private String pcurl;

    private String touchurl;

    private String sinaid;

    public String getSinaid() {
        return sinaid;
    }

    public void setSinaid(String sinaid) {
        this.sinaid = sinaid;
    }

    private String jumpurl;// 跳转url

    private String jumpparam;// 跳转参数


    public String getJumpparam() {
        return jumpparam;
    }

    public void setJumpparam(String jumpparam) {
        this.jumpparam = jumpparam;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;


    /**
     * Int flags such as is_rec, is_js, is_trade, iscollection and is_new are exposed as raw ints,
     * while the string flags is_3d, is_vr and is_video are read as booleans.
     */
    private int is_rec;

    public List<String> getTagnames() {
        return tagnames;
    }

    public void setTagnames(List<String> tagnames) {
        this.tagnames = tagnames;
    }

    /**
     * 标签数组*
     */
    private List<String> tagnames;

    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    /**
     * 广告链接
     */
    private String adurl;
    /**
     * 区属*
     */
    private String district;
    /**
     * 联系电话*
     */
    private String mobile;

    private String officelevel;// 写字楼等级


    private String unitpriceunit;
    private String priceunit;

    /**
     * Returned by getZjimgs, declared near the top; the list is held by reference, and a null
     * stays null.
     */
    private List<String> zjimgs;

    private String adcode;
    private String question;
    private String expires_date;

    /**
     * Maps null to "" so callers can concatenate or display it without "null" appearing; other
     * values, whitespace included, pass through.
     */
    public String getOfficelevel() {
        return officelevel == null ? "" : officelevel;
    }

    public void setOfficelevel(String officelevel) {
        this.officelevel = officelevel;
    }

    /**
     * Same null-to-"" rule as getOfficelevel, while getPriceunit below returns its field raw and
     * can return null.
     */
    public String getUnitpriceunit() {
        return unitpriceunit == null ? "" : unitpriceunit;
    }

    public void setUnitpriceunit(String unitpriceunit) {
        this.unitpriceunit = unitpriceunit;
    }

    public String getPriceunit() {
        return priceunit;
    }

    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }

    public String getExpires_date() {
        return expires_date;
    }

    public void setExpires_date(String expires_date) {
        this.expires_date = expires_date;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getIs_rec() {
        return is_rec;
    }

    public void setIs_rec(int is_rec) {
        this.is_rec = is_rec;
    }

    private String tradedate;
    private String tradeprice;

    public String getTradedate() {
        return tradedate;
    }

    public void setTradedate(String tradedate) {
        this.tradedate = tradedate;
    }

    public String getTradeprice() {
        return tradeprice;
    }

    public void setTradeprice(String tradeprice) {
        this.tradeprice = tradeprice;
    }

    /**
     * 佣金*
     */
    private String brokerage;

    private String is_video;// 是否有视频
    private String is_3d;// 是否有3d

    /**
     * True only for the exact text "1"; null, "0", "true" and "01" all give false. The raw is_3d
     * value has no getter, so this is its only read path.
     */
    public boolean is3d() {
        return "1".equals(is_3d);
    }

    public void setIs_3d(String is_3d) {
        this.is_3d = is_3d;
    }

    private String is_vr;// 是否是vr

    /**
     * Same exact-"1" test as is3d, applied to is_vr.
     */
    public boolean isVr() {
        return "1".equals(is_vr);
    }

    public void setIs_vr(String is_vr) {
        this.is_vr = is_vr;
    }

    /**
     * Reads is_video, whose setter sits near the end of the class; "1" gives true, and anything
     * else, null included, gives false.
     */
    public boolean isVideo() {
        return "1".equals(is_video);
    }

    /**
     * Top-level username of the record, separate from the username carried by each AgentList
     * entry.
     */
    private String username;
    private List<String> picshows;

    private List<HousePicBean> piclist;// 大图

    private List<HousePicBean> rollpic;// 轮播图

    public void setRollpic(List<HousePicBean> rollpic) {
        this.rollpic = rollpic;
    }

    public List<HousePicBean> getRollpic() {
        return rollpic;
    }

    public List<HousePicBean> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<HousePicBean> piclist) {
        this.piclist = piclist;
    }

    public String getIs_delegate() {
        return is_delegate;
    }

    public void setIs_delegate(String is_delegate) {
        this.is_delegate = is_delegate;
    }

    private String is_delegate;

    public String getCommunityname() {
        return communityname;
    }

    public void setCommunityname(String communityname) {
        this.communityname = communityname;
    }


    /**
     * Appends district, then a hyphen only when both district and block are non-empty, then block.
     * For district "A" and block "B" the result is "A-B"; for district "A" and block "" it is "A";
     * for district "" and block "B" it is "B".
     */
    public String getDistrictAndBlock() {
        String districtBlockStr = "";
        districtBlockStr = districtBlockStr + getDistrict();
        districtBlockStr = districtBlockStr + (TextUtils.isEmpty(getDistrict()) || TextUtils.isEmpty(getBlock()) ? ""
                : "-");
        districtBlockStr = districtBlockStr + getBlock();
        return districtBlockStr;
    }

    /**
     * Builds the label lazily and writes it back into the field, so later calls return the cached
     * text even if model_room or model_hall change afterwards. With roomtypemiddle empty,
     * model_room "3" and model_hall "2", the result is "3室2厅", and model_toilet is not used. If
     * either part is empty, the stored value is returned unchanged, which may be null or "".
     */
    public String getRoomtypemiddle() {
        // 把modelroom等封装成roomtypemiddle
        if (TextUtils.isEmpty(roomtypemiddle) && !TextUtils.isEmpty(model_room) && !TextUtils.isEmpty(model_hall)) {
            roomtypemiddle = model_room + "室" + model_hall + "厅";
        }
        return roomtypemiddle;
    }

    // 小区名
    private String communityname;

    /**
     * Single community record for this listing, distinct from the nearcommunity list, which holds
     * several CommunityBean values.
     */
    private CommunityBean communityinfo;

    public CommunityBean getCommunityinfo() {
        return communityinfo;
    }

    public void setCommunityinfo(CommunityBean communityinfo) {
        this.communityinfo = communityinfo;
    }

    /**
     * unitprice, price, avgprice, dayprice and marketprice are separate strings, and none is
     * derived from another here.
     */
    private String unitprice;

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public int getIs_js() {
        return is_js;
    }

    public void setIs_js(int is_js) {
        this.is_js = is_js;
    }

    private int is_js;


    /**
     * 经纪人信息
     */
    private ImAgentBean agentinfo;


    /**
     * Second ImAgentBean slot beside agentinfo; each has its own accessors, and neither falls back
     * to the other.
     */
    private ImAgentBean fillagent;

    public ImAgentBean getFillagent() {
        return fillagent;
    }

    public void setFillagent(ImAgentBean fillagent) {
        this.fillagent = fillagent;
    }

    /**
     * Starts as "" and the getter also maps null to "", so getShoptype never returns null.
     */
    private String shoptype = "";

    public String getShoptype() {
        return shoptype == null ? "" : shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }


    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    private String citycode;

    /**
     * Starts as "" but getHptype has no null guard, unlike getShoptype.
     */
    private String hptype = "";

    public String getHptype() {
        return hptype;
    }

    public void setHptype(String hptype) {
        this.hptype = hptype;
    }

    public int getList_show_type() {
        return list_show_type;
    }

    public void setList_show_type(int list_show_type) {
        this.list_show_type = list_show_type;
    }

    /**
     * Separate from showtype; getItemType reads only showtype, so changing list_show_type does not
     * change the item type.
     */
    private int list_show_type;

    public boolean isLocaldefaultpic() {
        return localdefaultpic;
    }

    public void setLocaldefaultpic(boolean localdefaultpic) {
        this.localdefaultpic = localdefaultpic;
    }


    private int showtype;

    private List<CommunityBean> nearcommunity;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }


    private String intro;

    public String getDistance_text() {
        return distance_text;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
    }

    /**
     * Text form kept apart from the int distance below; setting one does not update the other.
     */
    private String distance_text;

    /**
     * Starts at -1, not 0, so a bean whose distance was never set reads -1 rather than a zero
     * distance.
     */
    private int distance = -1;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<String> getPicshows() {
        return picshows;
    }

    public void setPicshows(List<String> picshows) {
        this.picshows = picshows;
    }

    /**
     * Separate from mobile; each has its own accessors, and neither stands in for the other when
     * null.
     */
    private String contactmobile;


    private String defpic;

    public String getDefpic() {
        return defpic;
    }

    public void setDefpic(String defpic) {
        this.defpic = defpic;
    }

    public String getRoomrate() {
        return roomrate;
    }

    public void setRoomrate(String roomrate) {
        this.roomrate = roomrate;
    }

    private String roomrate;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIsreport() {
        return isreport;
    }

    public void setIsreport(String isreport) {
        this.isreport = isreport;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public ImAgentBean getAgentinfo() {
        return agentinfo;
    }

    public void setAgentinfo(ImAgentBean agentinfo) {
        this.agentinfo = agentinfo;
    }

    /**
     * A third agent-related structure, a list of HouseAgentBean, independent of agentList,
     * agentinfo and fillagent.
     */
    public List<HouseAgentBean> getPhouseUser() {
        return phouseUser;
    }

    public void setPhouseUser(List<HouseAgentBean> phouseUser) {
        this.phouseUser = phouseUser;
    }

    private List<HouseAgentBean> phouseUser;

    public String getContactmobile() {
        return contactmobile;
    }

    public void setContactmobile(String contactmobile) {
        this.contactmobile = contactmobile;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    private String block;


    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    // 列表条目类型即 showtype
    @Override
    public int getItemType() {
        // Returns showtype directly, so a bean whose showtype was never set reports type 0;
        // setShowtype must run before the list asks for the type if another type is wanted.
        return showtype;
    }

    public String getBuildingarea() {
        return buildingarea;
    }

    public void setBuildingarea(String buildingarea) {
        this.buildingarea = buildingarea;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAvgprice() {
        return avgprice;
    }

    public void setAvgprice(String avgprice) {
        this.avgprice = avgprice;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getCitycn() {
        return citycn;
    }

    public void setCitycn(String citycn) {
        this.citycn = citycn;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getTouchurl() {
        return touchurl;
    }

    public void setTouchurl(String touchurl) {
        this.touchurl = touchurl;
    }

    public String getPcurl() {
        return pcurl;
    }

    public void setPcurl(String pcurl) {
        this.pcurl = pcurl;
    }

    private int ispool;

    public int getIspool() {
        return ispool;
    }

    public void setIspool(int ispool) {
        this.ispool = ispool;
    }

    public Ulive getUlive() {
        return ulive;
    }

    public void setUlive(Ulive ulive) {
        this.ulive = ulive;
    }

    private Ulive ulive;

    /**
     * Static nested holder of five strings declared on one line; length is kept as text and not
     * parsed.
     */
    public static class Ulive implements Serializable {
        private String ulive_id, img_url, video_url, utype, length;

        public String getUlive_id() {
            return ulive_id;
        }

        public void setUlive_id(String ulive_id) {
            this.ulive_id = ulive_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getUtype() {
            return utype;
        }

        public void setUtype(String utype) {
            this.utype = utype;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }
    }

    public String getHouse_desc() {
        return house_desc;
    }

    public void setHouse_desc(String house_desc) {
        this.house_desc = house_desc;
    }

    private String house_desc;

    private String house_fee;

    public String getHouse_fee() {
        return house_fee;
    }

    public void setHouse_fee(String house_fee) {
        this.house_fee = house_fee;
    }

    private String houseurl;

    public String getHouseurl() {
        return houseurl;
    }

    public void setHouseurl(String houseurl) {
        this.houseurl = houseurl;
    }

    private String gid;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String short_name;

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    /**
     * The explicit 0 matches the int default, so this initializer changes nothing for a bean built
     * with new.
     */
    private int imhouse = 0;

    public int getImhouse() {
        return imhouse;
    }

    public void setImhouse(int imhouse) {
        this.imhouse = imhouse;
    }

    private int is_trade;

    public int getIs_trade() {
        return is_trade;
    }

    public void setIs_trade(int is_trade) {
        this.is_trade = is_trade;
    }

    public MfData getMf() {
        return mf;
    }

    public void setMf(MfData mf) {
        this.mf = mf;
    }

    /**
     * Null until setMf is called, so getMf returns null for records built without it.
     */
    private MfData mf;

    /**
     * Static nested set of three URL pairs, each a link and a matching picture link, for vr, 3d
     * and video. These strings are independent of the is_vr, is_3d and is_video flags, which are
     * read through isVr, is3d and isVideo.
     */
    public static class MfData implements Serializable {
        private String house_vr_url;
        private String house_vr_pic_url;
        private String house_3d_url;
        private String house_3d_pic_url;
        private String house_video_url;
        private String house_video_pic_url;

        public String getHouse_vr_url() {
            return house_vr_url;
        }

        public void setHouse_vr_url(String house_vr_url) {
            this.house_vr_url = house_vr_url;
        }

        public String getHouse_vr_pic_url() {
            return house_vr_pic_url;
        }

        public void setHouse_vr_pic_url(String house_vr_pic_url) {
            this.house_vr_pic_url = house_vr_pic_url;
        }

        public String getHouse_3d_url() {
            return house_3d_url;
        }

        public void setHouse_3d_url(String house_3d_url) {
            this.house_3d_url = house_3d_url;
        }

        public String getHouse_3d_pic_url() {
            return house_3d_pic_url;
        }

        public void setHouse_3d_pic_url(String house_3d_pic_url) {
            this.house_3d_pic_url = house_3d_pic_url;
        }

        public String getHouse_video_url() {
            return house_video_url;
        }

        public void setHouse_video_url(String house_video_url) {
            this.house_video_url = house_video_url;
        }

        public String getHouse_video_pic_url() {
            return house_video_pic_url;
        }

        public void setHouse_video_pic_url(String house_video_pic_url) {
            this.house_video_pic_url = house_video_pic_url;
        }
    }


    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    /**
     * 朝向为 "0" 时按空处理
     */
    public String getDirection() {
        // The setter stores the raw value, so the field can still hold "0" while this getter hides
        // it; null passes through as null because only "0" is checked.
        return "0".equals(direction) ? "" : direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * No mapping here, unlike getDirection: a "0" fitment is returned as "0".
     */
    public String getFitment() {
        return fitment;
    }

    public void setFitment(String fitment) {
        this.fitment = fitment;
    }


    public String getShowword() {
        return showword;
    }

    public void setShowword(String showword) {
        this.showword = showword;
    }

    private String showword;


    public String getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    private int iscollection;

    public int getIscollection() {
        return iscollection;
    }

    public void setIscollection(int iscollection) {
        this.iscollection = iscollection;
    }

    /**
     * Only writer of is_video; there is no raw getter, and isVideo reads it as true only for "1".
     */
    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    /**
     * 付款方式
     */
    private String paytype;

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    /**
     * An int kept apart from the int is_trade above; neither is set from the other.
     */
    public int getTradetype() {
        return tradetype;
    }

    public void setTradetype(int tradetype) {
        this.tradetype = tradetype;
    }

    private int tradetype;

    private int is_new;

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

}
