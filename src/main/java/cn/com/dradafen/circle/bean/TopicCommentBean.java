/*
 * Holds one page of topic comments from a server response: a list of top-level comments plus a
 * page count. Comments and replies share the string fields of BaseCommentBean. A top-level comment
 * adds its nested replies, and each reply adds tpuid and tpuidname. Values are stored as the
 * strings received and converted only when read. Counts parse to int with 0 as the fallback, and
 * flags become booleans by comparison with "1".
 */
package cn.com.dradafen.circle.bean;

import cn.com.dradafen.base.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class TopicCommentBean {
    private List<ListBean> list;
    private String total_page;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Parsed on each call with 0 as the fallback value, so an absent or non-numeric total_page
     * reads as 0.
     */
    public int getTotal_page() {
        return StringUtils.tryParseInt(total_page, 0);
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    /**
     * A top-level comment. It is Serializable both through itself and through its parent, and it
     * adds its reply list and reply count to the shared fields.
     */
    public static class ListBean extends BaseCommentBean implements Serializable {

        private List<CommentReplyBean> comment_reply;
        private String  puidheader, ctime_text;
        private String reply;

        public List<CommentReplyBean> getComment_reply() {
            return comment_reply;
        }

        /**
         * The reply count is stored as a string and read as 0 when it is missing or not a number.
         */
        public int getReply() {
            return StringUtils.tryParseInt(reply, 0);
        }

        public String getPuidheader() {
            return puidheader;
        }

        public String getCtime_text() {
            return ctime_text;
        }

        public void setComment_reply(List<CommentReplyBean> comment_reply) {
            this.comment_reply = comment_reply;
        }

        public void setCtime_text(String ctime_text) {
            this.ctime_text = ctime_text;
        }

        public void setPuidheader(String puidheader) {
            this.puidheader = puidheader;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        /**
         * One reply under a comment, also reused as the element type of TopicCommentReplyBean. It
         * keeps tpuid and tpuidname exactly as received.
         */
        public static class CommentReplyBean extends BaseCommentBean {

            private String tpuid, tpuidname;

            public String getTpuid() {
                return tpuid;
            }

            public String getTpuidname() {
                return tpuidname;
            }


            public void setTpuid(String tpuid) {
                this.tpuid = tpuid;
            }

            public void setTpuidname(String tpuidname) {
                this.tpuidname = tpuidname;
            }
        }
    }

    /**
     * Holds the fields common to comments and replies, each stored as the received string. Only
     * is_praise, is_self and praise are converted by their getters.
     */
    public static class BaseCommentBean implements Serializable {
        private String rid, is_praise, cid, content, role, tpl, puid, puidname, is_self, praise;


        public String getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }

        /**
         * True only when the stored value is exactly "1", so null, "0" or any other text gives
         * false. Because the constant comes first, a null field never throws.
         */
        public boolean getIs_praise() {
            return "1".equals(is_praise);
        }

        public boolean getIs_self() {
            return "1".equals(is_self);
        }

        /**
         * Same conversion as the other counts: 0 when praise is missing or not a number.
         */
        public int getPraise() {
            return StringUtils.tryParseInt(praise, 0);
        }

        public String getPuid() {
            return puid;
        }

        public String getPuidname() {
            return puidname;
        }

        public String getRid() {
            return rid;
        }

        public String getRole() {
            return role;
        }

        public String getTpl() {
            return tpl;
        }


        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_praise(String is_praise) {
            this.is_praise = is_praise;
        }

        public void setIs_self(String is_self) {
            this.is_self = is_self;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public void setPuid(String puid) {
            this.puid = puid;
        }

        public void setPuidname(String puidname) {
            this.puidname = puidname;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setTpl(String tpl) {
            this.tpl = tpl;
        }
    }
}
