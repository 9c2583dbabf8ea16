/*
 * Plain holder for one asked question: four string fields with getters and setters, all null until
 * set.
 */
package cn.com.dradafen.mine.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A question the user asked, with its answer count.
 */
public class MineQuestionBean extends BaseBean {

    private String id;
    private String title;
    private String cdate;
    /**
     * A string, so it must be parsed before counting or comparing; Integer.parseInt throws on a
     * null or non-numeric value.
     */
    private String answercount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getAnswercount() {
        return answercount;
    }

    public void setAnswercount(String answercount) {
        this.answercount = answercount;
    }
}
