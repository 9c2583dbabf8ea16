/*
 * Holds one page of the discount list: data is a list of entries, each with its text fields,
 * counters kept as strings, and the names of the houses it covers.
 */
package com.ralsanex.platform.discount.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠列表 v70/coupon/lists.json：一页优惠券/团购/看房车
 */
public class DiscountListBean implements Serializable {

    private List<EntryBean> data;

    public List<EntryBean> getData() {
        return data;
    }

    /**
     * surplus_quota and last_time are strings, so a reader must parse them before arithmetic and
     * handle null or non-numeric text. For example, counting down last_time "90" needs a parse to
     * 90 first.
     */
    public static class EntryBean implements Serializable {
        private String title;
        private String url;
        private String valid_time;
        /** 优惠类型，决定列表项样式 */
        private String system_type;
        /** 看房车剩余名额 */
        private String surplus_quota;
        /** 团购剩余秒数 */
        private String last_time;
        /**
         * Each house name is wrapped in its own object, matching a JSON array of objects with a
         * name key.
         */
        private List<HnamesBean> hnames;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getValid_time() {
            return valid_time;
        }

        public String getSystem_type() {
            return system_type;
        }

        public String getSurplus_quota() {
            return surplus_quota;
        }

        public String getLast_time() {
            return last_time;
        }

        public List<HnamesBean> getHnames() {
            return hnames;
        }

        public static class HnamesBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
