/*
 * Carries one page of evaluation data: the overall mark with its message and level, the comment
 * total, the page count, the page's comments, and tag counts held in the nested CommentTag type.
 * Every field is a plain get/set pair with no checks or derived values.
 */
package cn.com.dradafen.agent_shop.bean;

import java.util.List;

public class EvaluationBean {
    private String mark_msg;
    private String mark_level;
    private String commenttotal;
    /**
     * mark and total_page are primitives and read as 0 when never set, whereas the String and list
     * fields read as null.
     */
    private float mark;
    private int total_page;
    private List<CommentBean> commentlist;
    /**
     * Holds the items EvaluationTagAdapter renders as "name(count)"; they keep whatever order the
     * list has, since nothing here sorts them.
     */
    private List<CommentTag> commenttag_sort;

    public String getMark_msg() {
        return mark_msg;
    }

    public String getMark_level() {
        return mark_level;
    }

    public String getCommenttotal() {
        return commenttotal;
    }

    public float getMark() {
        return mark;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<CommentBean> getCommentlist() {
        return commentlist;
    }

    public List<CommentTag> getCommenttag_sort() {
        return commenttag_sort;
    }

    public void setMark_msg(String mark_msg) {
        this.mark_msg = mark_msg;
    }

    public void setMark_level(String mark_level) {
        this.mark_level = mark_level;
    }

    public void setCommenttotal(String commenttotal) {
        this.commenttotal = commenttotal;
    }

    public void setMark(float mark) {
        this.mark = mark;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setCommentlist(List<CommentBean> commentlist) {
        this.commentlist = commentlist;
    }

    public void setCommenttag_sort(List<CommentTag> commenttag_sort) {
        this.commenttag_sort = commenttag_sort;
    }

    /**
     * A plain name-and-count pair; count is a primitive int, so an unset count reads 0 and renders
     * as "(0)" in the tag adapter.
     */
    public static class CommentTag {
        private int count;
        private String tagname;

        public int getCount() {
            return count;
        }

        public String getTagname() {
            return tagname;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }
    }
}
