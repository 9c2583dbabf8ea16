/*
 * Holds the building-news list response. entry carries one page of posts, and data carries the
 * category tabs (type) and that category's posts (data) when the list is fetched by category.
 * EntryBean implements MultiItemEntity, so a multi-type adapter can pick a layout from
 * getItemType, and each post carries the building (HouseBean) and the publisher (InfoBean). All of
 * these classes are Serializable and fix serialVersionUID at 1L.
 */
package com.ralsanex.platform.mine.houbuild;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralsanex.platform.common.bean.PhotoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘动态列表：一页动态（entry），以及按分类取时的分类标签（data.type）和该类动态（data.data）
 */
public class HouseBuildEntry implements Serializable {
    /**
     * With a fixed serialVersionUID, Java serialization does not compute one from the class shape,
     * so adding a field does not by itself break instances that are already serialized.
     */
    private static final long serialVersionUID = 1L;

    private List<EntryBean> entry;
    /**
     * This is null unless the response includes category data, so callers must check it before
     * reading data or type.
     */
    public Data data;

    public List<EntryBean> getEntry() {
        return entry;
    }

    public void setEntry(List<EntryBean> entry) {
        this.entry = entry;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        public List<EntryBean> data;
        /**
         * Each Type pairs the value sent back to the server (type) with the label shown (value).
         */
        public List<Type> type;
    }

    /**
     * 动态分类：type 为分类值，value 为显示名
     */
    public static class Type implements Serializable {
        private static final long serialVersionUID = 1L;

        public String type;
        public String value;
    }

    /**
     * 一条动态
     */
    public static class EntryBean implements MultiItemEntity, Serializable {
        private static final long serialVersionUID = 1L;

        /** 3 图集动态, 4 文字动态, 5 链接; 其他值按 -1 (空行) 显示 */
        public int type;
        public String id;
        public String title;
        public String content;
        public String url;
        public String updatetime;
        public String sub_type;
        public String coupon_id;
        /**
         * This may be null for posts that have no photos.
         */
        public List<PhotoBean> photo_manage;
        public HouseBean house;
        public InfoBean info;

        @Override
        public int getItemType() {
            // Only 3, 4 and 5 pass through; for example, type 7 or 0 returns -1, so the adapter
            // must register a layout for -1 as well.
            return type == 3 || type == 4 || type == 5 ? type : -1;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public List<PhotoBean> getPhoto_manage() {
            return photo_manage;
        }

        public HouseBean getHouse() {
            return house;
        }

        public InfoBean getInfo() {
            return info;
        }
    }

    /**
     * 动态所属楼盘
     */
    public static class HouseBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String hid;
        public String city;
        public String imgroupid;
        public String house_tel;
        public String tel_type;

        public String getHid() {
            return hid;
        }
    }

    /**
     * 发布者
     */
    public static class InfoBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String uid;
        public String username;
        public String header;
        public String link;
        public String years;
        /**
         * This is an int, unlike the other fields, so an absent value reads as 0.
         */
        public int level_ident;
        public String is_svip;
        public String is_attention;
        public String user_type;
        public String user_400;
        public String user_im;
        public String tel_type;
        public String zid;

        public String getUsername() {
            return username;
        }

        public String getHeader() {
            return header;
        }

        public String getLink() {
            return link;
        }

        public String getYears() {
            return years;
        }

        public int getLevel_ident() {
            return level_ident;
        }

        public String getIs_svip() {
            return is_svip;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getUser_400() {
            return user_400;
        }

        /**
         * There is a setter for is_attention but no getter, so a follow toggle can change it in
         * place on the held bean.
         */
        public void setIs_attention(String is_attention) {
            this.is_attention = is_attention;
        }
    }
}
