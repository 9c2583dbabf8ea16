/*
 * Gathers the data of a shop home page in one object. It holds a user mark summary and a boss
 * comment as nested types, plus album, house, ulive and comment lists. It has no logic: lists are
 * stored and returned as the same references, and unset objects or lists read as null rather than
 * empty.
 */
package cn.com.dradafen.agent_shop.bean;

import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.circle.bean.PersonalShopAlbumBean;
import cn.com.dradafen.circle.bean.UliveBean;

import java.util.List;

public class ShopHomeBean {

    private UserMark user_mark;
    private BossComment bosscomment;
    private List<PersonalShopAlbumBean> albumlist;
    /**
     * Holds the HouseBean type that HomeHouseAdapter and DealAdapter bind; the list is not copied
     * on set or get.
     */
    private List<HouseBean> houselist;
    private List<UliveBean> ulive;
    /**
     * Holds the same CommentBean type the evaluation adapters bind, so it can be passed to an
     * EvaluationAdapter without conversion.
     */
    private List<CommentBean> commentlist;

    public UserMark getUser_mark() {
        return user_mark;
    }

    public BossComment getBosscomment() {
        return bosscomment;
    }

    public List<PersonalShopAlbumBean> getAlbumlist() {
        return albumlist;
    }

    public List<HouseBean> getHouselist() {
        return houselist;
    }

    public List<UliveBean> getUlive() {
        return ulive;
    }

    public List<CommentBean> getCommentlist() {
        return commentlist;
    }

    public void setUser_mark(UserMark user_mark) {
        this.user_mark = user_mark;
    }

    public void setBosscomment(BossComment bosscomment) {
        this.bosscomment = bosscomment;
    }

    public void setAlbumlist(List<PersonalShopAlbumBean> albumlist) {
        this.albumlist = albumlist;
    }

    public void setHouselist(List<HouseBean> houselist) {
        this.houselist = houselist;
    }

    public void setUlive(List<UliveBean> ulive) {
        this.ulive = ulive;
    }

    public void setCommentlist(List<CommentBean> commentlist) {
        this.commentlist = commentlist;
    }

    /**
     * Repeats the summary fields of EvaluationBean as a separate type, so the two share no values
     * and must be copied field by field when both are needed.
     */
    public static class UserMark {
        private String commenttotal;
        /**
         * A primitive float that reads 0 when absent, which cannot be told apart from a real mark
         * of 0.
         */
        private float mark;
        private String mark_msg;
        private String mark_level;

        public String getCommenttotal() {
            return commenttotal;
        }

        public float getMark() {
            return mark;
        }

        public String getMark_msg() {
            return mark_msg;
        }

        public String getMark_level() {
            return mark_level;
        }

        public void setCommenttotal(String commenttotal) {
            this.commenttotal = commenttotal;
        }

        public void setMark(float mark) {
            this.mark = mark;
        }

        public void setMark_msg(String mark_msg) {
            this.mark_msg = mark_msg;
        }

        public void setMark_level(String mark_level) {
            this.mark_level = mark_level;
        }
    }

    /**
     * Stores the full comment and comment_cut_50 as independent fields; nothing here keeps the
     * short form consistent with the full text.
     */
    public static class BossComment {
        /**
         * url and small_url are separate Strings; neither is derived from the other.
         */
        private String url;
        private String bosstitle;
        private String companyinfo;
        private String bossname;
        private String small_url;
        private String comment_cut_50;
        private String comment;

        public String getUrl() {
            return url;
        }

        public String getBosstitle() {
            return bosstitle;
        }

        public String getCompanyinfo() {
            return companyinfo;
        }

        public String getBossname() {
            return bossname;
        }

        public String getSmall_url() {
            return small_url;
        }

        /**
         * Returns the stored value unchanged; no truncation happens in this class, whatever the
         * text's length.
         */
        public String getComment_cut_50() {
            return comment_cut_50;
        }

        public String getComment() {
            return comment;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setBosstitle(String bosstitle) {
            this.bosstitle = bosstitle;
        }

        public void setCompanyinfo(String companyinfo) {
            this.companyinfo = companyinfo;
        }

        public void setBossname(String bossname) {
            this.bossname = bossname;
        }

        public void setSmall_url(String small_url) {
            this.small_url = small_url;
        }

        public void setComment_cut_50(String comment_cut_50) {
            this.comment_cut_50 = comment_cut_50;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
