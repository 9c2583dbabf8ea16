/*
 * Models the top part of a house detail view: one entry with coupon lists and blocks, the house's
 * basic and price data, purchase status and the grouped media shown by the image viewer.
 * ImageScanActivity and BannerListActivityNew read MediaBean groups from
 * HouseDetailActivity.mediaList. CouponYouhuiBean also fills DetailPurchaseBean, and
 * CouponHuodongWishBean doubles as the wish link in CouponTuijianBean. Fields are public and stay
 * null or zero unless set.
 */
package com.ralsanex.platform.recommend.ui.bean;

import java.io.Serializable;
import java.util.List;

public class DetailTopBean implements Serializable {

    public EntryBean entry;

    public static class EntryBean {

        public List<CouponYouhuiBean> coupon_youhui;

        public CouponHuodongBean coupon_huodong;

        public CouponHuodongWishBean coupon_huodong_wish;

        public CouponTuijianBean coupon_tuijian;

        public HouseBean house;

        public HousePurchaseBean house_purchase;

        public CircleBean circle;

        public List<MediaBean> media;

        public static class CouponHuodongWishBean {
            public String url;
        }

        /**
         * A block with a more link and a list of activity entries; ids, times and counts are all
         * strings, so sorting or arithmetic needs parsing first.
         */
        public static class CouponHuodongBean {
            public String more_url;
            public List<ListBean> list;

            public static class ListBean {
                public String city;
                public String title;
                public String id;
                public String hid;
                public String pic;
                public String line_id;
                public String start_time;
                public String end_time;
                public String content_display;
                public String url;
                public String show_signup_num;
                public String show_tag;
                public String activity_id;
                public String system_type;
                public String system_type_name;
                public String updatetime;
            }
        }

        /**
         * Prices and discount are strings, so real_price and sell_price need parsing before any
         * comparison, and an absent value is null rather than zero.
         */
        public static class CouponYouhuiBean {
            public String real_price;
            public String start_time;
            public String sell_price;
            public String id;
            public String title;
            public String city;
            public String hid;
            public String updatetime;
            public String end_time;
            public String system_type;
            public String content_display;
            public String system_type_name;
            public String url;
            public String discount;
        }

        /**
         * Same fields as CouponYouhuiBean except that discount becomes discount_text, plus a wish
         * link and a list of price/num string pairs.
         */
        public static class CouponTuijianBean {
            public String real_price;
            public String start_time;
            public String sell_price;
            public String id;
            public String title;
            public String city;
            public String hid;
            public String updatetime;
            public String end_time;
            public String system_type;
            public String system_type_name;
            public String content_display;
            public String url;
            public String discount_text;

            public CouponHuodongWishBean coupon_common_wish;
            public List<ContentListDisplayBean> content_list_display;

            public static class ContentListDisplayBean {

                public String price;
                public String num;
            }
        }

        public static class HouseBean {
            public String address;
            public String name;
            public String oldname;

            public PriceDisplayBean price_display;
            public String licence;
            public String opentime;
            public String hid;
            public String main_housetype;
            public String saletext;
            public String id;

            /**
             * price_time and price_expire_time are the only numeric fields; the is_show flags and
             * the amounts are strings.
             */
            public static class PriceDisplayBean {
                public String price_type;
                public String price;
                public String is_show_reference_price;
                public String price_expire_date_desc;
                public String is_show_district_price;
                public String avg_or_sum;
                public String unit;
                public String price_display;
                public long price_time;
                public long price_expire_time;
            }
        }

        /**
         * Unlike its siblings this is an inner, non-static class, so each instance holds a
         * reference to an enclosing EntryBean and cannot be created without one.
         */
        public class CircleBean {
            public String type;
            public String account;
        }

        /**
         * style and each StatusListBean.status are ints; dates and counts are strings.
         * LicenceInfoBean repeats names such as room_use, developer and licence_date as a separate
         * object, so the two copies can hold different values.
         */
        public static class HousePurchaseBean {
            public int style;
            public String project_status_end_date;
            public String room_use;
            public String project_name;
            public String house_count;
            public String licence_date;
            public String project_status;
            public String url;
            public String sale_area;

            public LicenceInfoBean licence_info;
            public String developer;
            public String house_source_price;
            public String project_status_start_date;
            public String status_name;

            public List<StatusListBean> status_list;

            public static class LicenceInfoBean {
                public String room_use;
                public String licence;
                public String project_name;
                public String sale_area;
                public String developer;
                public String licence_date;
            }

            public static class StatusListBean {
                public String start_date;
                public int status;
                public String end_date;
                public String status_name;
            }
        }



        /**
         * One media group: ImageScanActivity builds a tab and a page only when the group is
         * non-null with a non-empty list, labels the tab with type and the image count, hands list
         * and type_en to the page fragment, and shows the items' titles.
         */
        public static class MediaBean {
            public String type;
            public int outPostion;
            public String type_en;
            public List<ListBean> list;

            public static class ListBean {
                public String desc;
                public String timestamp;
                public String typeName;
                public int outPostion;
                public int innerPostion;
                public String id;
                public String pic_middle;
                public String url;
                public String title;
                public String pic_big;
                public String pic_small;
            }
        }
    }
}
