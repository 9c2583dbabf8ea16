/*
 * One page of community list results: paging counters, the communities on that page and banner
 * entries, with plain getters and setters. Java serialization of an instance also serializes both
 * lists, so their elements must be serializable at run time.
 */
package cn.com.dradafen.community.bean;

import cn.com.dradafen.bean.CommunityBean;
import cn.com.dradafen.house.bean.BannerData;

import java.io.Serializable;
import java.util.List;

/**
 * 小区列表
 */
public class CommunityListBean implements Serializable {
    /**
     * Paging values are stored as given; nothing checks that current_page stays within total_page.
     */
    private int current_page;
    private int total_page;
    private int total_rows;
    private int pagesize;
    /**
     * Holds the same CommunityBean type that HouseListCommunityAdapter renders as rows.
     */
    private List<CommunityBean> data;
    private List<BannerData> banner;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getTotal_rows() {
        return total_rows;
    }

    public void setTotal_rows(int total_rows) {
        this.total_rows = total_rows;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public List<CommunityBean> getData() {
        return data;
    }

    public void setData(List<CommunityBean> data) {
        this.data = data;
    }

    public List<BannerData> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerData> banner) {
        this.banner = banner;
    }
}
