/*
 * Bean for a first news page, implementing BaseBean. It holds a top block, a list of HomeNewsItem
 * and subcolumn pairs, all private and behind getters and setters. The top block wraps a second
 * list, so the pinned items are reached through getTop().getTop(). Each level can be null when it
 * was never set, and callers must check both levels before reading items.
 */
package com.ralsanex.platform.news.bean;

import com.ralsanex.platform.home.bean.BaseBean;
import com.ralsanex.platform.home.bean.HomeNewsItem;

import java.util.List;

public class NewsFirstEntry implements BaseBean {
    /**
     * A wrapper object rather than the list itself; the list lives in TopBeanX.top.
     */
    private TopBeanX top;
    /**
     * java.util.List is written in full but is the same type as the imported List used by the
     * accessors.
     */
    private java.util.List<HomeNewsItem> list;
    private java.util.List<SubcolumnBean> subcolumn;

    public TopBeanX getTop() {
        return top;
    }

    public void setTop(TopBeanX top) {
        this.top = top;
    }

    public List<HomeNewsItem> getList() {
        return list;
    }

    public void setList(List<HomeNewsItem> list) {
        this.list = list;
    }

    public List<SubcolumnBean> getSubcolumn() {
        return subcolumn;
    }

    public void setSubcolumn(List<SubcolumnBean> subcolumn) {
        this.subcolumn = subcolumn;
    }

    /**
     * The only content is the list of TopBean; the wrapper adds no fields of its own.
     */
    public static class TopBeanX {
        private java.util.List<TopBean> top;

        public List<TopBean> getTop() {
            return top;
        }

        public void setTop(List<TopBean> top) {
            this.top = top;
        }

        /**
         * Each pinned item's values are stored as text, including the date and imp_url.
         */
        public static class TopBean {

            private String city;
            private String date;
            /**
             * Stored and returned unchanged, with no defaults or parsing here.
             */
            private String imp_url;
            private String link;
            private String news_id;
            private String pic;
            private String title;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getImp_url() {
                return imp_url;
            }

            public void setImp_url(String imp_url) {
                this.imp_url = imp_url;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getNews_id() {
                return news_id;
            }

            public void setNews_id(String news_id) {
                this.news_id = news_id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Holds the same two text fields as NewsEntry.NewsSubcolumn, behind accessors instead of
     * public fields.
     */
    public static class SubcolumnBean {

        private String subcolumn;
        private String value;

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
}
