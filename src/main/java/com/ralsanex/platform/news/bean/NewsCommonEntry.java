/*
 * Serializable comment list: a CommonInfo with the comment total plus one CommonItem per comment.
 */
package com.ralsanex.platform.news.bean;

import java.io.Serializable;
import java.util.List;

public class NewsCommonEntry implements Serializable {

    public CommonInfo info;
    public List<CommonItem> list;

    public static class CommonInfo implements Serializable {
        /**
         * Total kept as text, exactly as it is set.
         */
        public String comment_total;
    }

    /**
     * Each count and time field, such as up and review_num, is text; nothing here parses it.
     */
    public static class CommonItem implements Serializable {

        public String time;
        public String icon;
        public String name;
        public String review;
        public String up;
        public String review_id;
        public String uid;
        public String date;
        public String review_num;
    }
}
