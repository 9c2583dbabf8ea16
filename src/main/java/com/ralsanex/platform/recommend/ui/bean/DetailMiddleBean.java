/*
 * Models the middle part of a detail view: one entry carrying a user dynamic plus lists of
 * housetype, dongtai and zhiye records. UserDynamicBean appears both as user_dynamic and inside
 * each dongtai record, and ZhiyeBean is also reached from DetailFootBean. All fields are public,
 * unset ones stay null or zero, and most numeric-looking values are kept as strings that callers
 * must parse.
 */
package com.ralsanex.platform.recommend.ui.bean;

import java.io.Serializable;
import java.util.List;

public class DetailMiddleBean implements Serializable {

    public EntryBean entry;

    public static class EntryBean {

        public UserDynamicBean user_dynamic;
        public List<HousetypeBean> housetype;
        public List<DongtaiBean> dongtai;
        public List<ZhiyeBean> zhiye;


        /**
         * level_ident, years and id are ints, while score and the other numeric-looking values
         * stay strings.
         */
        public static class ZhiyeBean {
            /**
             * Two type codes, 0 and 1; no field in this class is declared to hold them.
             */
            public static final int TYPE_NORMAL = 0;
            public static final int TYPE_GOLD = 1;
            public int id;
            public int level_ident;
            public String level_name;
            public String logo;
            public String username;
            public String imid;
            public String imgroupid;
            public String mobile_tel;
            public String pc_tel;
            public String homepage;
            public String is_deal;
            public String live;
            public String live_status;
            public String pingjia;
            public String score;
            public String tags;
            public String subphone;
            public String audit_time;
            public int years;

        }


        /**
         * Has every field of HousePictureListBean.ListBean plus pic_m and comment, so a change to
         * the shared fields affects both shapes.
         */
        public static class HousetypeBean {

            public String hx_room;
            public String seq;
            public String hx_price_sum;
            public String pictypeid;
            public String room_parlor_toilet_desc;
            public String descrip;
            public String pic_m;
            public String pic_url;
            public String site;
            public String sale_status;
            public String pic_thum;
            public String hx_parlor;
            public String area_value;
            public String tags_id;
            public String hx_toilet;
            public String hid;
            public String comment;
            public String housetype;
            public List<String> tags_name;
        }

        public static class DongtaiBean {

            public String updatetime;
            public String title;
            public String url;
            public String id;
            public String content;
            public UserDynamicBean dynamicBean;
        }
    }
}
