/*
 * Holds one decoded house-list response, parsed by fastjson from the list request's JSON. The
 * outer bean carries the page of houses, the matching total and the banners; CommunityInfo and
 * Agent are nested beans filled from the community_info object and its agent object. Field and
 * accessor names keep the JSON keys' underscores, because fastjson matches each key to these
 * setter names.
 */
package cn.com.dradafen.house.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;
import cn.com.dradafen.bean.HouseBean;

/**
 * One page of a house list: the houses, how many match in all (total_rows), the banners above the list, and the community the list is filtered to (with its agent) when there is one.
 */
public class HouseListBean extends BaseBean {

    /**
     * Count of all matching houses, not of this page; the list fragment stops loading more once
     * its loaded rows reach it, e.g. 40 loaded of 45 allows another page and 45 of 45 does not. It
     * stays 0 when the key is absent.
     */
    private int total_rows;
    /**
     * Null when the response has no list key; the list fragment then handles the page as empty.
     */
    private List<HouseBean> list;
    private List<BannerData> banner;
    private CommunityInfo community_info;

    public int getTotal_rows() {
        return total_rows;
    }

    public void setTotal_rows(int total_rows) {
        this.total_rows = total_rows;
    }

    public List<HouseBean> getList() {
        return list;
    }

    public void setList(List<HouseBean> list) {
        this.list = list;
    }

    public List<BannerData> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerData> banner) {
        this.banner = banner;
    }

    public CommunityInfo getCommunity_info() {
        return community_info;
    }

    public void setCommunity_info(CommunityInfo community_info) {
        this.community_info = community_info;
    }

    /**
     * The average price and its unit arrive as two separate strings and are kept unparsed.
     */
    public static class CommunityInfo extends BaseBean {
        private String sinaid;
        private String communityname;
        private String avgprice;
        private String priceunit;
        private Agent agent;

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

        public String getAvgprice() {
            return avgprice;
        }

        public void setAvgprice(String avgprice) {
            this.avgprice = avgprice;
        }

        public String getPriceunit() {
            return priceunit;
        }

        public void setPriceunit(String priceunit) {
            this.priceunit = priceunit;
        }

        public Agent getAgent() {
            return agent;
        }

        public void setAgent(Agent agent) {
            this.agent = agent;
        }
    }

    /**
     * The agent shown with the community; all its values, ids included, are kept as strings
     * exactly as the response gives them.
     */
    public static class Agent extends BaseBean {
        private String uid;
        private String name;
        private String picurl;
        private String companyname;
        private String work;
        private String imid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getWork() {
            return work;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public String getImid() {
            return imid;
        }

        public void setImid(String imid) {
            this.imid = imid;
        }
    }
}
