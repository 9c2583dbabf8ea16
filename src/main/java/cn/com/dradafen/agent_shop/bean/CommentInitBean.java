/*
 * Describes how the comment dialog starts and which tags it offers. The top-level object holds the
 * defaults and a list of CommentTag groups, and each group ties one mark to its list of Tag
 * entries. Every member is a plain getter or setter, so finding the tags for a given mark is left
 * to the caller.
 */
package cn.com.dradafen.agent_shop.bean;

import java.util.List;

import cn.com.dradafen.bean.BaseBean;

/**
 * The settings of the agent-comment dialog: the star mark it starts at, whether the comment is
 * anonymous by default, the longest text, and for each mark the tags that can be picked.
 */
public class CommentInitBean extends BaseBean {

    private float defaultmark;
    private String defaultanyone;
    /**
     * The longest text allowed, held as an int count; this class does not enforce the limit.
     */
    private int commentleng;
    /**
     * One entry per mark; the field is null until a list is set.
     */
    private List<CommentTag> commenttaglist;

    public float getDefaultmark() {
        return defaultmark;
    }

    public void setDefaultmark(float defaultmark) {
        this.defaultmark = defaultmark;
    }

    public String getDefaultanyone() {
        return defaultanyone;
    }

    public void setDefaultanyone(String defaultanyone) {
        this.defaultanyone = defaultanyone;
    }

    public int getCommentleng() {
        return commentleng;
    }

    public void setCommentleng(int commentleng) {
        this.commentleng = commentleng;
    }

    public List<CommentTag> getCommenttaglist() {
        return commenttaglist;
    }

    public void setCommenttaglist(List<CommentTag> commenttaglist) {
        this.commenttaglist = commenttaglist;
    }

    /**
     * Pairs one star mark with the tags offered at that mark.
     */
    public static class CommentTag extends BaseBean {
        private float mark;
        private List<Tag> tags;

        public float getMark() {
            return mark;
        }

        public void setMark(float mark) {
            this.mark = mark;
        }

        public List<Tag> getTags() {
            return tags;
        }

        public void setTags(List<Tag> tags) {
            this.tags = tags;
        }
    }

    /**
     * A selectable tag whose name and value are both strings, kept separately.
     */
    public static class Tag extends BaseBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
