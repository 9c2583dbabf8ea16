/*
 * Holds one user feed post with its house and poster details, for a multi-type list. Its row style
 * comes from photo_manage alone.
 */
package com.ralsanex.platform.home.bean2;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralsanex.platform.common.bean.PhotoBean;

import java.io.Serializable;
import java.util.List;

public class FeedItem implements MultiItemEntity, Serializable {
    /**
     * getItemType never reads this int; it depends only on photo_manage.
     */
    public int type;
    public String id;
    public String content;
    public String is_good;
    public String createtime;
    public String dynamic_type;
    public String sub_type;
    public List<PhotoBean> photo_manage;
    public FeedHouse house;
    public FeedUserInfo info;
    public String coupon_id;

    /**
     * Returns 0 when photo_manage is null or empty, and 1 when it holds at least one photo; for
     * example, a list of two photos gives 1. The null test comes first, so size() is never called
     * on null.
     */
    @Override
    public int getItemType() {
        // 有图片时使用图片列表样式
        if (photo_manage == null || photo_manage.size() < 1) {
            return 0;
        } else {
            return 1;
        }
    }

    public static class FeedUserInfo implements Serializable {
        public String uid;
        public String username;
        public String zid;
        public String weixin;
        public String header;
        public String link;
        public String years;
        public String user_400;
        public String user_tel;
        public String user_type;
        public String level_ident;
        public String is_hidden;
        public String is_svip;
        /**
         * An int here, while the other user fields are Strings, so it reads as 0 when unset.
         */
        public int user_im;
    }

    public static class FeedHouse implements Serializable {
        public String price_display;
        public String district;
        public String area;
        public String hid;
        public String is_show;
        public String project_desc;
        public String city;
        public String house_tel;
        public String house_name;
    }
}
