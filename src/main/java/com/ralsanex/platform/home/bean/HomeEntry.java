/*
 * Serializable beans for a home page response, with public snake-case fields and no logic. Two
 * sets of section fields coexist: the top-level fields and those under data. Some share types: the
 * top-level recommend_xfhq and recommend_jptj reuse the nested bean classes. Others differ:
 * recommend_news is a list of HomeNewsItem at the top level but of RecommendNewsBean under data.
 */
package com.ralsanex.platform.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeEntry implements Serializable {
    /**
     * Separate from the top-level section fields below; nothing here copies values between the two
     * sets.
     */
    public EntryBean data;

    /** The older home page's sections (home.ui.HomeFragment reads them from its entry). */
    public List<HomeNavBean> menu_list;
    public List<HomeNewsItem> recommend_news;
    public EntryBean.RecommendXfhqBean recommend_xfhq;
    public EntryBean.RecommendJptjBean recommend_jptj;
    public List<LunboAdBean> lunbo_ad;
    public List<RecommendCnxhBean> recommend_cnxh;
    public ActivityBean activity;
    public RecommendZhiboBean recommend_zhibo;
    public FindHouse find_house;

    /**
     * Delegates to Object.toString, so the result is the class name and hash code, not any field
     * values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Holds the news, the two tag lists, the price data and the menu links for the data field.
     */
    public static class EntryBean implements Serializable {

        public List<RecommendNewsBean> recommend_news;

        public RecommendJptjBean recommend_jptj;

        public RecommendXfhqBean recommend_xfhq;

        public List<MenuListBean> menu_list;

        public static class RecommendNewsBean implements Serializable{

            public String news_id;
            public String title;
            public String type;
            public String tagtype;
            public String bordercolor;
            public String textcolor;
            public String date;
            public String author;
            public String pic;
            public String city_en;
            public String link;
            public String type_name;
            /**
             * platform is the only int in this bean; every other field is a string.
             */
            public int platform;
        }

        public static class RecommendJptjBean implements Serializable {

            public List<UpTagsBean> up_tags;

            public List<DownTagsBean> down_tags;

            /**
             * UpTagsBean and DownTagsBean have identical fields but remain separate types, so one
             * list cannot hold the other's items.
             */
            public static class UpTagsBean implements Serializable {
                public String tag_id;
                public String title;
                public String desc;
                public String pic;
            }

            public static class DownTagsBean implements Serializable {
                public String tag_id;
                public String title;
                public String desc;
                public String pic;
            }
        }

        public static class RecommendXfhqBean implements Serializable {

            public CityPriceBean city_price;

            public List<DistrictPriceBean> district_price;

            /**
             * The average price and house count are ints, while the trend value, trend sign and
             * lvju_house_count stay strings.
             */
            public static class CityPriceBean implements Serializable {
                public int price_avg;
                public String price_trend_value;
                public String trend_sign;
                public String lvju_house_count;
                public int house_count;
            }

            /**
             * The per-district version of the city figures, which adds the district's int code,
             * its name and a centre coordinate held as two strings.
             */
            public static class DistrictPriceBean implements Serializable {
                public int district;
                public String district_name;
                public int price_avg;
                public String price_trend_value;
                public String trend_sign;
                public String lvju_house_count;
                public int house_count;
                public String coord_center_x;
                public String coord_center_y;
            }
        }

        public static class MenuListBean implements Serializable {

            public String name;
            public String link;
            public String pic;
        }
    }

    /**
     * One entry of lunbo_ad: the pic, title, link, imp_url and date strings.
     */
    public static class LunboAdBean implements Serializable {
        public String date;
        public String imp_url;
        public String link;
        public String pic;
        public String title;
    }

    /**
     * A recommended group with its tag names and the houses in it; each house is given by hid,
     * name, address, display price and picture.
     */
    public static class RecommendCnxhBean implements Serializable {
        public String id;
        public String title;
        public String desc;
        public String pic;
        public List<String> tag_name;
        public List<HouseListsBean> house_lists;

        public static class HouseListsBean implements Serializable {
            public String hid;
            public String name;
            public String address;
            public String price_display;
            public String pic_s;
        }
    }

    /** The older home page's activity entry (parsed, not shown). */
    public static class ActivityBean implements Serializable {
    }

    /** The older home page's live section: its viewer total and its pages. */
    public static class RecommendZhiboBean implements Serializable {
        public String total;
        public List<ListBean> list;

        /** A live page: type live (picture, status, title, count, play button) or direct (background, logo). */
        public static class ListBean implements Serializable {
            public String type;
            public String title;
            public String pic;
            public String status_pic;
            public String count;
            public String button;
            public String back_ground;
            public String link;
        }
    }

    /** The older home page's "help me find a house" picture and its link. */
    public static class FindHouse implements Serializable {
        public String image;
        public String link;
    }
}
