/*
 * Models a property picture detail response whose entry carries comments, a floor-plan preview
 * list, property information and grouped floor plans. Most field names match the response keys
 * directly. TagsKvBean alone uses Gson's SerializedName, because its keys are numeric and cannot
 * be Java identifiers. Every nested class is Serializable, so the whole tree can be stored or
 * passed as one object.
 */
package com.ralsanex.platform.recommend.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘-楼盘图详情
 */
public class HousePictureDetailBean implements Serializable {

    public EntryBean entry;

    /**
     * Returns the same object held in the public entry field, without copying it.
     */
    public EntryBean getEntry() {
        return entry;
    }

    public void setEntry(EntryBean entry) {
        this.entry = entry;
    }

    public static class EntryBean implements Serializable {
        public CommentsBean comments;
        public List<HousetypePicBean> housetype_pic;
        public HouseInfoBean house_info;
        public List<HousetypeTopBean> housetype_top;

        /**
         * 楼盘信息
         */
        public static class HouseInfoBean implements Serializable{

            /**
             * id, salestate, pic_num, clicks and dianzan_num are ints and the coordinates are
             * doubles, so these read 0 when unset, while the String fields stay null.
             */
            public int id;
            public String name;
            public String esf_id;
            public String leid;
            public String hid;
            public String pic;
            public String pic120;
            public String price;
            /**
             * price is a plain String, while price_display holds the structured object. That
             * object repeats the price as an int next to its own price_display text.
             */
            public PriceDisplayBean price_display;
            public String saleaddress;
            public String saletext;
            public int salestate;
            public String delivertime;
            public double coordx2;
            public double coordy2;
            public String subway;
            public String hometag;
            public String hometype;
            public String opentime;
            public String property_company;
            public String developer;
            public String hot;
            public int pic_num;
            public int clicks;
            public String address;
            public String oldname;
            public String project_status;
            public String licence;
            public String district;
            public String circlelocation;
            public String main_housetype;
            public String tel400;
            public double bmap_coordx2;
            public double bmap_coordy2;
            public String coupon_name;
            public String dianzan_status;
            public int dianzan_num;
            public List<String> tags;
            /**
             * Each TagsKvBean maps four fixed numeric JSON keys to String fields through
             * SerializedName. Any other key in an item has no field and is not kept.
             */
            public List<TagsKvBean> tags_kv;

            /**
             *  价格
             */
            public static class PriceDisplayBean implements Serializable{

                public String is_show_district_price;
                public String price_type;
                public String is_show_reference_price;
                public String unit;
                public int price;
                /**
                 * These lists use a wildcard element type, so their items are seen only as plain
                 * Objects with no typed structure.
                 */
                public List<?> is_has_price;
                public int avg_or_sum;
                public String price_display;
                public int price_time;
                public String price_expire_date_desc;
                public int price_expire_time;
                public List<?> district_price;
                public List<?> reference_price;

            }

            /**
             * 楼盘标签
             */
            public static class TagsKvBean implements Serializable {
                /**
                 * 10000232 : 低总价
                 * 1537 :
                 * 10000033 : 大平层、复式
                 * 10000228 : 大面积
                 */

                @SerializedName("10000232")
                public String _$10000232;
                @SerializedName("1537")
                public String _$1537;
                @SerializedName("10000033")
                public String _$10000033;
                @SerializedName("10000228")
                public String _$10000228;

            }
        }

        public static class CommentsBean implements Serializable {

            public String comment_total;
            public String unique_id;
            /**
             * Items are parsed as DetailBottomBean.EntryBean.CommentsBean, so each comment has
             * that class's fields, including prized and type.
             */
            public List<DetailBottomBean.EntryBean.CommentsBean> list;


            /**
             * 评论列表
             */
            public static class ListBean implements Serializable {

                public String uid;
                public String icon;
                public String name;
                public String review_id;
                public String review;
                public String time;
                public String date;
                public String key;
                public String child_total;
                public String up;
                public List<?> image;

            }
        }

        /**
         * 户型介绍
         */
        public static class HousetypeTopBean implements Serializable {

            /**
             * Unlike the flat housetype_pic list, this groups ListBeanX items under a name and
             * housetype. count is a separate int that nothing here derives from the list.
             */
            public int count;
            public String name;
            public String housetype;
            public List<ListBeanX> list;

            /**
             * 户型切换大图列表
             */
            public static class ListBeanX implements Serializable {

                public String pic_m;
                public String area_value;
                public String comment;
                public String housetype;
                public String hx_inside_area;
                public String hx_parlor;
                public String pictypeid;
                public String hx_price_sum;
                public String hid;
                public String pic_thum;
                public String site;
                public String title;
                public String pic_url;
                public String link;
                public int main_housetype;
                public String descrip;
                public String hx_room;
                public String hx_toilet;
                public String room_parlor_toilet_desc;
                public String sale_status;
                public String tags_id;
                public String seq;
                public List<String> tags_name ;

            }
        }

        /**
         * 户型预览
         */
        public static class HousetypePicBean implements Serializable {

            public String pic_m;
            public String area_value;
            public String comment;
            public String housetype;
            public String hx_inside_area;
            public String hx_parlor;
            public String pictypeid;
            public String hx_price_sum;
            public String hid;
            public String pic_thum;
            public String pic_url;
            public String site;
            /**
             * Preview items share most fields with HousetypeTopBean.ListBeanX. Here main_housetype
             * is a String and updatetime is added, while ListBeanX has an int main_housetype plus
             * title and link.
             */
            public String main_housetype;
            public String descrip;
            public String hx_room;
            public String hx_toilet;
            public String room_parlor_toilet_desc;
            public String sale_status;
            public String tags_id;
            public String updatetime;
            public String seq;
            public List<String> tags_name;

        }

    }
}
