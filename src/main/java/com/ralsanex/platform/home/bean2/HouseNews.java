/*
 * Holds one house's display fields and a list of NewsLink entries, each with a news id, title,
 * link and top column. The list may be null.
 */
package com.ralsanex.platform.home.bean2;

import java.io.Serializable;
import java.util.List;

public class HouseNews implements Serializable {
    public String hid;
    public String is_coupon;
    public String cover;
    public String site;
    public String name;
    public String area_name;
    public String price_display;
    public String district_name;
    public List<NewsLink> news;

    public static class NewsLink implements Serializable{
        public String topcolumn;
        public String newsid;
        public String title;
        public String link;
    }
}
