/*
 * Holds the basic property detail response. data.info is a DetailBean with descriptive, sales and
 * parking fields, and data.ad reuses DetailBottomBean's nearby-property items. Each DetailBean
 * also carries a list of per-layout price lines as PriceBean.
 */
package com.ralsanex.platform.recommend.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘详情基本信息数据
 */
public class InfoBean implements Serializable {

    public EntryBean data;

    public static class EntryBean implements Serializable {
        public EntryBean.DetailBean info;
        /**
         * Items share DetailBottomBean.EntryBean.AroundBean, so this ad list and that nearby list
         * have the same String fields.
         */
        public List<DetailBottomBean.EntryBean.AroundBean> ad;
        /**
         * Serializable, as it is held in the Serializable DetailBean below.
         */
        public static class PriceBean implements Serializable {
            /**
             * price_display : 91万/套
             * hometype_name : 一居
             */

            public String price_display;
            public String hometype_name;
        }
        public static class DetailBean implements Serializable {

            public String minMoney;
            public String discount;
            public String circlelocation_name;
            public String hometype_name;
            public String introduce;
            public String name;
            public String reference;
            public String delivertime_desc;
            public String opentime_desc;
            public String park_count;
            public String salestate_name;
            public String property_company;
            public String property_duration;
            public String parkRate;
            public String parkOnGround;
            public String delivertime;
            public String hid;
            public String site;
            public String parkUnderGround;
            public String price_display;
            /**
             * The coordinates are boxed Doubles, so they stay null when unset. They must be
             * checked before unboxing to avoid a NullPointerException.
             */
            public Double coordx2;
            public Double coordy2;
            public String opentime;
            public String licence;
            public String building_area;
            public String coverage_area;
            public String progress;
            public String hometype;
            public String investmentCompany;
            public String archtype;
            public String developer;
            public String buildingOnSale;
            public String imp_url;
            public String imp_url_leju;
            public String address;
            public String housetype_str;
            public String subway_name;
            public String saleaddress;
            public String traffic;
            public String tags_id;
            public List<String> tags_name;
            /**
             * Each entry pairs one hometype_name with its own price_display text, separate from
             * the single price_display field above.
             */
            public List<PriceBean> house_hometypes_price_display;

        }
    }
}
