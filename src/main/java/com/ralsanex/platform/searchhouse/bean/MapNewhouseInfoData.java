/*
 * Holds new-house result lists under data. The five lists start empty, while ai_find, wx_im,
 * car_ticket_total and cloud_banner_id start null and need checking before use.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：新楼盘数据
 * **/
public class MapNewhouseInfoData implements Serializable{
    public Entry data = new Entry();

    public class Entry implements Serializable{

        public List<NewHouseInfo> guess_like = new ArrayList<>();
        public List<TopCloudBean> top_cloud = new ArrayList<>();
        public List<NewHouseInfo> search_list = new ArrayList<>();
        public List<NewHouseInfo> recommend_data = new ArrayList<>();
        public List<BuildingInfoSide.HotHouse> hot_house = new ArrayList<>();
        public AiFind ai_find ;
        /**小程序唤起的 appid，描述和图标*/
        public String wx_im;

        public String car_ticket_total;

        /**new house 云图标*/
        public CloudBanner cloud_banner_id;
    }
    /**
     * An inner class of MapNewhouseInfoData, not of Entry, so it needs the outer object as its
     * enclosing instance. Its vr and ticket fields start null.
     */
    public class CloudBanner implements Serializable{
        public String vr;
        public String ticket;
    }
}
