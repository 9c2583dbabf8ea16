/*
 * Plain holder for one comment notice: four strings and two nested UserInfoBean objects, with
 * getters and setters and no logic. The nested beans are returned by reference, so a caller that
 * changes them changes this notice.
 */
package cn.com.dradafen.mine.bean;

import cn.com.dradafen.bean.BaseBean;
import cn.com.dradafen.bean.UserInfoBean;

/**
 * A notice about a comment: the topic, the comment and the reply, who wrote it (user) and to whom (beuser).
 */
public class MessageCommentBean extends BaseBean {

    private String topic;
    private String comment;
    private String reply;
    /**
     * A raw string; nothing here parses or formats it.
     */
    private String cdate;
    /**
     * user and beuser are separate objects, and either may be null when unset, so check them
     * before reading their fields.
     */
    private UserInfoBean user;
    private UserInfoBean beuser;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public UserInfoBean getBeuser() {
        return beuser;
    }

    public void setBeuser(UserInfoBean beuser) {
        this.beuser = beuser;
    }
}
