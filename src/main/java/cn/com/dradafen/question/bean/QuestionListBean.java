/*
 * Holds one list entry as fastjson parses it, with every scalar kept as a String, including
 * answercount, which the detail bean holds as an int, so a caller must parse it before any
 * arithmetic.
 */
package cn.com.dradafen.question.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * A question in a list: title, tags, answer count and the first answer (who answered and what).
 */
public class QuestionListBean extends BaseBean {

    private String id;
    private String title;
    private String answercount;
    /**
     * answer and answercontent are two separate strings for the first answer; tag stays null when
     * the reply has no tag list.
     */
    private String answer;
    private String answercontent;
    private String date;
    private List<String> tag;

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

    public String getAnswercount() {
        return answercount;
    }

    public void setAnswercount(String answercount) {
        this.answercount = answercount;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswercontent() {
        return answercontent;
    }

    public void setAnswercontent(String answercontent) {
        this.answercontent = answercontent;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
