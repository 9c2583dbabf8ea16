/*
 * Carries one user evaluation of an agent as five plain fields, each with a getter and setter that
 * store and return the value unchanged, with no checks or derived values.
 */
package cn.com.dradafen.agent_shop.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A user's evaluation of an agent: who, the stars given, the text and its date.
 */
public class CommentBean extends BaseBean {

    private String username;
    private String headerurl;
    /**
     * The mark is a float, so a fractional star count is kept exactly as given.
     */
    private float mark;
    private String comment;
    /**
     * The date stays a string here; nothing in this class parses or formats it.
     */
    private String cdate_f;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeaderurl() {
        return headerurl;
    }

    public void setHeaderurl(String headerurl) {
        this.headerurl = headerurl;
    }

    public float getMark() {
        return mark;
    }

    public void setMark(float mark) {
        this.mark = mark;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCdate_f() {
        return cdate_f;
    }

    public void setCdate_f(String cdate_f) {
        this.cdate_f = cdate_f;
    }
}
