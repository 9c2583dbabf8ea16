/*
 * Holds one dynamic news item for a house, most of its text fields starting as empty strings.
 * toNewsInfoDynamic copies a subset into NewHouseInfoDetailBean.NewsInfoDynamic, which is the path
 * to the house-detail bean type. The other members are plain getters and setters.
 */
package com.ralsanex.platform.news.bean;

import com.ralsanex.platform.searchhouse.bean.NewHouseInfoDetailBean;

public class HouseDynamicData {
    public String date = "";
    public String hid = "";
    public String title = "";
    /**
     * systemType is the field that toNewsInfoDynamic copies; the separate system_type field starts
     * null and is not carried over.
     */
    public String systemType = "";
    public String id = "";
    public String url = "";
    public String a_url = "";
    public String s_url = "";
    public String videoUrl = "";
    /**
     * Kept as an int and turned into text only on conversion.
     */
    private int seq;
    public String system_type;
    private String length_t = ""; // 视频的长度
    /**
     * 是否动态标题
     */
    public boolean isDynamicTitle;
    public String topcolumn;
    public String pic;
    public String createtime;
    public String color;
    public String content;

    /**
     * Builds a new NewsInfoDynamic on each call and copies url, title, seq, a_url, hid, id,
     * videoUrl, systemType, length_t and s_url. seq becomes text by string concatenation, so 3
     * gives "3" and an unset seq gives "0". date, pic, color, content, createtime, topcolumn and
     * isDynamicTitle are not copied. Strings are shared by reference, and a field set to null
     * through a setter stays null in the result.
     */
    public NewHouseInfoDetailBean.NewsInfoDynamic toNewsInfoDynamic() {
        NewHouseInfoDetailBean.NewsInfoDynamic mNews = new NewHouseInfoDetailBean.NewsInfoDynamic();
        mNews.url = url;
        mNews.title = title;
        mNews.seq = seq + "";
        mNews.a_url = a_url;
        mNews.hid = hid;
        mNews.id = id;
        mNews.videourl = videoUrl;
        mNews.system_type = systemType;
        mNews.length_t = length_t;
        mNews.s_url = s_url;
        return mNews;
    }

    public String getA_url() {
        return a_url;
    }

    public String getDate() {
        return date;
    }

    public String getHid() {
        return hid;
    }

    public String getId() {
        return id;
    }

    public String getLength_t() {
        return length_t;
    }

    public String getS_url() {
        return s_url;
    }

    public int getSeq() {
        return seq;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isDynamicTitle() {
        return isDynamicTitle;
    }

    public void setA_url(String a_url) {
        this.a_url = a_url;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDynamicTitle(boolean isDynamicTitle) {
        this.isDynamicTitle = isDynamicTitle;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLength_t(String length_t) {
        this.length_t = length_t;
    }

    public void setS_url(String s_url) {
        this.s_url = s_url;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
