package cn.com.dradafen.house.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A banner over a list: its picture and the page it opens (title and address).
 */
public class BannerData extends BaseBean {

    private String img;
    private String title;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
