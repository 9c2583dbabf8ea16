/*
 * Holds one map-search answer as plain fields with getters and setters and no other logic. Every
 * position-bearing type here implements SearchBaseBean. PointBean stores the position and count
 * once for its subclasses. AgentBean already extends AgentDetailBean, and a Java class has only
 * one superclass, so it repeats those three fields itself. FacetBean groups the district, block
 * and community aggregates, and StorelistBean wraps the store list one level deeper. Lists and
 * nested beans are held by reference and stay null, and the ints stay 0, until set.
 */
package cn.com.dradafen.map.bean;

import java.io.Serializable;
import java.util.List;

import cn.com.dradafen.bean.BaseBean;
import cn.com.dradafen.bean.HouseBean;

/**
 * The map search answer (appnew_map/xquery, userquery, the house list of a community): the
 * aggregates of the map's tier (districts, blocks, communities), the keyword match, the agents and
 * stores, the communities around the centre, and a page of houses.
 */
public class MapSearchBean extends BaseBean {

    /**
     * totalnum, storeCount and total_page are ints, so an answer that never sets them reads 0
     * rather than null.
     */
    private int totalnum;
    private int storeCount;
    private int total_page;
    /**
     * Holds agents; stores are kept apart, inside StorelistBean's own list.
     */
    private List<AgentBean> list;
    private FacetBean facet;
    private StorelistBean storelist;
    private List<HomeBean> homelist;
    private MatchKeywordBean matchKeyword;
    /**
     * One page of houses; its size is not checked against totalnum or total_page.
     */
    private List<HouseBean> data;

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<AgentBean> getList() {
        return list;
    }

    public void setList(List<AgentBean> list) {
        this.list = list;
    }

    public FacetBean getFacet() {
        return facet;
    }

    public void setFacet(FacetBean facet) {
        this.facet = facet;
    }

    public StorelistBean getStorelist() {
        return storelist;
    }

    public void setStorelist(StorelistBean storelist) {
        this.storelist = storelist;
    }

    public List<HomeBean> getHomelist() {
        return homelist;
    }

    public void setHomelist(List<HomeBean> homelist) {
        this.homelist = homelist;
    }

    public MatchKeywordBean getMatchKeyword() {
        return matchKeyword;
    }

    public void setMatchKeyword(MatchKeywordBean matchKeyword) {
        this.matchKeyword = matchKeyword;
    }

    public List<HouseBean> getData() {
        return data;
    }

    public void setData(List<HouseBean> data) {
        this.data = data;
    }

    /**
     * Anything drawn as a marker: its Baidu position and the count shown on it.
     */
    public interface SearchBaseBean extends Serializable {
        /**
         * Because the interface extends Serializable, Java serialization of any implementer
         * succeeds only if every field it reaches is itself serializable.
         */
        double getBaidu_x();

        double getBaidu_y();

        /**
         * The count is a String, not a number, so callers parse it and must allow for null.
         */
        String getSearch_count();
    }

    /**
     * Shared base for every marker type here except AgentBean. The two doubles read 0.0 when
     * unset, so an unset position reads as (0, 0).
     */
    public static class PointBean extends BaseBean implements SearchBaseBean {
        private double baidu_x;
        private double baidu_y;
        private String search_count;

        @Override
        public double getBaidu_x() {
            return baidu_x;
        }

        public void setBaidu_x(double baidu_x) {
            this.baidu_x = baidu_x;
        }

        @Override
        public double getBaidu_y() {
            return baidu_y;
        }

        public void setBaidu_y(double baidu_y) {
            this.baidu_y = baidu_y;
        }

        @Override
        public String getSearch_count() {
            return search_count;
        }

        public void setSearch_count(String search_count) {
            this.search_count = search_count;
        }
    }

    /**
     * Holds three lists side by side; nothing here ensures that only one is filled, and each one
     * is null until set.
     */
    public static class FacetBean extends BaseBean {
        private List<DistrictBean> district;
        private List<BlockBean> block;
        private List<SinaidBean> sinaid;

        public List<DistrictBean> getDistrict() {
            return district;
        }

        public void setDistrict(List<DistrictBean> district) {
            this.district = district;
        }

        public List<BlockBean> getBlock() {
            return block;
        }

        public void setBlock(List<BlockBean> block) {
            this.block = block;
        }

        public List<SinaidBean> getSinaid() {
            return sinaid;
        }

        public void setSinaid(List<SinaidBean> sinaid) {
            this.sinaid = sinaid;
        }
    }

    /**
     * Stores are reached through getStorelist().getList(), and either level may be null.
     */
    public static class StorelistBean extends BaseBean {
        private List<StoreBean> list;

        public List<StoreBean> getList() {
            return list;
        }

        public void setList(List<StoreBean> list) {
            this.list = list;
        }
    }

    /**
     * Adds no fields; a store carries only the inherited position and count.
     */
    public static class StoreBean extends PointBean {
    }

    /**
     * A district or a block aggregate: its code and name.
     */
    public static class DistrictBlockBean extends PointBean {
        /**
         * id and name are strings shared by districts and blocks through DistrictBean and
         * BlockBean.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Adds nothing to DistrictBlockBean; the separate type only keeps districts apart from blocks
     * in FacetBean's lists.
     */
    public static class DistrictBean extends DistrictBlockBean {
    }

    /**
     * Same fields as DistrictBean; only the type differs.
     */
    public static class BlockBean extends DistrictBlockBean {
    }

    /**
     * A community aggregate: its id, name, houses for sale and average price (in yuan and in ten
     * thousands).
     */
    public static class SinaidBean extends PointBean {
        /**
         * All five values are strings, so housecount and both prices must be parsed before
         * comparing. avgprice and avgprice_w are separate fields, and nothing here keeps the two
         * consistent.
         */
        private String sinaid;
        private String communityname;
        private String housecount;
        private String avgprice;
        private String avgprice_w;

        public String getSinaid() {
            return sinaid;
        }

        public void setSinaid(String sinaid) {
            this.sinaid = sinaid;
        }

        public String getCommunityname() {
            return communityname;
        }

        public void setCommunityname(String communityname) {
            this.communityname = communityname;
        }

        public String getHousecount() {
            return housecount;
        }

        public void setHousecount(String housecount) {
            this.housecount = housecount;
        }

        public String getAvgprice() {
            return avgprice;
        }

        public void setAvgprice(String avgprice) {
            this.avgprice = avgprice;
        }

        public String getAvgprice_w() {
            return avgprice_w;
        }

        public void setAvgprice_w(String avgprice_w) {
            this.avgprice_w = avgprice_w;
        }
    }

    /**
     * The community the keyword names, shown alone and selected.
     */
    public static class MatchKeywordBean extends SinaidBean {
        /**
         * Adds salecount beside the inherited housecount; both are strings and nothing relates
         * them.
         */
        private String salecount;

        public String getSalecount() {
            return salecount;
        }

        public void setSalecount(String salecount) {
            this.salecount = salecount;
        }
    }

    /**
     * A community near the map's centre on the agent map.
     */
    public static class HomeBean extends PointBean {
        /**
         * These fields are declared here, not inherited from SinaidBean, so a HomeBean is not a
         * SinaidBean and cannot be passed where one is expected.
         */
        private String sinaid;
        private String communityname;
        private String communityaddress;
        private String picurl;

        public String getSinaid() {
            return sinaid;
        }

        public void setSinaid(String sinaid) {
            this.sinaid = sinaid;
        }

        public String getCommunityname() {
            return communityname;
        }

        public void setCommunityname(String communityname) {
            this.communityname = communityname;
        }

        public String getCommunityaddress() {
            return communityaddress;
        }

        public void setCommunityaddress(String communityaddress) {
            this.communityaddress = communityaddress;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }

    /**
     * An agent on the map, with the position of the agent's store.
     */
    public static class AgentBean extends AgentDetailBean implements SearchBaseBean {
        private double baidu_x;
        private double baidu_y;
        private String search_count;

        @Override
        public double getBaidu_x() {
            return baidu_x;
        }

        public void setBaidu_x(double baidu_x) {
            this.baidu_x = baidu_x;
        }

        @Override
        public double getBaidu_y() {
            return baidu_y;
        }

        public void setBaidu_y(double baidu_y) {
            this.baidu_y = baidu_y;
        }

        @Override
        public String getSearch_count() {
            return search_count;
        }

        public void setSearch_count(String search_count) {
            this.search_count = search_count;
        }
    }
}
