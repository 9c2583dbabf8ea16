package cn.com.dradafen.lejuIm.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A question the community robot offers to answer.
 */
public class ImRobotQuListBean extends BaseBean {

    private String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
