/*
 * Holds one page of results: the page count and a list of TopicBean rows, each a plain set of five
 * strings. Only the page count and the rows are kept, so the caller must track which page this is.
 */
package cn.com.dradafen.mine.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * One page of the user's replies, with the number of pages.
 */
public class MineTopicBean extends BaseBean {

    /**
     * Reads 0 when never set, the same value as an answer with no pages.
     */
    private int total_page;
    /**
     * Held by reference and null until set; callers check it before iterating.
     */
    private List<TopicBean> list;

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<TopicBean> getList() {
        return list;
    }

    public void setList(List<TopicBean> list) {
        this.list = list;
    }

    /**
     * Five string fields with getters and setters and no logic; each is null until set.
     */
    public static class TopicBean extends BaseBean {
        private String content;
        /**
         * Stored as text, not as a timestamp, so no date parsing happens here.
         */
        private String ctime_text;
        private String headerurl;
        private String puidname;
        private String topicinfo;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime_text() {
            return ctime_text;
        }

        public void setCtime_text(String ctime_text) {
            this.ctime_text = ctime_text;
        }

        public String getHeaderurl() {
            return headerurl;
        }

        public void setHeaderurl(String headerurl) {
            this.headerurl = headerurl;
        }

        public String getPuidname() {
            return puidname;
        }

        public void setPuidname(String puidname) {
            this.puidname = puidname;
        }

        public String getTopicinfo() {
            return topicinfo;
        }

        public void setTopicinfo(String topicinfo) {
            this.topicinfo = topicinfo;
        }
    }
}
