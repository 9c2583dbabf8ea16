package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

/**
 * A prize answer of the task API (task/draw_award, task/add_award, task/new_user_award): its
 * status ("succ" for a draw that was made, "2" for a claimed task reward), the chances left
 * (num) and the prize shown (info).
 */
public class AwardEntry implements Serializable {

    private String status;
    public String num;
    private AwardBean info;

    public String getStatus() {
        return status;
    }

    public AwardBean getInfo() {
        return info;
    }

    public void setInfo(AwardBean info) {
        this.info = info;
    }

    /** The prize dialog's data: its kind (type), title, hint, detail, link and the chances left. */
    public static class AwardBean implements Serializable {
        private String type;
        private String title_text;
        private String text;
        private String info_text;
        private String url;
        private String num;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle_text() {
            return title_text;
        }

        public void setTitle_text(String title_text) {
            this.title_text = title_text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getInfo_text() {
            return info_text;
        }

        public String getUrl() {
            return url;
        }

        public String getNum() {
            return num;
        }
    }
}
