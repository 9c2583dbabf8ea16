/*
 * Carries an agent's details for a listing as a Serializable data holder. It has string fields
 * plus two nested objects, each reached through a plain getter and setter that does no checks or
 * conversion. Every nested type is Serializable as well, so a whole instance can go into an Intent
 * extra or through other Java serialization.
 */
package cn.com.dradafen.house.bean;

import java.io.Serializable;

/**
 * 房源详情-顾问信息
 */
public class HouseAgentBean implements Serializable {

    /**
     * Every field starts as null and stays null until its setter is called.
     */
    private String uid;
    private String puid;
    private String name;
    private String work;
    private String role;
    private String yingye;
    private String companyname;
    /**
     * Kept as a String, so any characters in the value survive unchanged.
     */
    private String mobile;
    private String picurl;
    /**
     * This field and is_reliable are independent; each accessor pair reads and writes only its own
     * field.
     */
    private String isreliable;
    /**
     * Stored apart from picurl; this class never links the two image strings.
     */
    private String employ_photo;
    /**
     * Instances of this type are inner-class objects tied to an enclosing HouseAgentBean.
     */
    private Company_info company_info;
    private String imid;
    private String tpl;
    private Phouse phouse;
    private String is_reliable;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getYingye() {
        return yingye;
    }

    public void setYingye(String yingye) {
        this.yingye = yingye;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getIsreliable() {
        return isreliable;
    }

    public void setIsreliable(String isreliable) {
        this.isreliable = isreliable;
    }

    public String getEmploy_photo() {
        return employ_photo;
    }

    public void setEmploy_photo(String employ_photo) {
        this.employ_photo = employ_photo;
    }

    public Company_info getCompany_info() {
        return company_info;
    }

    public void setCompany_info(Company_info company_info) {
        this.company_info = company_info;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public String getTpl() {
        return tpl;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

    public Phouse getPhouse() {
        return phouse;
    }

    public void setPhouse(Phouse phouse) {
        this.phouse = phouse;
    }

    public String getIs_reliable() {
        return is_reliable;
    }

    public void setIs_reliable(String is_reliable) {
        this.is_reliable = is_reliable;
    }



    /**
     * A non-static inner class: creating one needs an enclosing instance (outer.new
     * Company_info()), and Java serialization writes that enclosing bean along with it.
     */
    public class Company_info implements Serializable {

        private String name;
        private String shortname;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }
    }

    /**
     * Also a non-static inner class, so the same enclosing-instance rule applies; it holds a
     * single tag string.
     */
    public class Phouse implements Serializable {
        /**
         * tag : 在售专家
         */

        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

}
