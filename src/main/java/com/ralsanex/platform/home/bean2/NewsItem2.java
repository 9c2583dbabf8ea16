/*
 * Holds one news entry for a multi-type list. getItemType passes type and pic to
 * NewsType.resolveType, which returns 1 for any input, so every entry reports the same view type.
 */
package com.ralsanex.platform.home.bean2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class NewsItem2 implements MultiItemEntity, Serializable {
    public String newsid;
    public String date;
    public String title;
    public String pic;
    public String type;
    public String url;
    public String imp_url;
    public String imp_url_leju;
    public String author;
    public String city;

    @Override
    public int getItemType() {
        return NewsType.resolveType(type, pic);
    }
}
