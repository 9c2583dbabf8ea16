/*
 * A plain pair of id and title strings with no logic; the knowledge adapter reads only the title,
 * leaving the id to other callers.
 */
package cn.com.dradafen.home.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A house knowledge article in a list.
 */
public class KnowledgeBean extends BaseBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
