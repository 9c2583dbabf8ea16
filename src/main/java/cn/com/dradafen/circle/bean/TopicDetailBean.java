/*
 * Models a post's page as nested beans: the outer bean only wraps an InfoBean, which carries the
 * post's id, title, body text, share address and saved flag, and points to a GroupBean describing
 * the circle. Reading any post field therefore goes through getInfo() first, and that is null
 * until setInfo runs. Every field is a string, and nothing is parsed or checked.
 */
package cn.com.dradafen.circle.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A circle post's page: the post with its circle and whether the reader saved it.
 */
public class TopicDetailBean extends BaseBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean extends BaseBean {
        private String gid;
        private String title;
        private String txt;
        private String share_url;
        /**
         * The saved flag is kept as a string, not a boolean, so callers decide by comparing its
         * text; its accepted values are not defined in this class.
         */
        private String is_collect;
        /**
         * The circle part can be null on its own even when the post fields are filled, so callers
         * check it separately.
         */
        private GroupBean group;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public GroupBean getGroup() {
            return group;
        }

        public void setGroup(GroupBean group) {
            this.group = group;
        }
    }

    /**
     * Circle summary shown with the post: name, introduction and small avatar address, all plain
     * strings.
     */
    public static class GroupBean extends BaseBean {
        private String name;
        private String intro;
        private String avatar_sm;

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

        public String getAvatar_sm() {
            return avatar_sm;
        }

        public void setAvatar_sm(String avatar_sm) {
            this.avatar_sm = avatar_sm;
        }
    }
}
