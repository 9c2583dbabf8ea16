/*
 * Holds the head data of a circle's page as two nested parts: InfoBean for the circle itself and
 * AskBean for its featured question. Counts and ids are strings as received. isfollow alone is an
 * int, so it defaults to 0 when absent.
 */
package cn.com.dradafen.circle.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * The head of a circle's page: the circle (members, posts, followers, whether the reader joined) and its featured question with links to ask and to see them all.
 */
public class CircleDetailListBean extends BaseBean {

    /**
     * Either part is null until set, so callers should check both before reading.
     */
    private InfoBean info;
    private AskBean ask;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public AskBean getAsk() {
        return ask;
    }

    public void setAsk(AskBean ask) {
        this.ask = ask;
    }

    public static class InfoBean extends BaseBean {
        private String name;
        private String pic;
        private String intro;
        /**
         * active, topic and follow are strings as received; parse them before comparing or adding.
         */
        private String active;
        private String topic;
        private String follow;
        /**
         * The only int here, unlike the string flags of the feed beans, so an absent value reads
         * as 0.
         */
        private int isfollow;
        private String share_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }

    public static class AskBean extends BaseBean {
        /**
         * questionid is a string, separate from the tid of feed posts.
         */
        private String questionid;
        private String question;
        private String answer;
        private String describe;
        /**
         * tcurl and tcurlall are kept as plain strings; nothing here checks that they are usable
         * links.
         */
        private String tcurl;
        private String tcurlall;

        public String getQuestionid() {
            return questionid;
        }

        public void setQuestionid(String questionid) {
            this.questionid = questionid;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getTcurl() {
            return tcurl;
        }

        public void setTcurl(String tcurl) {
            this.tcurl = tcurl;
        }

        public String getTcurlall() {
            return tcurlall;
        }

        public void setTcurlall(String tcurlall) {
            this.tcurlall = tcurlall;
        }
    }
}
