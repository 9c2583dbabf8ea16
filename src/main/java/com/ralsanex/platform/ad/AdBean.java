package com.ralsanex.platform.ad;

import java.io.Serializable;

public class AdBean implements Serializable{
    /**
     * Holds a single ad item, not a list; the welcome request and the impression request both
     * deliver this type.
     */
    public AeBean data;

    /**
     * The older screens' form of an ad (TitleActivity): its picture, link, id and impression
     * address, filled from data by ADUtils.asyncRequestAD (the ad service gives no id).
     */
    public String image;
    public String link;
    public String im_id;
    public String show_url;

    public static class AeBean implements Serializable{
        public String pic = "";
        public String url = "";
        public String pic_max = "";
        public String pic_x = "";
        public String link = "";
        /**
         * Empty by default, so callers test with TextUtils.isEmpty rather than for null.
         */
        public String imp_url = "";
        public String imp_url_leju = "";
        public String type = "";
        public String limit_time = "";
        public String title = "";
        public String date = "";
        public String app_link = "";
        /**
         * These three fields have no default and may be null, unlike the string fields above.
         */
        public String video_id;
        public String appid;
        public String path;
    }


}
