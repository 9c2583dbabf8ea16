/*
 * Plain holder for one agent: seventeen fields, each with a getter and setter and no logic or
 * validation. Strings and the list are null and mark is 0.0 until set. MapSearchBean.AgentBean
 * extends this class and adds a position and a count, so every field here also travels with the
 * map's agent markers. Nothing checks that the fields agree with one another.
 */
package cn.com.dradafen.map.bean;

import cn.com.dradafen.bean.BaseBean;

import java.util.List;

/**
 * An agent in the agent lists: who, where (district, block, home community), company, years of work, rating and houses for sale and rent, and how to reach them.
 */
public class AgentDetailBean extends BaseBean {

    /**
     * uid, rid and puid are three separate string identifiers; nothing here links them or requires
     * any of them to be set.
     */
    private String uid;
    private String rid;
    private String puid;
    private String name;
    private String picurl;
    private String imid;
    private String role;
    private String tpl;
    private String comshortname;
    private String district;
    private String block;
    /**
     * The list is stored and returned as given, not copied, so a caller that changes the returned
     * list changes this bean; it is null until set.
     */
    private List<String> servicehome;
    private String work;
    /**
     * The only numeric field, a float that reads 0.0 when never set, so an unset value cannot be
     * told apart from a real 0 here.
     */
    private float mark;
    /**
     * is_reliable, sale_count and rent_count are strings, so callers must parse them before any
     * arithmetic; nothing here checks that they hold numbers.
     */
    private String is_reliable;
    private String sale_count;
    private String rent_count;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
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

    public String getComshortname() {
        return comshortname;
    }

    public void setComshortname(String comshortname) {
        this.comshortname = comshortname;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    /**
     * Returns the stored list itself; a null result must be handled before iterating.
     */
    public List<String> getServicehome() {
        return servicehome;
    }

    public void setServicehome(List<String> servicehome) {
        this.servicehome = servicehome;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public float getMark() {
        return mark;
    }

    public void setMark(float mark) {
        this.mark = mark;
    }

    public String getIs_reliable() {
        return is_reliable;
    }

    public void setIs_reliable(String is_reliable) {
        this.is_reliable = is_reliable;
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getRent_count() {
        return rent_count;
    }

    public void setRent_count(String rent_count) {
        this.rent_count = rent_count;
    }
}
