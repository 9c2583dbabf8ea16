/*
 * Wraps a single user record: the outer object only carries the user reference, and the nested
 * InfoBean holds the fields, a mix of String and int values. Both levels implement Serializable.
 * The nested class needs this because it is non-static, so each InfoBean keeps a hidden reference
 * to its enclosing MineInfoBean, and that reference is serialized along with it.
 */
package cn.com.dradafen.mine.bean;

import java.io.Serializable;

public class MineInfoBean implements Serializable {

    /**
     * Null until setUser is called, so callers must check it before reading any nested field.
     */
    private InfoBean user;

    public InfoBean getUser() {
        return user;
    }

    public void setUser(InfoBean user) {
        this.user = user;
    }

    /**
     * As a non-static inner class, an InfoBean can only be built from an existing outer instance,
     * for example outer.new InfoBean(), and cannot be created on its own.
     */
    public class InfoBean implements Serializable {
        private String fans;
        private String followed;
        private String headerurl;
        private String imid;
        /**
         * The int fields default to 0 when never set, whereas the String fields default to null.
         */
        private int is_follow;
        private int is_self;
        private String mobile;
        private String puid;
        private int role;
        private String topic;
        private int tpl;
        private String username;

        public String getFans() {
            return fans;
        }

        public String getFollowed() {
            return followed;
        }

        public String getHeaderurl() {
            return headerurl;
        }

        public String getImid() {
            return imid;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_self() {
            return is_self;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPuid() {
            return puid;
        }

        public int getRole() {
            return role;
        }

        public String getTopic() {
            return topic;
        }

        public int getTpl() {
            return tpl;
        }

        public String getUsername() {
            return username;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public void setFollowed(String followed) {
            this.followed = followed;
        }

        public void setHeaderurl(String headerurl) {
            this.headerurl = headerurl;
        }

        public void setImid(String imid) {
            this.imid = imid;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public void setIs_self(int is_self) {
            this.is_self = is_self;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPuid(String puid) {
            this.puid = puid;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setTpl(int tpl) {
            this.tpl = tpl;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
