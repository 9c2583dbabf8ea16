package cn.com.dradafen.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * What a web page offers to share: its title and its text.
 */
public class ShareBean extends BaseBean {

    private String title;
    private String content;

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
}
