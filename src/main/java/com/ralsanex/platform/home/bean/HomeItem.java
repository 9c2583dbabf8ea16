package com.ralsanex.platform.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One section of the new-house home list (districts, buy-house lists, banner, discounts, brands,
 * hot actions, recommendations); its item type picks the section's layout.
 */
public class HomeItem implements MultiItemEntity, Serializable {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
