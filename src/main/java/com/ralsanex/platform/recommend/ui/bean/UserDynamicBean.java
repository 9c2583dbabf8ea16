/*
 * Describes one user dynamic: id, content and type codes, the poster's info, an optional coupon id
 * and house, and a list of photos with src and type. Only type is an int; every other value,
 * including level_ident, years and price_display, is a string. DetailMiddleBean embeds it both
 * directly and inside each dongtai record.
 */
package com.ralsanex.platform.recommend.ui.bean;

import java.util.List;

public class UserDynamicBean {

    public String sub_type;
    public String id;
    public String content;
    public int type;
    public InfoBean info;
    public String dynamic_type;

    public String coupon_id;
    public HouseBean house;

    public List<PhotoManageBean> photo_manage;

    public static class InfoBean {
        public String user_im;
        public String username;
        public String user_400;
        public String zid;
        public String level_ident;
        public String user_tel;
        public String link;
        public String header;
        public String user_type;
        public String uid;
        public String weixin;
        public String years;
    }

    public static class HouseBean {
        public String city;
        public String hid;
        public String price_display;
        public String house_name;
        public String house_tel;
        public String project_desc;
        public String area;
        public String district;
    }

    public static class PhotoManageBean {
        public String src;
        public String type;
    }
}
