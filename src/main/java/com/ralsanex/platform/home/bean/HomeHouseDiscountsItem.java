/*
 * A HomeItem holding HouseDiscountsItem rows, plus a lunbo list whose element type comes from
 * ShowIndexEntry instead of being declared here.
 */
package com.ralsanex.platform.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeHouseDiscountsItem extends HomeItem implements Serializable {

    public List<HouseDiscountsItem> list;

    public List<ShowIndexEntry.HomeNewHouseBean.LunboBean> lunbo;

    public static class HouseDiscountsItem implements MultiItemEntity, Serializable{
        public static final int DISCOUNTS_TYPE1 = 1;
        public static final int DISCOUNTS_TYPE2 = 2;
        public static final int DISCOUNTS_TYPE3 = 3;
        public static final int DISCOUNTS_TYPE4 = 4;
        public static final int DISCOUNTS_TYPE5 = 5;


        /**
         * Stays at 0, which is none of the constants 1 to 5, until setItemType sets it.
         */
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
