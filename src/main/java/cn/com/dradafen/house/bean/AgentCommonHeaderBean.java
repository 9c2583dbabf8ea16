/*
 * Models the header reply as three nested parts: Homeinfo with the community's name, location and
 * price fields, Groupinfo with the circle's id, name and introduction, and Agentinfo with titles,
 * a count, a question text and a list of AgentinfoList entries. Each nested bean is null until its
 * setter runs, so a page reading the agents must check getAgentlist() before calling getList() on
 * it. Apart from count, every field is a string, and nothing is parsed or validated here.
 */
package cn.com.dradafen.house.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * The header shared by house and community pages: the community (homeinfo), its circle (groupinfo) and the agents who serve it (agentlist, paged count at a time).
 */
public class AgentCommonHeaderBean extends BaseBean {

    private Homeinfo homeinfo;
    private Groupinfo groupinfo;
    /**
     * Named agentlist but holds an Agentinfo wrapper, not a list; the entries sit one level down,
     * in Agentinfo.getList().
     */
    private Agentinfo agentlist;

    public Homeinfo getHomeinfo() {
        return homeinfo;
    }

    public void setHomeinfo(Homeinfo homeinfo) {
        this.homeinfo = homeinfo;
    }

    public Groupinfo getGroupinfo() {
        return groupinfo;
    }

    public void setGroupinfo(Groupinfo groupinfo) {
        this.groupinfo = groupinfo;
    }

    public Agentinfo getAgentlist() {
        return agentlist;
    }

    public void setAgentlist(Agentinfo agentlist) {
        this.agentlist = agentlist;
    }

    /**
     * Community facts as text; avgprice and priceunit are separate strings, so a display joins
     * them itself.
     */
    public static class Homeinfo extends BaseBean {
        private String sinaid;
        private String communityname;
        private String district;
        private String block;
        /**
         * avgprice is a string, so any arithmetic or sorting on it needs parsing first, and an
         * empty or non-numeric value fails that parse.
         */
        private String avgprice;
        private String priceunit;
        private String propertytype;
        /**
         * ratesign and gouprate are separate strings; this class neither links them nor defines
         * their values.
         */
        private String ratesign;
        private String gouprate;

        public String getSinaid() {
            return sinaid;
        }

        public void setSinaid(String sinaid) {
            this.sinaid = sinaid;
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

        public String getPropertytype() {
            return propertytype;
        }

        public void setPropertytype(String propertytype) {
            this.propertytype = propertytype;
        }

        public String getRatesign() {
            return ratesign;
        }

        public void setRatesign(String ratesign) {
            this.ratesign = ratesign;
        }

        public String getGouprate() {
            return gouprate;
        }

        public void setGouprate(String gouprate) {
            this.gouprate = gouprate;
        }
    }

    /**
     * Circle summary; gid is kept as a string, and callers pass it on as text.
     */
    public static class Groupinfo extends BaseBean {
        private String gid;
        private String name;
        private String intro;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }

    /**
     * Agent section wrapper. count is an int that is set apart from the list, so it need not equal
     * getList().size(); a caller showing a total must pick which of the two it uses.
     */
    public static class Agentinfo extends BaseBean {
        private String maintitle;
        private String subtitle;
        /**
         * count is 0 when never set, while the string fields are null.
         */
        private int count;
        /**
         * The getter returns this stored list itself, and it is null until setList runs.
         */
        private List<AgentinfoList> list;
        private String question;

        public String getMaintitle() {
            return maintitle;
        }

        public void setMaintitle(String maintitle) {
            this.maintitle = maintitle;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getCount() {
            return count;
        }

        /**
         * Stores any int, including negatives; no range check is made.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public List<AgentinfoList> getList() {
            return list;
        }

        public void setList(List<AgentinfoList> list) {
            this.list = list;
        }
    }

    /**
     * One agent entry; all seventeen fields are strings, including the counts and the two flag
     * fields, so numeric or yes/no use needs conversion by the caller.
     */
    public static class AgentinfoList extends BaseBean {
        /**
         * uid, rid and puid are three separate id strings, and nothing here relates one to
         * another.
         */
        private String uid;
        private String rid;
        private String puid;
        private String username;
        private String picurl;
        /**
         * imid and mobile are kept as given, with no format check.
         */
        private String imid;
        private String mobile;
        private String role;
        private String tpl;
        private String companyshort;
        private String work;
        private String mark;
        /**
         * salecount and rentcount are text, so "12" must be parsed to 12 before it is added to a
         * total.
         */
        private String salecount;
        private String rentcount;
        private String content;
        /**
         * is_follow and isexpert are flag strings whose accepted values are not defined here, so
         * callers compare against the sender's exact text.
         */
        private String is_follow;
        private String isexpert;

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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public String getCompanyshort() {
            return companyshort;
        }

        public void setCompanyshort(String companyshort) {
            this.companyshort = companyshort;
        }

        public String getWork() {
            return work;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIs_follow() {
            return is_follow;
        }

        /**
         * Only stores the new text and notifies no one, so a view showing the follow state must be
         * refreshed by whoever calls this.
         */
        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getIsexpert() {
            return isexpert;
        }

        public void setIsexpert(String isexpert) {
            this.isexpert = isexpert;
        }
    }
}
