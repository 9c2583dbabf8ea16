/*
 * Holds a page of work records plus a list of key/value columns. Each MyWorksListData row keeps
 * every scalar as a String, ids, counts and timestamps included, and carries its images as a list
 * of PhotoManage objects. The outer class is not Serializable, while its three nested types are.
 */
package com.ralsanex.platform.authentication.bean;

import java.io.Serializable;
import java.util.List;

public class MyWorksData {

    /**
     * Both lists are public fields with no initializer, so each stays null until filled; check for
     * null before iterating.
     */
    public List<MyWorksListData> list;
    public List<Column> cols;

    public static class MyWorksListData implements Serializable {

        /**
         * id : 155600
         * from_type : 0
         * is_audited : -10
         * audited_date :
         * admin_uid : 0
         * check_desc :
         * last_time : 2017-05-24 13:59:35
         * current_url :
         * stick_time : 0
         * recall_time : 0
         * article_link :
         * read_num : 0
         * comment_num : 0
         * is_platform : 0
         * title : ceshillcj20170524135923
         * zhaiyao : ceshillcj20170524135923
         * video_id : 0
         * live_id : 0
         * create_date : 2017-05-24 13:59:35
         * is_audited_des : 审核失败
         * tags :
         * photo_manage : [{"src":"/u/0/0/14288/yungu/IMG0010834_8a801df3.jpg","description":"ceshillcj20170522104646"},{"src":"/u/0/0/14288/yungu/IMG0010884_1d8f633f.jpg","description":"ceshillcj20170522104646"}]
         * is_original : 0
         * user_id : 1580140
         * topcolumn : 0
         * is_original_audited : 0
         * d_id : 0
         * cover :
         * time_age : 半分钟前
         * content : ceshillcj20170524135923
         * source_gzh_id : 0
         * plain_cacher_key : wx_article_155598_155599
         */

        public String id;
        /**
         * Numeric values such as is_audited (-10 in the sample) or read_num are Strings here, so
         * ordering or arithmetic needs parsing first.
         */
        public String from_type;
        public String is_audited;
        public String audited_date;
        public String admin_uid;
        public String check_desc;
        public String last_time;
        public String current_url;
        public String stick_time;
        public String recall_time;
        public String article_link;
        public String read_num;
        public String comment_num;
        public String is_platform;
        public String title;
        public String zhaiyao;
        public String video_id;
        public String live_id;
        public String create_date;
        public String is_audited_des;
        public String tags;
        public String is_original;
        public String user_id;
        public String topcolumn;
        public String is_original_audited;
        public String d_id;
        public String cover;
        public String time_age;
        public String content;
        public String source_gzh_id;
        public String plain_cacher_key;
        /**
         * Matches the photo_manage JSON array in the sample, one PhotoManage per object with its
         * src and description.
         */
        public List<PhotoManage> photo_manage;
    }

    public static class PhotoManage implements Serializable {
        /**
         * src : /u/0/0/14288/yungu/IMG0010834_8a801df3.jpg
         * description : ceshillcj20170522104646
         */
        public String src;
        public String description;
        /**
         * type has no key in the sample, so it stays null when an incoming object leaves it out.
         */
        public String type;
    }

    public static class Column implements Serializable{
        public String key;
        public String value;
    }
}
