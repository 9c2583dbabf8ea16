/*
 * Holds one home feed news entry as public fields filled from the response, plus state kept for
 * the view: a group-header flag, a statistics position and a group type.
 */
package com.ralsanex.platform.home.bean;

import com.ralsanex.platform.recommend.bean.RecommendInfo;

import java.util.List;

/**
 * 首页列表新闻实体
 */
public class HomeNewsItem implements BaseBean {

    public String title;
    public String desc;
    public String vid;
    public String pic1;
    public String pic2;
    public String pic3;
    public String link;
    public String pic;
    public String imp_url;
    public String type;
    public String date;

    public String hit;

    public String type_name;
    public String city_en;
    public String news_id;

    public String author;

    public String bordercolor;
    public String length;
    public String platform;
    public String status;
    public String color;


    public String tagtype;
    public String textcolor;
    public String view;
    public String review;



    public boolean isBeforeOfGroupHeader;

    public int statisticsIndex;//数据统计位置

    public RecommendInfo.NewsGroupType newsGroupType;//分组标识

    /**
     * Nested items of the same type, so one entry can carry its own child list of news entries.
     */
    public List<HomeNewsItem> data;
}
