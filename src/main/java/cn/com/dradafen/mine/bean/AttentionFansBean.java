/*
 * Plain holder for one row of a follow or fan list. It has seventeen string fields with matching
 * getters and setters and no logic or validation, and every field is null until set. Counts,
 * ratings and codes are all strings, so any arithmetic or comparison happens in the caller after
 * parsing.
 */
package cn.com.dradafen.mine.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A followed agent or user, or a fan: who it is, how to reach them, and the follow state (status "1" is followed).
 */
public class AttentionFansBean extends BaseBean {

    /**
     * rid and puid are separate identifiers; nothing here requires either one to be set.
     */
    private String rid;
    private String puid;
    private String name;
    private String pic;
    private String imid;
    /**
     * Stored as given, with no check on its format.
     */
    private String mobile;
    private String companyname;
    private String worktime;
    /**
     * A string, so callers must compare it with equals; a null status matches no value.
     */
    private String status;
    private String is_reliable;
    /**
     * tradecount, markcount and fans are strings that must be parsed before use as numbers.
     */
    private String tradecount;
    /**
     * A String here, while AgentDetailBean holds mark as a float, so copying between the two needs
     * parsing.
     */
    private String mark;
    private String markcount;
    private String topic;
    private String fans;
    /**
     * tpl and role share names with AgentDetailBean's fields and are strings in both.
     */
    private String tpl;
    private String role;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_reliable() {
        return is_reliable;
    }

    public void setIs_reliable(String is_reliable) {
        this.is_reliable = is_reliable;
    }

    public String getTradecount() {
        return tradecount;
    }

    public void setTradecount(String tradecount) {
        this.tradecount = tradecount;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMarkcount() {
        return markcount;
    }

    public void setMarkcount(String markcount) {
        this.markcount = markcount;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getTpl() {
        return tpl;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
