package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

/**
 * What a screen offers to share: title, text and the page link.
 */
public class ShareBean implements Serializable {

    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
