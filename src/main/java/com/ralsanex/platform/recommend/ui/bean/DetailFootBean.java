/*
 * Holds the footer data of a detail view as a tree of public fields: one entry whose nested beans
 * carry the city, im, tel, guanzhu, special_car and huodong values. Nothing here fills or checks
 * any field, so each level starts as null and readers must null-check it.
 */
package com.ralsanex.platform.recommend.ui.bean;

import java.io.Serializable;

public class DetailFootBean implements Serializable {

    public EntryBean entry;

    public static class EntryBean {
        public CityBean city;
        public ImBean im;
        public TelBean tel;
        public GuanzhuBean guanzhu;
        public SpecialCarBean special_car;
        public HuodongBean huodong;

        public static class CityBean {
            public String city_name;
        }

        public static class ImBean {
            public String le_im_id;
            public String zhiye_imid;
            /**
             * Reuses the zhiye record type from DetailMiddleBean, so any change to that class also
             * changes the shape of this field.
             */
            public DetailMiddleBean.EntryBean.ZhiyeBean zhiye;
        }

        public static class TelBean {
            public String house_name;
            public String tel400;
        }

        public static class GuanzhuBean {
            public String status;
            public String msg;
        }

        public static class SpecialCarBean {
            public String status;
            public String url;
        }

        public static class HuodongBean {
            public String status;
        }

    }
}
