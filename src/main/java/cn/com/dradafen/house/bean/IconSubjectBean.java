/*
 * Pairs a list of icon entries with a list of subject entries, each a static nested holder of
 * strings with plain accessors. Unlike HouseAgentBean, none of these types implements
 * Serializable, so they cannot be passed to putExtra as Serializable values.
 */
package cn.com.dradafen.house.bean;

import java.util.List;

/**
 * 详情页Icon、专题
 */

public class IconSubjectBean {

    /**
     * Both lists stay null until their setters run.
     */
    private List<IconBean> icon;
    private List<SubjectBean> subject;

    public List<IconBean> getIcon() {
        return icon;
    }

    public void setIcon(List<IconBean> icon) {
        this.icon = icon;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public void setSubject(List<SubjectBean> subject) {
        this.subject = subject;
    }

    /**
     * Static nested, so it can be created with new IconSubjectBean.IconBean() and holds no
     * reference to an outer object.
     */
    public static class IconBean {

        private String name;
        private String pic;
        private String imark;
        /**
         * umtext and umcode are plain strings stored as given; nothing in this class reads them.
         */
        private String umtext;
        private String umcode;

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

        public String getImark() {
            return imark;
        }

        public void setImark(String imark) {
            this.imark = imark;
        }

        public String getUmtext() {
            return umtext;
        }

        public void setUmtext(String umtext) {
            this.umtext = umtext;
        }

        public String getUmcode() {
            return umcode;
        }

        public void setUmcode(String umcode) {
            this.umcode = umcode;
        }
    }

    /**
     * Also static nested; its two strings are stored as given, with no format checks.
     */
    public static class SubjectBean {

        private String linkurl;
        private String pic;

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
