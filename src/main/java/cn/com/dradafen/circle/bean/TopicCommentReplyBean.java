/*
 * Holds one page of replies using the reply element type that top-level comments nest. The page
 * count is stored as a string and parsed to int on read, falling back to 0.
 */
package cn.com.dradafen.circle.bean;

import cn.com.dradafen.base.utils.StringUtils;

import java.util.List;

public class TopicCommentReplyBean {
    private List<TopicCommentBean.ListBean.CommentReplyBean> list;
    private String total_page;

    public List<TopicCommentBean.ListBean.CommentReplyBean> getList() {
        return list;
    }

    public int getTotal_page() {
        return StringUtils.tryParseInt(total_page, 0);
    }

    public void setList(List<TopicCommentBean.ListBean.CommentReplyBean> list) {
        this.list = list;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }
}
