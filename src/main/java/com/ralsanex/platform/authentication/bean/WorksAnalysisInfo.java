/*
 * Holds an analysis response: a zhishu score block, a quxian series of date, read and publish
 * counts, a zhouqi list of key/text/value items, per-row data with a total_data summary, and a
 * date. The outer class is not Serializable, while each nested bean is and declares its own
 * serialVersionUID.
 */
package com.ralsanex.platform.authentication.bean;

import java.io.Serializable;
import java.util.List;

public class WorksAnalysisInfo {
    /**
     * All six fields are public and start null, so a response without a given key leaves that
     * field null.
     */
    public ZhiShuBean zhishu;
    public List<QuXianBean> quxian;
    public List<ZhouqiListBean> zhouqi;
    public List<WorksAnalysisInfoListBean>    data;
    public WorksAnalysisInfoBean    total_data;
    public String    date;


    public  static class ZhouqiListBean implements Serializable {
        private static final long serialVersionUID = -7379717320514796149L;
        public String key;
        public String text;
        public String value;
    }
    /**
     * Each QuXianBean is one point: a date with its read_num and publish_num, all as Strings.
     */
    public  static class QuXianBean implements Serializable {
        private static final long serialVersionUID = 3837895801544485123L;
        public String date;
        public String read_num;
        public String publish_num;

    }
    public  static class ZhiShuBean implements Serializable {
        private static final long serialVersionUID = -7509952896785626155L;
        public String zhishu;
        public String active_score;
        /**
         * max sits beside the score fields as a String; nothing here relates it to them or checks
         * any score against it.
         */
        public String max;
        public String original_score;
        public String spread_score;
        public String health_score;
        public String focus_score;
    }

    public static class WorksAnalysisInfoListBean implements Serializable {
        private static final long serialVersionUID = -9170416918883945578L;
        public String add_fansi;
        public String comment_num;
        public String count;
        public String ctime;
        public String daytime;
        public String ljh_name;
        public String new_fensi;
        public String read_num;
        public String remove_interest;
        public String score;
        public String sum_fansi;
        public String title;
    }
    public static class WorksAnalysisInfoBean implements Serializable {
        private static final long serialVersionUID = -9170416918883945578L;
        public String article_count;
        public String article_read;
        public String article_read_num;
        public String current_fensi;
        public String new_fensi;
        public String quxiao_guanzhu;
        public String rank;
        public String score;
        public String score_up;
    }
}
