/*
 * Plain holder for one question notice: five strings and two UserInfoBean objects, each with a
 * getter and setter and no logic. Every field is null until set.
 */
package cn.com.dradafen.mine.bean;

import cn.com.dradafen.bean.BaseBean;
import cn.com.dradafen.bean.UserInfoBean;

/**
 * A notice about the user's question: its answer, who answered, and the status of the question.
 */
public class MessageQuestionBean extends BaseBean {

    /**
     * Named questionid here, while MineQuestionBean calls its key id; nothing here maps one to the
     * other.
     */
    private String questionid;
    private String title;
    private String answer;
    private String cdate;
    /**
     * A string, so compare it with equals; null matches no status value.
     */
    private String status;
    /**
     * userinfo and answeruserinfo are separate objects; either may be null, and nothing requires
     * them to differ.
     */
    private UserInfoBean userinfo;
    private UserInfoBean answeruserinfo;

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public UserInfoBean getAnsweruserinfo() {
        return answeruserinfo;
    }

    public void setAnsweruserinfo(UserInfoBean answeruserinfo) {
        this.answeruserinfo = answeruserinfo;
    }
}
