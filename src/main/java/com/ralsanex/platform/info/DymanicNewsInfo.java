/*
 * Holds one parsed page of the news-dynamics screen as plain mutable data: the column titles, the
 * news of a column, one subject block that reuses LocalSubjectParentInfo's day type, and the
 * requested city. Every list, string and the subject block starts non-null and empty. A page
 * missing any part can therefore be read without null checks. The lists have no setters, so
 * whoever parses a response fills them through their getters.
 */
package com.ralsanex.platform.info;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the news-dynamics screen (news/news_list_v2_5.json) as operate.DymanicNewsOperate and
 * DymanicSubjectOperate read it: the column titles, the news of a column, or the subject (topic)
 * block of the first column; the city it was asked for.
 */
public class DymanicNewsInfo extends Entry {

    /**
     * A fixed serialVersionUID keeps earlier serialized pages readable as long as the fields stay
     * compatible; the nested classes follow the same rule.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The getter hands out this live list, so callers add to it or clear it in place rather than
     * replacing it.
     */
    private List<DymanicNewsTitleInfo> listOfDymanicNewsTitleInfo = new ArrayList<DymanicNewsTitleInfo>();
    private List<DymanicNewsItemInfo> listOfDymanicNewsItemInfo = new ArrayList<DymanicNewsItemInfo>();
    /**
     * Starts as an empty block, so a page without subjects still returns a non-null object.
     * setLocalSubjectParentItemInfo replaces it whole instead of merging.
     */
    private LocalSubjectParentInfo.LocalSubjectParentItemInfo localSubjectParentItemInfo = new LocalSubjectParentInfo.LocalSubjectParentItemInfo();
    /**
     * Both city names default to "" and are written only through their setters.
     */
    private String city_cn = "";
    private String city_en = "";

    public List<DymanicNewsTitleInfo> getListOfDymanicNewsTitleInfo() {
        return listOfDymanicNewsTitleInfo;
    }

    public List<DymanicNewsItemInfo> getListOfDymanicNewsItemInfo() {
        return listOfDymanicNewsItemInfo;
    }

    public LocalSubjectParentInfo.LocalSubjectParentItemInfo getLocalSubjectParentItemInfo() {
        return localSubjectParentItemInfo;
    }

    public void setLocalSubjectParentItemInfo(LocalSubjectParentInfo.LocalSubjectParentItemInfo localSubjectParentItemInfo) {
        this.localSubjectParentItemInfo = localSubjectParentItemInfo;
    }

    public void setCity_cn(String city_cn) {
        this.city_cn = city_cn;
    }

    public void setCity_en(String city_en) {
        this.city_en = city_en;
    }

    /** A column (tab): its key and its name. */
    public static class DymanicNewsTitleInfo extends Entry {
        private static final long serialVersionUID = 1L;

        /**
         * Both column fields default to "", so a column read without a key or name gives empty
         * strings, not null.
         */
        private String subcolumn = "";
        private String value = "";

        public String getSubcolumn() {
            return subcolumn;
        }

        public void setSubcolumn(String subcolumn) {
            this.subcolumn = subcolumn;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /** One news item of a column. */
    public static class DymanicNewsItemInfo extends Entry {
        private static final long serialVersionUID = 1L;

        /**
         * All four fields default to "", so an item without a picture or link yields "" and
         * callers should test isEmpty, not null.
         */
        private String title = "";
        private String date = "";
        private String link = "";
        private String pic = "";

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
