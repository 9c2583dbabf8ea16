package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

/**
 * What a screen offers to share: title, text and the page link.
 */
public class ShareBean implements Serializable {

    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The house shared (the older map search's popup), its city code and name and its features. */
    private String hid;
    private String city;
    private String cityCN;
    private String special;

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCN(String cityCN) {
        this.cityCN = cityCN;
    }

    public void setSpecial(String special) {
        this.special = special;
    }
}
