/*
 * Holds one album picture: a picture address and its caption, both kept as plain strings that stay
 * null until their setters run, with no checking or formatting done here.
 */
package cn.com.dradafen.circle.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A picture of an agent's album with its caption.
 */
public class PersonalShopAlbumBean extends BaseBean {

    private String url;
    private String introduction;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
