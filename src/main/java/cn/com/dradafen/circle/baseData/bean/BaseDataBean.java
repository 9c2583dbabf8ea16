/*
 * Holds the fields shared by every circle feed post: ids, text, share link, circle, counts, tags,
 * status and author. HouseDataBean, NewsDataBean, TextImageDataBean and VideoDataBean extend it,
 * each adding its own part. Every value is kept as a string except the author's is_self flag.
 * getIs_praise turns its stored string into a boolean, while getIs_follow returns the raw string.
 * The nested User carries the author's ids, role, name, avatar and flags.
 */
package cn.com.dradafen.circle.baseData.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * A post of the circle feed. type tells which kind it is (text, pictures, house, video, news) and so which subclass and which list row show it; the rest is common to all: author, text, tags, circle, counts and the reader's praise and follow state.
 */
public class BaseDataBean extends BaseBean {

    private String tid;
    private String type;
    private String title;
    private String txt;
    private String thumbnail;
    private String share_url;
    private String ctime_text;
    private String gid;
    private String group_name;
    private String group_pic;
    /**
     * The praise and comment counts are strings as received, so parse them before doing any
     * arithmetic, such as adding one after a praise.
     */
    private String praise;
    private String comment;
    /**
     * Stored as the raw string; only "1" reads as praised through getIs_praise.
     */
    private String is_praise;
    private String is_follow;
    private String status;
    /**
     * Tags here are plain strings, unlike the TagBean lists of a shared house; the list is null
     * until set.
     */
    private List<String> tag;
    private User user;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getCtime_text() {
        return ctime_text;
    }

    public void setCtime_text(String ctime_text) {
        this.ctime_text = ctime_text;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_pic() {
        return group_pic;
    }

    public void setGroup_pic(String group_pic) {
        this.group_pic = group_pic;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Example: "1" gives true, while "0", "", null or any other value gives false. null cannot
     * throw here, because the literal sits on the left of equals.
     */
    public boolean getIs_praise() {
        return "1".equals(is_praise);
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    /**
     * Unlike getIs_praise, this returns the raw string, so callers must compare the value
     * themselves.
     */
    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The post's author. The only boolean field is is_self; its other flags stay as strings.
     */
    public static class User extends BaseBean {
        private String puid;
        private String rid;
        private String role;
        private String tpl_type;
        private String username;
        private String headerurl;
        private String is_official;
        private String is_reliable;
        private String has_bosscomment;
        /**
         * A primitive, so it reads false when never set.
         */
        private boolean is_self;

        public String getPuid() {
            return puid;
        }

        public void setPuid(String puid) {
            this.puid = puid;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getTpl_type() {
            return tpl_type;
        }

        public void setTpl_type(String tpl_type) {
            this.tpl_type = tpl_type;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeaderurl() {
            return headerurl;
        }

        public void setHeaderurl(String headerurl) {
            this.headerurl = headerurl;
        }

        /**
         * Returned as the raw string, not turned into a boolean the way the post's is_praise is.
         */
        public String getIs_official() {
            return is_official;
        }

        public void setIs_official(String is_official) {
            this.is_official = is_official;
        }

        public String getIs_reliable() {
            return is_reliable;
        }

        public void setIs_reliable(String is_reliable) {
            this.is_reliable = is_reliable;
        }

        public String getHas_bosscomment() {
            return has_bosscomment;
        }

        public void setHas_bosscomment(String has_bosscomment) {
            this.has_bosscomment = has_bosscomment;
        }

        public boolean getIs_self() {
            return is_self;
        }

        public void setIs_self(boolean is_self) {
            this.is_self = is_self;
        }
    }
}
