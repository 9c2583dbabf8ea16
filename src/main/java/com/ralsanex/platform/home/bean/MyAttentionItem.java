/*
 * Carries one row of a multi-type list along with two lists, attention beans and HotAttentionItem
 * values, both null until assigned. getItemType reports the stored type, which stays 0
 * (ITEM_TYPE1) until setItemType changes it.
 */
package com.ralsanex.platform.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的关注adapter数据item bean
 */
public class MyAttentionItem implements MultiItemEntity, Serializable {
    public static final int ITEM_TYPE1 = 0;
    public static final int ITEM_TYPE2 = 1;
    private int itemType;

    public List<IndexAttentionEntry.AttentionBean> list;
    public List<HotAttentionItem> hotList;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Accepts any int; it is not checked against ITEM_TYPE1 or ITEM_TYPE2.
     */
    public void setItemType(int type) {
        itemType = type;
    }
}
