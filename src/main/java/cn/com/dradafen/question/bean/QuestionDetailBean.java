/*
 * Holds one row of the question detail page, filled by fastjson from the detail reply and then
 * tagged by QuestionDetailActivity.buildRows with its item type and the best and first flags. The
 * multi-item adapter reads getItemType to choose the row's layout, so a row's kind lives in this
 * object rather than in the list. fastjson binds each JSON key to the setter of the same name,
 * which ties field and accessor names to the reply's keys.
 */
package cn.com.dradafen.question.bean;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cn.com.dradafen.bean.BaseBean;

/**
 * A row of a question's page: the question itself (item type 1), an answer (2) or a related question (3). best marks the best answer, first the first row of its group.
 */
public class QuestionDetailBean extends BaseBean implements MultiItemEntity {

    /**
     * 0 by default; buildRows sets 1, 2 or 3 after parsing, and any other value reaches the
     * adapter as it is.
     */
    private int itemType;
    private String id;
    private String title;
    private String content;
    private String user;
    private String date;
    private String cdate;
    /**
     * An int here, while QuestionListBean keeps the same count as a String.
     */
    private int answercount;
    /**
     * Null when the reply has no tag list.
     */
    private List<String> tag;
    private String username;
    private String headerurl;
    private String imid;
    private String phone;
    private String rid;
    private String role;
    private String tpl;
    private String mark;
    /**
     * is_reliable, is_official and has_bosscomment are kept as the strings the reply sends, not
     * parsed to booleans.
     */
    private String is_reliable;
    private String is_official;
    private String has_bosscomment;
    /**
     * Set by buildRows only on the object parsed from the best key; parsing leaves it false unless
     * the reply itself carries a best key.
     */
    private boolean best;
    /**
     * In buildRows, true for index 0 of the answer array and for index 0 of the related array.
     */
    private boolean first;

    /**
     * Required by MultiItemEntity; returns whatever setItemType last stored.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public int getAnswercount() {
        return answercount;
    }

    public void setAnswercount(int answercount) {
        this.answercount = answercount;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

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

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTpl() {
        return tpl;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getIs_reliable() {
        return is_reliable;
    }

    public void setIs_reliable(String is_reliable) {
        this.is_reliable = is_reliable;
    }

    public String getIs_official() {
        return is_official;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }

    public String getHas_bosscomment() {
        return has_bosscomment;
    }

    public void setHas_bosscomment(String has_bosscomment) {
        this.has_bosscomment = has_bosscomment;
    }

    /**
     * With the getter named isBest, fastjson sees the property as best.
     */
    public boolean isBest() {
        return best;
    }

    public void setBest(boolean best) {
        this.best = best;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
