/*
 * Nested data holders for a comment response: entry, then comment block, then a list of comments,
 * each with its pictures and replies. Fields are read through getters only, except the two reply
 * splits. Those splits are transient, so Java serialization leaves them out, and they stay null
 * until something sets them.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A house's user comments (house/get_house_comment.json): the entry holds the comment block, whose
 * list holds the comments, each with its pictures and its replies (child_list). The comment list
 * screen splits the replies into the first three (priorChildList) and the rest
 * (secondaryChildList).
 */
public class HouseDetailCommentBean implements Serializable {

    /**
     * Top-level holder. getComment returns null when the response had no comment block.
     */
    public static class EntryBean implements Serializable {

        private CommentBean comment;

        public CommentBean getComment() {
            return comment;
        }

        public static class CommentBean implements Serializable {

            /**
             * getList may return null. Nothing here replaces a missing list with an empty one.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /** One comment. */
            public static class ListBean implements Serializable {

                private String review_id;
                private String username;
                private String content;
                private String createtime;
                /**
                 * Picture strings, as received.
                 */
                private List<String> image;
                /**
                 * The replies as received. The two split lists below are set separately and are
                 * not built from this list here.
                 */
                private List<ChildListBean> child_list;
                /**
                 * Being transient, the split lists are null again after Java deserialization and
                 * must be set again.
                 */
                private transient List<ChildListBean> priorChildList;
                private transient List<ChildListBean> secondaryChildList;

                public String getReview_id() {
                    return review_id;
                }

                public String getUsername() {
                    return username;
                }

                public String getContent() {
                    return content;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public List<String> getImage() {
                    return image;
                }

                public List<ChildListBean> getChild_list() {
                    return child_list;
                }

                public List<ChildListBean> getPriorChildList() {
                    return priorChildList;
                }

                public void setPriorChildList(List<ChildListBean> priorChildList) {
                    this.priorChildList = priorChildList;
                }

                public List<ChildListBean> getSecondaryChildList() {
                    return secondaryChildList;
                }

                public void setSecondaryChildList(List<ChildListBean> secondaryChildList) {
                    this.secondaryChildList = secondaryChildList;
                }

                /** One reply to a comment. */
                public static class ChildListBean implements Serializable {

                    /**
                     * A reply carries only the user name and the text.
                     */
                    private String username;
                    private String content;

                    public String getUsername() {
                        return username;
                    }

                    public String getContent() {
                        return content;
                    }
                }
            }
        }
    }
}
