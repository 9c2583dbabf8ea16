/*
 * Holds the recommended-attention response as a list of beans. They repeat
 * IndexHotAttentionEntry's bean fields except pic and city, and they are a distinct class. Both
 * extend HotAttentionItem, so either kind can sit in a list of that type.
 */
package com.ralsanex.platform.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页-推荐关注resp item 首页-推荐关注
 */
public class IndexRecommendAttentionEntry implements Serializable {

    public List<RecommendAttentionBean> data;

    public static class RecommendAttentionBean extends HotAttentionItem implements Serializable {

        public String pic_s;
        public String district_name;
        public String hid;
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
