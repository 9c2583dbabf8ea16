/*
 * Carries a single string, the wish-list page address, which is null until it is set or
 * deserialized.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

/**
 * 心愿单入口：服务端返回的心愿单页面地址
 */
public class WishListData implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
