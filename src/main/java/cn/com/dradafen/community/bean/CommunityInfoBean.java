/*
 * Holds the details of one community together with the agent shown for it. Counts are kept as
 * text, with helper methods that return them as ints, falling back to 0. Two agent slots exist,
 * and getAgent picks the robot user whenever one is set, otherwise the real agent. The nested
 * AgentBean is a plain holder of an agent's fields, used for both slots.
 */
package cn.com.dradafen.community.bean;

import cn.com.dradafen.base.utils.StringUtils;

/**
 * 小区信息
 */

public class CommunityInfoBean {

    private String sinaid;
    private String picurl;
    private String communityname;
    private String district;
    private String block;
    private String deliverage;
    /**
     * Stored as text; getSaleCountNum gives the numeric value.
     */
    private String salecount;
    /**
     * Stored as text; getRentCountNum gives the numeric value.
     */
    private String rentcount;
    private String avgprice;
    private String priceunit;
    private String communityaddress;
    /**
     * Used by getAgent only while robotUser is null.
     */
    private AgentBean realagent;
    /**
     * When set, takes precedence over realagent in getAgent.
     */
    private AgentBean robotUser;

    /**
     * Returns robotUser if it is non-null, else realagent, which may itself be null when neither
     * slot is set.
     */
    public AgentBean getAgent() {
        return robotUser == null ? realagent : robotUser;
    }

    /**
     * Passes 0 as the fallback value to StringUtils.tryParseInt, so callers get an int instead of
     * the raw rentcount text.
     */
    public int getRentCountNum() {
        return StringUtils.tryParseInt(rentcount, 0);
    }

    /**
     * Same conversion as getRentCountNum, applied to salecount with 0 as the fallback.
     */
    public int getSaleCountNum() {
        return StringUtils.tryParseInt(salecount, 0);
    }

    /**
     * Returns the real agent as stored, ignoring any robot user, unlike getAgent.
     */
    public AgentBean getRealagent() {
        return realagent;
    }

    public void setRealagent(AgentBean realagent) {
        this.realagent = realagent;
    }

    public String getSinaid() {
        return sinaid;
    }

    public void setSinaid(String sinaid) {
        this.sinaid = sinaid;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getCommunityname() {
        return communityname;
    }

    public void setCommunityname(String communityname) {
        this.communityname = communityname;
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

    public String getDeliverage() {
        return deliverage;
    }

    public void setDeliverage(String deliverage) {
        this.deliverage = deliverage;
    }

    public String getSalecount() {
        return salecount;
    }

    public void setSalecount(String salecount) {
        this.salecount = salecount;
    }

    public String getRentcount() {
        return rentcount;
    }

    public void setRentcount(String rentcount) {
        this.rentcount = rentcount;
    }

    public String getAvgprice() {
        return avgprice;
    }

    public void setAvgprice(String avgprice) {
        this.avgprice = avgprice;
    }

    public String getPriceunit() {
        return priceunit;
    }

    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }

    public String getCommunityaddress() {
        return communityaddress;
    }

    public void setCommunityaddress(String communityaddress) {
        this.communityaddress = communityaddress;
    }

    public AgentBean getRobotUser() {
        return robotUser;
    }

    /**
     * Setting a non-null value here changes what getAgent returns from the real agent to this one.
     */
    public void setRobotUser(AgentBean robotuser) {
        this.robotUser = robotuser;
    }

    /**
     * Twelve string fields with matching getters and setters and no logic; the same type fills
     * both the realagent and the robotUser slot.
     */
    public static class AgentBean {

        private String rid;
        private String uid;
        private String puid;
        private String name;
        private String mobile;
        private String work;
        private String picurl;
        private String imid;
        private String role;
        private String deswd;
        private String companyname;
        private String tpl;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getWork() {
            return work;
        }

        public void setWork(String work) {
            this.work = work;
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

        public String getDeswd() {
            return deswd;
        }

        public void setDeswd(String deswd) {
            this.deswd = deswd;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getTpl() {
            return tpl;
        }

        public void setTpl(String tpl) {
            this.tpl = tpl;
        }
    }
}
