/*
 * Holds the header data of an agent's shop as plain fields, each with a getter and a setter.
 * Nothing is validated or derived, so every value reads back exactly as last set, and a field
 * never set stays null. Every field except servicehome is a String, including counts and yes/no
 * flags, so callers must parse or compare the text themselves.
 */
package cn.com.dradafen.agent_shop.bean;

import java.util.List;

public class AgentShopTopBean {
    /**
     * Stored as text like every scalar field here; no numeric or format check is applied, so empty
     * or malformed values pass through unchanged.
     */
    private String agentid;
    /**
     * Kept as text, so a caller that needs a number from fans, query, visit or tradecount must
     * parse it and cope with null or non-numeric input.
     */
    private String fans;
    private String query;
    /**
     * is_reliable, is_follow, is_volunteer and isshow are Strings, not booleans, so any check on
     * them is a text comparison, and null is a possible third state.
     */
    private String is_reliable;
    private String companyname;
    private String visit;
    private String yingye;
    private String name;
    private String employphoto;
    private String districtname;
    private String mobile;
    private String is_follow;
    private String imid;
    private String puid;
    private String is_volunteer;
    private String picurl;
    private String blockname;
    private String tradecount;
    private String work;
    private String isshow;
    private String introduction_cut;
    /**
     * A single String, not a list; any splitting into separate tags is up to the caller.
     */
    private String tagnamearr;
    /**
     * The only collection field; it stays null, not empty, until set.
     */
    private List<String> servicehome;


    public String getAgentid() {
        return agentid;
    }

    public String getFans() {
        return fans;
    }

    public String getQuery() {
        return query;
    }

    public String getIs_reliable() {
        return is_reliable;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getVisit() {
        return visit;
    }

    public String getYingye() {
        return yingye;
    }

    public String getName() {
        return name;
    }

    public String getEmployphoto() {
        return employphoto;
    }

    public String getDistrictname() {
        return districtname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getImid() {
        return imid;
    }

    public String getPuid() {
        return puid;
    }

    public String getIs_volunteer() {
        return is_volunteer;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getBlockname() {
        return blockname;
    }

    public String getTradecount() {
        return tradecount;
    }

    public String getWork() {
        return work;
    }

    public String getIsshow() {
        return isshow;
    }

    public String getIntroduction_cut() {
        return introduction_cut;
    }

    public String getTagnamearr() {
        return tagnamearr;
    }

    public void setTagnamearr(String tagnamearr) {
        this.tagnamearr = tagnamearr;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this bean and by
     * every other holder of the same list.
     */
    public List<String> getServicehome() {
        return servicehome;
    }

    /**
     * Keeps the caller's list reference rather than a copy; passing null makes getServicehome
     * return null.
     */
    public void setServicehome(List<String> servicehome) {
        this.servicehome = servicehome;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setIs_reliable(String is_reliable) {
        this.is_reliable = is_reliable;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public void setYingye(String yingye) {
        this.yingye = yingye;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmployphoto(String employphoto) {
        this.employphoto = employphoto;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public void setIs_volunteer(String is_volunteer) {
        this.is_volunteer = is_volunteer;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setBlockname(String blockname) {
        this.blockname = blockname;
    }

    public void setTradecount(String tradecount) {
        this.tradecount = tradecount;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public void setIntroduction_cut(String introduction_cut) {
        this.introduction_cut = introduction_cut;
    }
}
