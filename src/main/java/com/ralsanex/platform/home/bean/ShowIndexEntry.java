/*
 * Describes the home page's front-show response. One HomeNewHouseBean groups ad slots, a search
 * keyword, several section lists and a brand block with its own house list. Several element types
 * extend item classes from this package, so their lists can be passed on as those types. Other
 * sections reuse AdBean.AeBean and NewsFlushItem from other packages. No type here has logic
 * besides constructors, and all are Serializable.
 */
package com.ralsanex.platform.home.bean;

import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.housecirclenew.model.NewsFlushItem;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 首页-frontShow数据resp item 首页-frontShow数据
 */
public class ShowIndexEntry implements Serializable {

    public HomeNewHouseBean data;

    public static class HomeNewHouseBean implements Serializable {

        /**
         * ae_top and ae_middle share AdBean.AeBean as their element type; only the field they sit
         * in tells them apart.
         */
        public List<AdBean.AeBean> ae_top;
        public List<AdBean.AeBean> ae_middle;
        // 搜索
        public AeSearch ae_search;

        /**
         * AeSearch is an inner, non-static class. Each instance keeps a reference to the
         * HomeNewHouseBean that created it, and Java serialization writes that enclosing bean
         * along with it. Its keyword starts as an empty string, not null.
         */
        public class AeSearch implements Serializable {
            public String keyword = "";
        }

        public List<LunboBean> lunbo;
        /**
         * yhxf and jjkp use the same HomeBuyHouseBean element type, so code written for that type
         * handles either list.
         */
        public List<HomeBuyHouseBean> yhxf;
        public List<ActivityListsBean> activity_lists;
        public List<RenqiBean> renqi;
        public List<HomeBuyHouseBean> jjkp;
        public List<QingbaoBean> qingbao;
        public List<NewsFlushItem> kuaixun;

        public AeBrand ae_brand;

        public Circle circle;

        public static class Circle implements Serializable {
            public String type;
            public String account;
        }

        public static class LunboBean implements Serializable {

            public String pic;
            public String city;
            public String name;
            public String coupon;
            public String price_display;
            public String project_desc;
            public String hid;
        }

        /**
         * Extends HomeBuyHouseItem.BuyHouseItem. coordx and coordy are Strings, so numeric use
         * needs parsing; the activity start and end times are also kept as text.
         */
        public static class HomeBuyHouseBean extends HomeBuyHouseItem.BuyHouseItem implements Serializable {
            public String cover;
            public String name;
            public String number;
            public String city;
            public String price_display;
            public String district_name;
            public String coordy;
            public String coordx;
            public String coupon;
            public String hid;
            public String activity_name;
            public String pic_s320;
            public String pic_s;
            public String activity_end_time;
            public String activity_start_time;
        }

        public static class AeBrand implements Serializable {


            public String date;
            public String pic;
            public String imp_url_leju;
            public String imp_url;
            public String link;
            public String app_link;

            public List<HouseListBean> house_list;

            public static class HouseListBean implements Serializable {
                public String hid;
                public String pic_s320;
                public String city;
                public String district_name;
                public String name;
                public String site;
                public String support_car;
                public String city_cn;
                public String kft_str;
                public String coupon_name;
                public String salestate_name;
                public String opentime;
                public String price_display;
                public String have_count;
                public String house_count;
                public String address;
                public String delivertime;
                public String lottery_draw_gangxu;
                public String lottery_draw_putong;
                public String kft_title;
                public String kft_system_type_name;
                public String pic_s;
                public String housepurchase_str;

                /**
                 * Must be declared explicitly, because the class also declares a two-argument
                 * constructor and Java then supplies no default one. It leaves every field null.
                 */
                public HouseListBean() {
                }

                /**
                 * Fills only pic_s320 and name. Every other field stays null, so anything built
                 * this way must tolerate a missing price, address and counts.
                 */
                public HouseListBean(String pic_s320, String name) {
                    this.pic_s320 = pic_s320;
                    this.name = name;
                }
            }
        }

        public static class RenqiBean extends HomeHouseDiscountsItem.HouseDiscountsItem implements Serializable {
            public String title;
            public String timestamp;
            public String pic;
            public String link;
            public String type;
            public String desc;
            public String sell_price;
            /**
             * Maps string keys to string values. It may be null, so check it before lookups.
             */
            public Map<String, String> search_filter;
            public String tag_id;
            public String show_type;
        }

        public static class QingbaoBean implements Serializable {

            public String url;
            public String type;
            public String title;
        }

        /**
         * Extends HomeHotActionItem.HotActionItem. is_kft is a String, not a boolean, so compare
         * its text.
         */
        public static class ActivityListsBean extends HomeHotActionItem.HotActionItem implements Serializable {
            public String title;
            public String cover;
            public String desc;
            public String line_id;
            public String is_kft;
            public String link;
            public String activity_introduce;
            public String tag_name;
        }

    }
}
