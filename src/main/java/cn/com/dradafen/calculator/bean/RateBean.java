package cn.com.dradafen.calculator.bean;

import java.util.List;

/**
 * The loan rates the server offers: the commercial rates (title, the rate as a fraction such as
 * "0.049", and a comment) and the housing-fund rate.
 */
public class RateBean {

    private List<RateCountEntity> data;
    private String fund;

    public List<RateCountEntity> getData() {
        return data;
    }

    public void setData(List<RateCountEntity> data) {
        this.data = data;
    }

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public static class RateCountEntity {
        private String title;
        private String rate;
        private String comment;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
