/*
 * Serializable holder of one flat record, where every field has a plain getter and setter pair
 * with no validation or cross-field logic. Setters store whatever they are given, including null.
 * Only getRid, getRole and getTpl turn a null field into an empty string on the way out, so
 * callers can use those three without a null check, while every other String getter can return
 * null. The int counters start at 0 when never set.
 */
package cn.com.dradafen.bean;

import java.io.Serializable;
import java.util.List;

public class ImAgentBean implements Serializable {

    private String phone;
    private String username;
    /**
     * The setter and getter hand over this same List instance with no copy, so changes made
     * through either side show up in the bean.
     */
    private List<String> servicehome;
    private String im_status;
    /**
     * int counters like this one default to 0, so an unset count cannot be told apart from a real
     * zero.
     */
    private int rent_count;
    private int sale_count;
    private String isshow;
    private int trade_count;
    private String mark;
    private String puid;
    private String role;
    private String name;
    private String im_id;
    private int agentrentcount;
    private String is_reliable;
    private String rid;
    private String employphoto;
    private String agentblock;
    private String isfollow;
    private String picurl;
    private String block;
    private String companyname;
    private String yingye;
    private String companyid;
    private String agentdistrict;
    private String agentid;
    private String is_volunteer;
    private int agentsalecount;
    private String totalname;
    private String district;
    private String tpl;
    private String usermainhome;
    private String meifang;
    private String shopname;
    private String topdesc;
    private String qualification;
    private String recjs;
    private String work;

    public String getAgentblock() {
        return agentblock;
    }

    public String getAgentdistrict() {
        return agentdistrict;
    }

    public String getAgentid() {
        return agentid;
    }

    public int getAgentrentcount() {
        return agentrentcount;
    }

    public int getAgentsalecount() {
        return agentsalecount;
    }

    public String getBlock() {
        return block;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmployphoto() {
        return employphoto;
    }

    public String getIm_id() {
        return im_id;
    }

    public String getIm_status() {
        return im_status;
    }

    public String getIs_reliable() {
        return is_reliable;
    }

    public String getIs_volunteer() {
        return is_volunteer;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public String getIsshow() {
        return isshow;
    }

    public String getMark() {
        return mark;
    }

    public String getMeifang() {
        return meifang;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getPuid() {
        return puid;
    }

    public String getQualification() {
        return qualification;
    }

    public String getRecjs() {
        return recjs;
    }

    public int getRent_count() {
        return rent_count;
    }

    /**
     * Maps a null rid to the empty string, so a bean whose rid was never set, or was set to null,
     * yields "" rather than null.
     */
    public String getRid() {
        return rid == null ? "" : rid;
    }

    /**
     * Same null-to-empty rule as getRid; the field itself stays null, and only the returned value
     * changes.
     */
    public String getRole() {
        return role == null ? "" : role;
    }

    public int getSale_count() {
        return sale_count;
    }

    /**
     * Returns the stored list itself, which is null until setServicehome is called with a list.
     */
    public List<String> getServicehome() {
        return servicehome;
    }

    public String getShopname() {
        return shopname;
    }

    public String getTopdesc() {
        return topdesc;
    }

    public String getTotalname() {
        return totalname;
    }

    /**
     * Third and last getter with the null-to-empty rule; for example, after setTpl(null), getTpl()
     * returns "" while the field still holds null.
     */
    public String getTpl() {
        return tpl == null ? "" : tpl;
    }

    public int getTrade_count() {
        return trade_count;
    }

    public String getUsermainhome() {
        return usermainhome;
    }

    public String getUsername() {
        return username;
    }

    public String getWork() {
        return work;
    }

    public String getYingye() {
        return yingye;
    }

    public void setAgentblock(String agentblock) {
        this.agentblock = agentblock;
    }

    public void setAgentdistrict(String agentdistrict) {
        this.agentdistrict = agentdistrict;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public void setAgentrentcount(int agentrentcount) {
        this.agentrentcount = agentrentcount;
    }

    public void setAgentsalecount(int agentsalecount) {
        this.agentsalecount = agentsalecount;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmployphoto(String employphoto) {
        this.employphoto = employphoto;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public void setIm_status(String im_status) {
        this.im_status = im_status;
    }

    public void setIs_reliable(String is_reliable) {
        this.is_reliable = is_reliable;
    }

    public void setIs_volunteer(String is_volunteer) {
        this.is_volunteer = is_volunteer;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMeifang(String meifang) {
        this.meifang = meifang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public void setRecjs(String recjs) {
        this.recjs = recjs;
    }

    public void setRent_count(int rent_count) {
        this.rent_count = rent_count;
    }

    /**
     * Accepts null; the null is replaced by "" only when read through getRid.
     */
    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    /**
     * Stores the reference without copying, so later edits to the passed list are visible through
     * getServicehome.
     */
    public void setServicehome(List<String> servicehome) {
        this.servicehome = servicehome;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setTopdesc(String topdesc) {
        this.topdesc = topdesc;
    }

    public void setTotalname(String totalname) {
        this.totalname = totalname;
    }

    /**
     * Accepts null like the others; getTpl hides it as "".
     */
    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

    public void setTrade_count(int trade_count) {
        this.trade_count = trade_count;
    }

    public void setUsermainhome(String usermainhome) {
        this.usermainhome = usermainhome;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public void setYingye(String yingye) {
        this.yingye = yingye;
    }

}
