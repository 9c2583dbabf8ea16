/*
 * Holds the hot-attention response as a list of flat beans. Each bean is a HotAttentionItem
 * subclass with only String fields, and the list and every field stay null until assigned.
 */
package com.ralsanex.platform.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页-热关数据resp item 首页-热关数据
 */
public class IndexHotAttentionEntry implements Serializable {

    /**
     * May be null as well as empty, since nothing here initializes it.
     */
    public List<HotAttentionBean> data;

    public static class HotAttentionBean extends HotAttentionItem implements Serializable {

        public String pic_s;
        public String district_name;
        public String hid;
        public String pic;
        public String city;
        public String name;
        public String site;
        public String pic_s320;

        public String coupon_name;

        public String is_attention;
        public String guanzhu_count;

        public String pic_thumb;
        public String price_display;
    }
}
