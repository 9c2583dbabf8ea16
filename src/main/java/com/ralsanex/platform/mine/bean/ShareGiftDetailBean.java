/*
 * Holds a shared gift page's link, title, description and picture, two count strings, and a list
 * of ShareGiftInfo rows.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

public class ShareGiftDetailBean implements Serializable {

    public String url;
    public String title;
    public String desc;
    public String pic;
    public String login_count;//总金额
    public String lottery_count;

    /**
     * 排名
     */
    public List<ShareGiftInfo> top_list;

    /**
     * One row of top_list: a mobile value, a city in two forms, a total and a title, all stored as
     * strings.
     */
    public static class ShareGiftInfo implements Serializable {
        public String mobile;
        public String city_cn;
        public String city_en;
        public String total;
        public String title;
    }
}
