/*
 * Holds one page of topics with the list left as a raw JSON string, which FeedListFragment passes
 * to BaseDataUtils.jsonToList. total_page parses to int with fallback 0.
 */
package cn.com.dradafen.circle.bean;

import cn.com.dradafen.base.utils.StringUtils;

public class TopicListBean {

    private String total_page;
    private String list;

    public int getTotal_page() {
        return StringUtils.tryParseInt(total_page, 0);
    }

    public String getList() {
        return list;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public void setList(String list) {
        this.list = list;
    }
}
