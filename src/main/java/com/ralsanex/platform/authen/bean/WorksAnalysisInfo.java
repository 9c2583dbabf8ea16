/*
 * Serializable model of a works analysis result. It holds a date, a list of per-row entries in
 * data, a totals bean, a bean of scores, a list of text/value/key rows and a list of dated read
 * and publish counts. Every leaf value is a String, so arithmetic or charting needs parsing first.
 * The nested classes are static, so each can be created and serialized without an outer instance.
 */
package com.ralsanex.platform.authen.bean;

import java.io.Serializable;
import java.util.List;

public class WorksAnalysisInfo implements Serializable {

    public String date;
    public List<WorksAnalysisInfoListBean> data;
    public WorksAnalysisInfoBean total_data;
    public ZhiShuBean zhishu;
    public List<ZhouqiListBean> zhouqi;
    public List<QuXianBean> quxian;


    public static class WorksAnalysisInfoBean implements Serializable {
        /**
         * WorksAnalysisInfoListBean declares the same value, but each class is versioned on its
         * own, so the match links them in no way.
         */
        private static final long serialVersionUID = -9170416918883945578L;
        public String current_fensi;
        public String new_fensi;
        public String quxiao_guanzhu;
        public String article_read_num;
        public String article_count;
        public String score;
        public String score_up;
        public String article_read;
        public String rank;
    }

    public static class WorksAnalysisInfoListBean implements Serializable {
        private static final long serialVersionUID = -9170416918883945578L;
        public String ljh_name;
        public String new_fensi;
        public String sum_fansi;
        public String add_fansi;
        public String read_num;
        public String comment_num;
        public String count;
        public String ctime;
        public String daytime;
        public String title;
        public String remove_interest;
        public String score;
    }

    public static class ZhiShuBean implements Serializable {
        private static final long serialVersionUID = -7509952896785626155L;
        public String active_score;
        public String spread_score;
        public String original_score;
        public String health_score;
        public String focus_score;
        public String zhishu;
        public String max;
    }

    /**
     * One row of text, value and key; uniqueness of key is not enforced.
     */
    public static class ZhouqiListBean implements Serializable {
        private static final long serialVersionUID = -7379717320514796149L;
        public String text;
        public String value;
        public String key;
    }

    /**
     * One point per date, with read and publish counts kept as strings.
     */
    public static class QuXianBean implements Serializable {
        private static final long serialVersionUID = 3837895801544485123L;
        public String date;
        public String read_num;
        public String publish_num;
    }
}
