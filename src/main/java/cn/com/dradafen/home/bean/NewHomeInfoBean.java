/*
 * Groups three unrelated reply shapes as static nested classes; the outer class has no fields and
 * serves only as their namespace. NewsInfoBean wraps a list of headline entries, AskBean wraps a
 * list of question entries, and isShowMapBean carries a single flag string.
 */
package cn.com.dradafen.home.bean;

import java.util.List;

import cn.com.dradafen.bean.BaseBean;

/**
 * Home page replies: the headline news, the hot questions and whether the map entry shows.
 */
public class NewHomeInfoBean extends BaseBean {

    public static class NewsInfoBean extends BaseBean {
        private List<NewstopBean> newstop;

        public List<NewstopBean> getNewstop() {
            return newstop;
        }

        public void setNewstop(List<NewstopBean> newstop) {
            this.newstop = newstop;
        }

        /**
         * One headline with title, type, date, picture and link, all strings; the date is kept as
         * text and is not parsed here.
         */
        public static class NewstopBean extends BaseBean {
            private String title;
            private String type;
            private String date;
            private String img;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Question wrapper whose only field is the list; getList returns the stored list itself and is
     * null until setList runs.
     */
    public static class AskBean extends BaseBean {
        private List<AskItemBean> list;

        public List<AskItemBean> getList() {
            return list;
        }

        public void setList(List<AskItemBean> list) {
            this.list = list;
        }

        /**
         * One question with the asker's name and avatar address plus its content text, all
         * strings, with no checks.
         */
        public static class AskItemBean extends BaseBean {
            private String title;
            private String username;
            private String content;
            private String headerurl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHeaderurl() {
                return headerurl;
            }

            public void setHeaderurl(String headerurl) {
                this.headerurl = headerurl;
            }
        }
    }

    /**
     * The class name starts lower-case, so every reference must spell it exactly that way.
     */
    public static class isShowMapBean extends BaseBean {
        /**
         * The flag is a string, so callers decide whether to show the map by comparing its text;
         * its accepted values are not defined here.
         */
        private String isshow;

        public String getIsshow() {
            return isshow;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }
    }
}
