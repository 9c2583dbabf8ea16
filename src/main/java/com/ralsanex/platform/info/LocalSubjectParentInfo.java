/*
 * Holds the parsed topic blocks of the news-dynamics screen as a list with one element per day.
 * Each day carries two lists of the same child type: headline pictures and topics. The lists are
 * exposed live through getters with no setters, so a parser appends to them in place. Every string
 * starts as "", so an absent value reads as empty rather than null.
 */
package com.ralsanex.platform.info;

import java.util.ArrayList;
import java.util.List;

/**
 * The subject (topic) blocks of the news-dynamics screen as operate.LocalSubjectOperate reads them
 * ("topic_list"): per day its date, the date of the day before (for paging), the headline pictures
 * ("titleinfo") and the topics ("list").
 */
public class LocalSubjectParentInfo extends Entry {

    private static final long serialVersionUID = 1L;

    /**
     * The days in the order they were added; the list starts empty, so a response without topics
     * gives size 0, not null.
     */
    private List<LocalSubjectParentItemInfo> listOfLocalSubjectParentItemInfo = new ArrayList<LocalSubjectParentItemInfo>();

    public List<LocalSubjectParentItemInfo> getListOfLocalSubjectParentItemInfo() {
        return listOfLocalSubjectParentItemInfo;
    }

    /** One day's block. */
    public static class LocalSubjectParentItemInfo extends Entry {
        private static final long serialVersionUID = 1L;

        private String date = "";
        /**
         * Both dates default to ""; an empty last_date is what a caller sees when none was parsed.
         */
        private String last_date = "";
        /**
         * Both lists hold LocalSubjectChildItemInfo, so which list an item sits in, not its class,
         * tells a headline picture from a topic.
         */
        private List<LocalSubjectChildItemInfo> listOfTitleInfo = new ArrayList<LocalSubjectChildItemInfo>();
        private List<LocalSubjectChildItemInfo> listOfLocalSubjectChildItemInfo = new ArrayList<LocalSubjectChildItemInfo>();

        public List<LocalSubjectChildItemInfo> getListOfTitleInfo() {
            return listOfTitleInfo;
        }

        public List<LocalSubjectChildItemInfo> getListOfLocalSubjectChildItemInfo() {
            return listOfLocalSubjectChildItemInfo;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getLast_date() {
            return last_date;
        }

        public void setLast_date(String last_date) {
            this.last_date = last_date;
        }
    }

    /** A headline picture or a topic: its title, summary, picture, link and type ("1": a subject). */
    public static class LocalSubjectChildItemInfo extends Entry {
        private static final long serialVersionUID = 1L;

        private String title = "";
        private String desc = "";
        private String pic = "";
        private String link = "";
        /**
         * Kept as a string, so a check for a subject compares with "1" through equals and does not
         * parse a number; an absent type stays "".
         */
        private String type = "";

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
