/*
 * Holds one building's summary and review data as public text fields, plus an array of forum
 * comments. The outer bean and its nested BBSComment both implement Serializable, so an instance
 * can be serialized whole.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class BuildingCommentBean implements Serializable {
    private static final long serialVersionUID = -8187398296585797479L;

    public String opentime2;
    public String price_avg;
    public String hid;
    public String city;
    public String name;
    public String pic_thumb;
    public String ejscore;
    public String advantage;
    public String disadvantage;
    public String vote;
    public String votecount;
    public String forum_id;
    public String clicks;
    public BBSComment[] bbs_comments;
    public String comments;

    /**
     * Static nested, so a BBSComment can exist without a BuildingCommentBean.
     * NewHouseDetailInfoBean reuses this type for its own bbs_comments.
     */
    public static class BBSComment implements Serializable {
        private static final long serialVersionUID = 5221198340304783497L;
        public String content;
        public String title;
        public String datetime;
        public String username;
    }
}
