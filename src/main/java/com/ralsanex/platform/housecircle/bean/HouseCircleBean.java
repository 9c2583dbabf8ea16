/*
 * Plain data holders for a house-circle feed response, with public fields named after the response
 * keys. Entry groups the circle_info feed list, the write_some links, the hot_rec list and
 * day_info. CircleInfo implements MultiItemEntity: getItemType turns its string type into an int
 * that a multi-type adapter can use to pick a row layout, and the constants name the known values.
 * Entry, DayInfo, HotRec and WriteInfo are non-static inner classes, so each instance refers to an
 * enclosing HouseCircleBean, which is serialized along with it.
 */
package com.ralsanex.platform.housecircle.bean;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralsanex.platform.common.bean.PhotoBean;

import java.io.Serializable;
import java.util.List;

public class HouseCircleBean implements Serializable {
    /**
     * Null when the response carries no entry object, so callers must check it before reading any
     * list inside.
     */
    public Entry entry;

    public class Entry implements Serializable {
        public List<CircleInfo> circle_info;
        public WriteInfo write_some;
        public List<HotRec> hot_rec;
        public DayInfo day_info;

    }

    public class DayInfo implements Serializable {
        public String pub_week;
        public String uid;
        public String url;
        public String pub_riqi;
        /**
         * Declared with a wildcard element type, so elements can only be read as Object without a
         * cast.
         */
        public List<?> photo_manage;
        public String dynamic_type;
        public String content;
        public String praise_count;
        public String createtime;
        public String type;
        public String link;
        public List<PurchaseInfo> list;

        /**
         * Inner class of DayInfo, so every instance needs an enclosing DayInfo.
         */
        public class PurchaseInfo implements Serializable {
            public String title;
            public String img;
            public String url;
            public String modify_time;
            public String type;
            public String type_name;
        }
    }

    public class HotRec implements Serializable {
        public String title;
        public String url;
        public String type_name;
        public String type;
        public String img;
        public String status_name;
    }

    public class WriteInfo implements Serializable {
        public String login_url;
        public String ask_answer;
        public String leju_reg_url;
        public String article_pub;
        public String reg_url;

    }

    /**
     * Static nested, unlike the holders above, so instances can be created without a
     * HouseCircleBean.
     */
    public static class CircleInfo implements MultiItemEntity, Serializable {
        /**
         * There is no constant for 5, so a type of "5" comes back from getItemType as 5 and
         * matches none of these names.
         */
        public static final int DEFAULT = 0;
        public static final int SYSTEM_INFORMATION = 1;
        public static final int LEJU_NEWS = 2;
        public static final int HOME_BUYERS_DYNAMIC = 3;
        public static final int LEJU_DYNAMIC = 4;
        public static final int RECOMMEND_TOPIC = 6;
        public static final int QUESTION_AND_ANSWER = 7;
        public static final int LEJU_LIVE = 8;
        public static final int LEJU_LABEL = 9;
        public static final int LEJU_ADS = 10;
        public String topic_url;
        public String hid;
        /**
         * Starts as an empty string rather than null when nothing assigns it; imp_url and
         * imp_url_leju do the same.
         */
        public String uid = "";
        public String pic;
        public String type;
        public String sub_type;
        public int is_praised;
        public String media;

        public String dynamic_type;
        /**
         * Holds the same PhotoBean type that PictureAdapter binds.
         */
        public List<PhotoBean> photo_manage;

        public String topic_id;
        public String video_pic;
        public String topic_pic;
        public String video_url;
        public String createtime;
        public String house_totalrange;
        public String house_location;
        public String topic_link;
        //是否关注
        public String is_watch;

        public String topic_title;

        public String coupon_id;
        public String creator;
        public String source_author;
        public String newsid;
        public String compere_header;
        public String source_id;
        public String ctime;
        public String centerurl;
        public String house_url;
        public String topcolumn;
        public String head;
        public String headurl;
        public String username;
        public String author;
        public String city;
        public String house_pic;
        public String images;
        public String imp_url = "";
        public String imp_url_leju = "";
        public String compere_name;
        public String house_name;

        public String zhaiyao;
        public String zhiye_mobile;
        /*
         * 问题id
         */
        public String questionid;
        /*
         * 回答
         */
        public String ask_reply;
        public String zhiye_goldmedal;
        public String zhiye_logo;
        public String zhiye_tags;
        public String zhiye_userid;
        public String zhiye_username;
        public List<TagInfo> tag_info;
        public String content;
        public String praise_count;
        public String click_count;
        public String comment_count;

        public String title;


        /**
         * Empty or null type gives DEFAULT. A numeric string is parsed, for example "7" gives 7,
         * which is QUESTION_AND_ANSWER. A non-numeric value, or one with spaces around it such as
         * " 7", throws inside parseInt, is logged, and falls through to DEFAULT.
         */
        @Override
        public int getItemType() {
            if (TextUtils.isEmpty(type)) {
                return DEFAULT;
            } else {
                try {
                    return Integer.parseInt(type);
                } catch (NumberFormatException e) {
                    Log.d("CircleInfo", e.getMessage() + "-->购房圈feed流 type字段装换成Integer异常！");
                    e.printStackTrace();
                }
            }
            return DEFAULT;
        }


        public String system_type;
        public String usertype;
        public String usertype_name;
        public String link;
        public String id;
        public HouseBean house;
        public InfoBean info;
        public String house_status;

        /**
         * Non-static inner class of CircleInfo, so it is built through a CircleInfo instance; the
         * constructor stores word and fills link with a fixed value, while tag_id starts as
         * "tag_100".
         */
        public class TagInfo implements Serializable {
            public String word;

            public TagInfo(String word) {
                this.word = word;
                link = "https://www.jianshu.com/p/b343fcff51b0";
            }

            public String tag_id = "tag_100";
            public String link;
        }


        /**
         * Static nested, so it can be created without a CircleInfo; it holds the house details a
         * feed item refers to.
         */
        public static class HouseBean implements Serializable {
            public String is_show;
            public String city;
            public String house_name;
            public String house_status;
            public String project_desc;
            public String price_display;
            public String area;
            public String district;
            public String house_tel;
            public String hid;
        }

        /**
         * Holds the poster's profile fields; it is also static, like HouseBean.
         */
        public static class InfoBean implements Serializable {
            public String uid;
            public String username;
            public String user_type;
            public String zid;
            public String header;
            public String weixin;
            public String user_400;
            public String years;
            public String level_ident;
            public String link;
            public String is_attention;
            public String user_tel;
            public String user_im;
        }
    }

}
