/*
 * Adds the shared article to a feed post: its id, title, zhaiyao and picurl, nested in NewsBean.
 */
package cn.com.dradafen.circle.baseData.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A post that shares a news article.
 */
public class NewsDataBean extends BaseDataBean {

    /**
     * null until set, so rows that show a news post should check it first.
     */
    private NewsBean news;

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    public static class NewsBean extends BaseBean {
        /**
         * The article's own id and title, separate from the post's tid and title in BaseDataBean.
         */
        private String id;
        private String title;
        private String zhaiyao;
        private String picurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getZhaiyao() {
            return zhaiyao;
        }

        public void setZhaiyao(String zhaiyao) {
            this.zhaiyao = zhaiyao;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }
}
