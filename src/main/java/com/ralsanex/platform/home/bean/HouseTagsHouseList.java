/*
 * The response for a tag's house list: data holds the tag's info and its houses, and total is a
 * string kept outside data. Each house is a SubjectItem extended with house fields and a nested
 * ZhiYeBean.
 */
package com.ralsanex.platform.home.bean;

import com.ralsanex.platform.subject.SubjectItem;

import java.io.Serializable;
import java.util.List;

public class HouseTagsHouseList implements Serializable {

    public EntryBean data;
    public String total;

    public static class EntryBean implements Serializable {

        /**
         * title
         */
        public InfoBean info;
        /**
         * houseList
         */
        public List<DataBean> data;

        public static class InfoBean implements Serializable {

            public String name;
            public String desc;
            public String pic;
        }

        /**
         * Extends SubjectItem, so each house also carries whatever SubjectItem declares, alongside
         * city, hid, name, price_display and zhiye.
         */
        public static class DataBean extends SubjectItem implements Serializable {

            public String city;
            public String hid;
            public String name;
            public String pic;
            public String price_display;
            public String district;
            public String project_status;
            public String coupon;
            public ZhiYeBean zhiye;
        }

        /**
         * The name, level, phone and messaging fields of the person attached to a house through
         * DataBean.zhiye, all held as strings.
         */
        public static class ZhiYeBean implements Serializable {

            public String imid;
            public String level_ident;
            public String level_name;
            public String logo;
            public String mobile_tel;
            public String subphone;
            public String weixin;
            public String groupid;
            public String username;
            public String years;
        }
    }
}
