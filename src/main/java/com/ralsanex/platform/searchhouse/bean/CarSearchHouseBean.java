/*
 * Plain data holder for the viewing-car house list: a list of houses, each with an id and a name,
 * plus one banner with an image and a link. It has only getters and setters and checks no field,
 * so any field may be null.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Houses offered for the viewing car, with the banner shown above them.
 */
public class CarSearchHouseBean implements Serializable {
    /**
     * Null until set. Nothing here fills it with an empty list.
     */
    private List<CarSearchHouse> list;
    private BannerBean banner;

    public List<CarSearchHouse> getList() {
        return list;
    }

    public void setList(List<CarSearchHouse> list) {
        this.list = list;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    /**
     * One offered house: its hid string and name, unchecked.
     */
    public static class CarSearchHouse implements Serializable {
        private String hid;
        private String name;

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The banner's image and URL strings, stored as given and not parsed.
     */
    public static class BannerBean implements Serializable {
        private String banner_image;
        private String banner_url;

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }
    }
}
