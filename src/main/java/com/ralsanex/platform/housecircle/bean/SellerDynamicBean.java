/*
 * Data model for a seller dynamic feed. The response keeps its entry list behind a getter and
 * setter. EntryBean maps its int type to a multi-item type: 3, 4 and 5 pass through unchanged, and
 * every other value gives DEFAULT_TYPE. EntryBean and its HouseBean and InfoBean are static nested
 * classes, so they can be created on their own.
 */
package com.ralsanex.platform.housecircle.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralsanex.platform.common.bean.PhotoBean;

import java.io.Serializable;
import java.util.List;

public class SellerDynamicBean implements Serializable {
    /**
     * Null until setEntry is called or a deserializer fills it, so getEntry can return null.
     */
    private List<EntryBean> entry;


    public List<EntryBean> getEntry() {
        return entry;
    }

    public void setEntry(List<EntryBean> entry) {
        this.entry = entry;
    }

    public static class EntryBean implements MultiItemEntity, Serializable {
        public static final int TYPE_DYNAMIC = 3;
        public static final int TYPE_BIG_B = 4;
        public static final int TYPE_LINK = 5;
        public static final int DEFAULT_TYPE = -1;

        /**
         * An int rather than a string like CircleInfo.type, so a missing value stays 0 and
         * getItemType returns DEFAULT_TYPE for it.
         */
        public int type;
        public String id;
        public String content;
        public String title;
        public String dynamic_type;
        public String sub_type;
        public String updatetime;
        public String createtime;
        public List<PhotoBean> photo_manage;
        public String is_good;
        public String video_url;
        public String video_pic;
        public String url;
        public String coupon_id;
        public HouseBean house;
        public InfoBean info;

        /**
         * Example: type 4 returns TYPE_BIG_B, while 0, 6 or any negative number returns -1. A
         * multi-type adapter would need a layout registered for -1 to show such rows.
         */
        @Override
        public int getItemType() {
            switch (type) {
                case TYPE_DYNAMIC:
                    return TYPE_DYNAMIC;
                case TYPE_BIG_B:
                    return TYPE_BIG_B;
                case TYPE_LINK:
                    return TYPE_LINK;
                default:
                    return DEFAULT_TYPE;
            }
        }

        /**
         * House details attached to an entry; the same field names appear in HouseCircleBean's
         * HouseBean, but the two are separate types.
         */
        public static class HouseBean implements Serializable {
            public String city;
            public String price_display;
            public String district;
            public String house_name;
            public String house_tel;
            public String is_show;
            public String area;

            /**
             * 楼盘id
             */
            public String hid;
            /**
             * 楼盘简介
             */
            public String project_desc;
        }

        /**
         * Poster profile for an entry; compared with HouseCircleBean's InfoBean it adds is_hidden,
         * is_svip and tags.
         */
        public static class InfoBean implements Serializable {
            public String years;
            public String user_tel;
            public String is_attention;
            public String is_hidden;
            public String link;
            public String header;
            public String level_ident;
            public String user_400;
            public String user_im;
            public String username;
            public String is_svip;
            public String zid;
            public String user_type;
            public String weixin;
            public String tags;
            public String uid;
        }
    }
}
