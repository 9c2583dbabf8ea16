/*
 * Models a picture list: one entry with filter options and picture records. Each filter has a
 * name, a key and an int count, and each record has the fields of DetailMiddleBean.HousetypeBean
 * minus pic_m and comment. Fields stay null or zero unless filled.
 */
package com.ralsanex.platform.recommend.ui.bean;

import java.io.Serializable;
import java.util.List;

public class HousePictureListBean implements Serializable {

    public EntryBean entry;

    public static class EntryBean {
        public List<FilterBean> filter;
        public List<ListBean> list;

        public static class FilterBean {

            public String name;
            public String key;
            public int count;
        }

        public static class ListBean {

            public String hx_room;
            public String seq;
            public String hx_price_sum;
            public String pictypeid;
            public String room_parlor_toilet_desc;
            public String descrip;
            public String pic_url;
            public String site;
            public String sale_status;
            public String pic_thum;
            public String hx_parlor;
            public String area_value;
            public String tags_id;
            public String hx_toilet;
            public String hid;
            public String housetype;
            /**
             * Plain strings; the list itself is null rather than empty when unset.
             */
            public List<String> tags_name;
        }
    }
}
