/*
 * Carries one community record with its related lists (buildings, coordinate paths, agent entries,
 * videos, nearby communities), an evaluation, a contact user with a company, and many text and
 * count fields. Values come in through setters and go out through getters. Most pass straight
 * through, but a few getters put a default in place of a null or empty string, and the building
 * and path coordinate getters decrypt and parse the stored text on every read. The class is
 * Serializable through BaseBean, and each nested type declared here implements Serializable too,
 * so these nested beans can be written out with it.
 */
package cn.com.dradafen.bean;

import android.text.TextUtils;

import cn.com.dradafen.base.utils.StringUtils;
import cn.com.dradafen.home.bean.NewHomeInfoBean;
import cn.com.dradafen.house.bean.AgentCommonHeaderBean;
import cn.com.dradafen.utils.Rsa;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class CommunityBean extends BaseBean {


    /**
     * Declared without static, so each AgentQuality holds a hidden reference to an enclosing
     * CommunityBean and can only be built through one (outer.new AgentQuality()); Java
     * serialisation of an AgentQuality writes that enclosing bean as well. Flags such as is_card
     * and is_license are Strings, so callers compare text, not booleans.
     */
    public class AgentQuality implements Serializable {
        private String agentid;
        private String companyname;
        private String imid;
        private String is_card;

        public String getAgentid() {
            return agentid;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getImid() {
            return imid;
        }

        public String getIs_card() {
            return is_card;
        }

        public String getIs_license() {
            return is_license;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getRent_count() {
            return rent_count;
        }

        public String getSale_count() {
            return sale_count;
        }

        public String getUsername() {
            return username;
        }

        private String is_license;
        private String mobile;
        private String picurl;
        private String rent_count;
        private String sale_count;
        private String username;

        public void setAgentid(String agentid) {
            this.agentid = agentid;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public void setImid(String imid) {
            this.imid = imid;
        }

        public void setIs_card(String is_card) {
            this.is_card = is_card;
        }

        public void setIs_license(String is_license) {
            this.is_license = is_license;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setRent_count(String rent_count) {
            this.rent_count = rent_count;
        }

        public void setSale_count(String sale_count) {
            this.sale_count = sale_count;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * An inner class like AgentQuality, so it is tied to an enclosing CommunityBean. Its
     * coordinates are held as Strings, not numbers.
     */
    public class BuildingBean implements Serializable {
        private String baidu_x;
        private String baidu_y;
        private String building_name;
        private String floor_count;
        private int fx_count;
        private String id;
        private String is_elevator;
        private String room_count;

        // coordinates are delivered encrypted; 0.0 when they can't be decoded
        public double getBaidu_x() {
            // Decrypts and parses again on every call and caches nothing, so the field always
            // keeps the delivered text; reading it in a loop repeats the decryption each time.
            return StringUtils.tryParseDouble(Rsa.decryptByPublic(baidu_x), 0.0);
        }

        public double getBaidu_y() {
            return StringUtils.tryParseDouble(Rsa.decryptByPublic(baidu_y), 0.0);
        }

        public String getBuilding_name() {
            return building_name;
        }

        public String getFloor_count() {
            return floor_count;
        }

        /**
         * fx_count is an int, so a missing value reads as 0, while the String counts beside it
         * (floor_count, room_count) read as null.
         */
        public int getFx_count() {
            return fx_count;
        }

        public String getId() {
            return id;
        }

        public String getIs_elevator() {
            return is_elevator;
        }

        public String getRoom_count() {
            return room_count;
        }

        /**
         * Stores the text exactly as given, and getBaidu_x decodes it on each read, so what is set
         * (a String) and what is read back (a double) are different forms of the value.
         */
        public void setBaidu_x(String baidu_x) {
            this.baidu_x = baidu_x;
        }

        public void setBaidu_y(String baidu_y) {
            this.baidu_y = baidu_y;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }

        public void setFloor_count(String floor_count) {
            this.floor_count = floor_count;
        }

        public void setFx_count(int fx_count) {
            this.fx_count = fx_count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_elevator(String is_elevator) {
            this.is_elevator = is_elevator;
        }

        public void setRoom_count(String room_count) {
            this.room_count = room_count;
        }
    }

    /**
     * Plain holder for one video entry, inner like AgentQuality. views and vote_count are ints and
     * read 0 when never set; the other fields are Strings and read null.
     */
    public class HomeVideoList implements Serializable {
        private String cdate;
        private String companyname;
        private String img_url;

        public String getCdate() {
            return cdate;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getUlive_id() {
            return ulive_id;
        }

        public String getUsername() {
            return username;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getViews() {
            return views;
        }

        public int getVote_count() {
            return vote_count;
        }

        private String title;
        private String ulive_id;

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUlive_id(String ulive_id) {
            this.ulive_id = ulive_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public void setVote_count(int vote_count) {
            this.vote_count = vote_count;
        }

        private String username;
        private String video_url;
        private int views;
        private int vote_count;
    }

    /**
     * Holds one point of a coordinate list, stored as text. Its getters decode it the same way
     * BuildingBean does, so a point reading 0.0 may come from text that could not be turned into a
     * number as well as from a real zero.
     */
    public class PathsBean implements Serializable {
        private String baidu_x;
        private String baidu_y;

        public double getBaidu_x() {
            return StringUtils.tryParseDouble(Rsa.decryptByPublic(baidu_x), 0.0);
        }

        public double getBaidu_y() {
            return StringUtils.tryParseDouble(Rsa.decryptByPublic(baidu_y), 0.0);
        }

        public void setBaidu_x(String baidu_x) {
            this.baidu_x = baidu_x;
        }

        public void setBaidu_y(String baidu_y) {
            this.baidu_y = baidu_y;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this bean.
     * The same holds for every list and map getter in this class.
     */
    public List<String> getChartmonth() {
        return chartmonth;
    }

    public void setChartmonth(List<String> chartmonth) {
        this.chartmonth = chartmonth;
    }

    private List<String> chartmonth;

    /**
     * Puts a fixed placeholder text in place of a null or empty value (TextUtils.isEmpty covers
     * both). The field keeps the raw value, so this getter and a direct field read can differ.
     */
    public String getBuildingtype() {
        return TextUtils.isEmpty(buildingtype) ? "暂无" : buildingtype;
    }

    public void setBuildingtype(String buildingtype) {
        this.buildingtype = buildingtype;
    }

    private String buildingtype;

    public List<String> getZjimgs() {
        return zjimgs;
    }

    public void setZjimgs(List<String> zjimgs) {
        this.zjimgs = zjimgs;
    }

    private List<String> zjimgs;

    public String getGouprate() {
        return gouprate;
    }

    public void setGouprate(String gouprate) {
        this.gouprate = gouprate;
    }

    private String gouprate;

    public String getPlotratio() {
        return plotratio;
    }

    public void setPlotratio(String plotratio) {
        this.plotratio = plotratio;
    }

    private String plotratio;

    /**
     * A null or empty count reads as "0", so callers can show or parse it without a null check. A
     * blank value such as " " is not empty and passes through unchanged. getSalecount and
     * getDealnum follow the same rule.
     */
    public String getRentcount() {
        return TextUtils.isEmpty(rentcount) ? "0" : rentcount;
    }

    public void setRentcount(String rentcount) {
        this.rentcount = rentcount;
    }

    private String rentcount;

    public String getSalecount() {
        return TextUtils.isEmpty(salecount) ? "0" : salecount;
    }

    public void setSalecount(String salecount) {
        this.salecount = salecount;
    }

    private String salecount;

    public String getPropertytype() {
        return propertytype;
    }

    public String getPropertyduration() {
        return propertyduration;
    }

    /**
     * A single RobotUser, null until set; its company details sit one level deeper, in
     * company_info.
     */
    public RobotUser getRobotUser() {
        return robotUser;
    }

    public void setRobotUser(RobotUser robotUser) {
        this.robotUser = robotUser;
    }

    public void setPropertyduration(String propertyduration) {
        this.propertyduration = propertyduration;
    }

    private String propertyduration;

    private RobotUser robotUser;

    public void setPropertytype(String propertytype) {
        this.propertytype = propertytype;
    }

    private String propertytype;

    /**
     * Each entry is an inner AgentQuality, so each one carries a reference to an enclosing
     * CommunityBean.
     */
    public List<AgentQuality> getAdspace() {
        return adspace;
    }

    public void setAdspace(List<AgentQuality> adspace) {
        this.adspace = adspace;
    }

    private List<AgentQuality> adspace;

    public List<String> getAgentpic() {
        return agentpic;
    }

    public void setAgentpic(List<String> agentpic) {
        this.agentpic = agentpic;
    }

    private List<String> agentpic;

    public String getAgentcount() {
        return agentcount;
    }

    public void setAgentcount(String agentcount) {
        this.agentcount = agentcount;
    }

    private String agentcount;

    /**
     * Buildings keep their coordinates as encrypted text; read them through BuildingBean's getters
     * to get numbers.
     */
    public List<BuildingBean> getBuilding() {
        return building;
    }

    public void setBuilding(List<BuildingBean> building) {
        this.building = building;
    }

    private List<BuildingBean> building;

    public String getSinaid() {
        return sinaid;
    }

    public void setSinaid(String sinaid) {
        this.sinaid = sinaid;
    }
    private String sinaid;

    /**
     * The bean's own coordinates are plain doubles, unlike the encrypted Strings in BuildingBean
     * and PathsBean, so they are returned as stored with no decoding and read 0.0 until set.
     */
    public double getBaidu_x() {
        return baidu_x;
    }

    public void setBaidu_x(double baidu_x) {
        this.baidu_x = baidu_x;
    }

    public double getBaidu_y() {
        return baidu_y;
    }

    public void setBaidu_y(double baidu_y) {
        this.baidu_y = baidu_y;
    }

    private double baidu_x;

    private double baidu_y;

    public double getRatesign() {
        return ratesign;
    }

    public void setRatesign(double ratesign) {
        this.ratesign = ratesign;
    }

    private double ratesign;

    public List<PathsBean> getPaths() {
        return paths;
    }

    public void setPaths(List<PathsBean> paths) {
        this.paths = paths;
    }

    private List<PathsBean> paths;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;

    public String getProdesc() {
        return prodesc;
    }

    public void setProdesc(String prodesc) {
        this.prodesc = prodesc;
    }

    private String prodesc;

    public String getReccount() {
        return reccount;
    }

    public void setReccount(String reccount) {
        this.reccount = reccount;
    }

    private String reccount;

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    private String block;

    /**
     * propertype is an int and a separate field from the String propertytype; setting one leaves
     * the other untouched.
     */
    public void setPropertype(int propertype) {
        this.propertype = propertype;
    }

    public int getPropertype() {
        return this.propertype;
    }

    private int propertype;

    /**
     * Because this is a TreeMap, entries iterate in the natural order of their String keys. Keys
     * "2" and "10" come out as "10" then "2", so numeric order needs its own sort.
     */
    public TreeMap<String, String> getHousedistribute() {
        return housedistribute;
    }

    public void setHousedistribute(TreeMap<String, String> housedistribute) {
        this.housedistribute = housedistribute;
    }

    private TreeMap<String, String> housedistribute;

    public List<String> getPicxqlist() {
        return picxqlist;
    }

    public void setPicxqlist(List<String> picxqlist) {
        this.picxqlist = picxqlist;
    }

    private List<String> picxqlist;

    public String getIscollection() {
        return iscollection;
    }

    public void setIscollection(String iscollection) {
        this.iscollection = iscollection;
    }

    private String iscollection;

    public String getGreeningrate() {
        return greeningrate;
    }

    public void setGreeningrate(String greeningrate) {
        this.greeningrate = greeningrate;
    }

    private String greeningrate;

    public NewHomeInfoBean.AskBean getHotask() {
        return hotask;
    }

    public void setHotask(NewHomeInfoBean.AskBean hotask) {
        this.hotask = hotask;
    }

    private NewHomeInfoBean.AskBean hotask;

    public String getDeliverdate() {
        return deliverdate;
    }

    public void setDeliverdate(String deliverdate) {
        this.deliverdate = deliverdate;
    }

    private String deliverdate;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    private String month;

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    private String utype;

    public String getDistance_text() {
        return distance_text;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
    }

    private String distance_text;

    public String getDealnum() {
        return TextUtils.isEmpty(dealnum) ? "0" : dealnum;
    }

    public void setDealnum(String dealnum) {
        this.dealnum = dealnum;
    }

    private String dealnum;

    /**
     * These four fields are declared here, but their getters and setters sit near the end of the
     * class.
     */
    private String citycode;
    private String tourl;
    private String pcurl;
    private String touchurl;

    public String getPropertymanagement() {
        return propertymanagement;
    }

    public void setPropertymanagement(String propertymanagement) {
        this.propertymanagement = propertymanagement;
    }

    private String propertymanagement;

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    private String live;

    /**
     * Starts at 0, the value an int field would get anyway. Unlike the String counts, it has no
     * null or empty case.
     */
    private int agentRecCount = 0;

    public int getAgentRecCount() {
        return agentRecCount;
    }

    public void setAgentRecCount(int agentRecCount) {
        this.agentRecCount = agentRecCount;
    }

    /**
     * Each nearby entry is itself a full CommunityBean, which may hold its own nearby list, so
     * records can nest. Serialising a bean writes every nested bean along with it.
     */
    public List<CommunityBean> getNearbycommunity() {
        return nearbycommunity;
    }

    public void setNearbycommunity(List<CommunityBean> nearbycommunity) {
        this.nearbycommunity = nearbycommunity;
    }

    private List<CommunityBean> nearbycommunity;

    public Evaluation getCommunity_evaluation() {
        return community_evaluation;
    }

    public void setCommunity_evaluation(Evaluation community_evaluation) {
        this.community_evaluation = community_evaluation;
    }

    private Evaluation community_evaluation;

    public List<String> getPicfxlist() {
        return picfxlist;
    }

    public void setPicfxlist(List<String> picfxlist) {
        this.picfxlist = picfxlist;
    }

    private List<String> picfxlist;

    public String getApartmentamount() {
        return apartmentamount;
    }

    public void setApartmentamount(String apartmentamount) {
        this.apartmentamount = apartmentamount;
    }

    public String getParkingamount() {
        return parkingamount;
    }

    public void setParkingamount(String parkingamount) {
        this.parkingamount = parkingamount;
    }

    public String getPropertymanagementfee() {
        return propertymanagementfee;
    }

    public void setPropertymanagementfee(String propertymanagementfee) {
        this.propertymanagementfee = propertymanagementfee;
    }



    private String apartmentamount;

    private String parkingamount;

    private String propertymanagementfee;

    public String getPriceunit() {
        return priceunit;
    }

    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }

    private String priceunit;

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    private String licence;

    public List<HomeVideoList> getHomevideolist() {
        return homevideolist;
    }

    public void setHomevideolist(List<HomeVideoList> homevideolist) {
        this.homevideolist = homevideolist;
    }

    /**
     * show_videolist is plain text kept beside homevideolist; nothing in this class links the two
     * or derives one from the other.
     */
    private String show_videolist;

    public String getShow_videolist() {
        return show_videolist;
    }

    public void setShow_videolist(String show_videolist) {
        this.show_videolist = show_videolist;
    }

    private List<HomeVideoList> homevideolist;


    public String getApartmenttype() {
        return apartmenttype;
    }

    public void setApartmenttype(String apartmenttype) {
        this.apartmenttype = apartmenttype;
    }

    public String getDevelopername() {
        return developername;
    }

    public void setDevelopername(String developername) {
        this.developername = developername;
    }

    private String developername;

    private String apartmenttype;

    public String getAvgprice() {
        return avgprice;
    }

    public void setAvgprice(String avgprice) {
        this.avgprice = avgprice;
    }

    private String avgprice;

    public String getCommunityname() {
        return communityname;
    }

    public void setCommunityname(String communityname) {
        this.communityname = communityname;
    }

    private String communityname;

    /**
     * livelist and property_experts share the HouseBean element type but are separate lists, each
     * set on its own.
     */
    public List<HouseBean> getLivelist() {
        return livelist;
    }

    public void setLivelist(List<HouseBean> livelist) {
        this.livelist = livelist;
    }

    private List<HouseBean> livelist;

    public List<HouseBean> getProperty_experts() {
        return property_experts;
    }

    public void setProperty_experts(List<HouseBean> property_experts) {
        this.property_experts = property_experts;
    }

    private List<HouseBean> property_experts;

    public List<String> getCommunityimg() {
        return communityimg;
    }

    public void setCommunityimg(List<String> communityimg) {
        this.communityimg = communityimg;
    }

    private List<String> communityimg;

    public String getCommunityaddress() {
        return communityaddress;
    }

    public void setCommunityaddress(String communityaddress) {
        this.communityaddress = communityaddress;
    }

    private String communityaddress;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Initialised to -1 instead of the int default 0, so a bean whose distance was never set reads
     * -1. That keeps it apart from one set to 0, and callers can test for a negative value.
     */
    private int distance = -1;

    /**
     * These prices are Integers, while avgprice is a String; a null element would throw a
     * NullPointerException if unboxed into an int.
     */
    public List<Integer> getAvgpricelist() {
        return avgpricelist;
    }

    public void setAvgpricelist(List<Integer> avgpricelist) {
        this.avgpricelist = avgpricelist;
    }

    private List<Integer> avgpricelist;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    private String district;

    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    private String communityid;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    private String picurl;

    public String getFencepic() {
        return fencepic;
    }

    public void setFencepic(String fencepic) {
        this.fencepic = fencepic;
    }

    private String fencepic;



    public String getJumpparam() {
        return jumpparam;
    }

    public void setJumpparam(String jumpparam) {
        this.jumpparam = jumpparam;
    }

    private String jumpparam;

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getTourl() {
        return tourl;
    }

    public void setTourl(String tourl) {
        this.tourl = tourl;
    }

    public String getPcurl() {
        return pcurl;
    }

    public void setPcurl(String pcurl) {
        this.pcurl = pcurl;
    }

    public String getTouchurl() {
        return touchurl;
    }

    public void setTouchurl(String touchurl) {
        this.touchurl = touchurl;
    }

    /**
     * Static nested, unlike the inner beans above, so it carries no link to an enclosing
     * CommunityBean and can be created on its own. Its company_info field is a RobotCompany, which
     * is Serializable too.
     */
    public static class RobotUser implements Serializable {
        private RobotCompany company_info;
        private String companyid;
        private String leju_imid_b;

        public RobotCompany getCompany_info() {
            return company_info;
        }

        public String getCompanyid() {
            return companyid;
        }

        public String getLeju_imid_b() {
            return leju_imid_b;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getPuid() {
            return puid;
        }

        public String getUid() {
            return uid;
        }

        public void setCompany_info(RobotCompany company_info) {
            this.company_info = company_info;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public void setLeju_imid_b(String leju_imid_b) {
            this.leju_imid_b = leju_imid_b;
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

        public void setUid(String uid) {
            this.uid = uid;
        }

        private String mobile;
        private String name;
        private String picurl;
        private String puid;

        private String uid;
    }

    public static class RobotCompany implements Serializable {
        private String name;
        private String shortname;
        private String uid;

        // prefers a name shorter than 10 characters, otherwise truncates to 10 plus ".."
        public String getDisplayName() {
            String displayName = null;
            // The first branch takes name only if it is under 10 characters, the second takes
            // shortname under the same limit, and the last branch falls back to name, or to
            // shortname when name is null. Examples: a 12-character name with a 6-character
            // shortname gives the shortname; a 12-character name with an 11-character shortname
            // gives name; both null gives null.
            if (name != null && name.length() < 10) {
                displayName = name;
            } else if (shortname != null && shortname.length() < 10) {
                displayName = shortname;
            } else {
                if (name != null) {
                    displayName = name;
                } else {
                    displayName = shortname;
                }
            }
            // Only lengths over 10 are cut, to the first 10 characters plus "..", so a cut value
            // is 12 characters long. A name of exactly 10 fails the first test, so a shorter
            // shortname wins; if neither is under 10, a 10-character value is returned whole.
            if (displayName != null && displayName.length() > 10) {
                displayName = displayName.substring(0, 10) + "..";
            }
            return displayName;
        }

        public String getName() {
            return name;
        }

        public String getShortname() {
            return shortname;
        }

        public String getUid() {
            return uid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Inner like AgentQuality. All scores and the rank are Strings, so any arithmetic on them
     * needs parsing by the caller.
     */
    public class Evaluation implements Serializable {
        private String convenient_score;
        private String deal_cnt_rank;
        private String id;

        public String getConvenient_score() {
            return convenient_score;
        }

        public String getDeal_cnt_rank() {
            return deal_cnt_rank;
        }

        public String getId() {
            return id;
        }

        public String getLiving_score() {
            return living_score;
        }

        public String getMobility_score() {
            return mobility_score;
        }

        public String getPrice_score() {
            return price_score;
        }

        public String getUrl() {
            return url;
        }

        public void setConvenient_score(String convenient_score) {
            this.convenient_score = convenient_score;
        }

        public void setDeal_cnt_rank(String deal_cnt_rank) {
            this.deal_cnt_rank = deal_cnt_rank;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLiving_score(String living_score) {
            this.living_score = living_score;
        }

        public void setMobility_score(String mobility_score) {
            this.mobility_score = mobility_score;
        }

        public void setPrice_score(String price_score) {
            this.price_score = price_score;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String living_score;
        private String mobility_score;
        private String price_score;
        private String url;
    }

    /**
     * Holds a single Agentinfo object, not a List, and it is null until set.
     */
    public AgentCommonHeaderBean.Agentinfo getAgentlist() {
        return agentlist;
    }

    public void setAgentlist(AgentCommonHeaderBean.Agentinfo agentlist) {
        this.agentlist = agentlist;
    }

    private AgentCommonHeaderBean.Agentinfo agentlist;
}
