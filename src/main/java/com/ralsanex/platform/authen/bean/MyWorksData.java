/*
 * Serializable model of a list of works. cols holds column key/value pairs and list holds the
 * rows. Each row carries public string fields plus a list of PhotoManage images, each with a
 * source, a type and a description. Counts, flags and dates are all strings, so a reader must
 * parse them before any numeric or date use.
 */
package com.ralsanex.platform.authen.bean;

import java.io.Serializable;
import java.util.List;

public class MyWorksData implements Serializable {


    /**
     * Key/value pairs kept in the order they were added; keys are not forced to be unique.
     */
    public List<Column> cols;
    public List<MyWorksListData> list;

    public static class MyWorksListData implements Serializable {

        public String plain_cacher_key;
        public String user_id;
        public String id;
        public String is_platform;
        public String admin_uid;
        public String title;
        public String content;
        public String cover;
        public String tags;
        public String topcolumn;
        public String create_date;
        public String last_time;
        public String time_age;
        public String comment_num;
        public String read_num;
        public String check_desc;
        public String is_audited;
        public String is_audited_des;
        public String is_original;
        public String is_original_audited;
        public String audited_date;
        public String d_id;
        public String source_gzh_id;
        public String current_url;
        public String live_id;
        public String video_id;
        public String article_link;
        public String zhaiyao;
        public String stick_time;
        public String from_type;
        /**
         * Null until assigned; holds the images attached to one work.
         */
        public List<PhotoManage> photo_manage;
        public String recall_time;
    }

    public static class PhotoManage implements Serializable {
        public String src;
        public String type;
        public String description;
    }

    public static class Column implements Serializable {

        public String key;
        public String value;
    }
}
