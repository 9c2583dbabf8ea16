/*
 * A HomeItem holding BuyHouseItem rows. Each row carries two independent int codes, an item type
 * for the multi-item list and a tag type, and each has constants 1 and 2.
 */
package com.ralsanex.platform.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeBuyHouseItem extends HomeItem implements Serializable{

    public List<BuyHouseItem> list;

    public static class BuyHouseItem implements MultiItemEntity, Serializable{
        public final static int BUYHOUSE_TYPE1 = 1;
        public final static int BUYHOUSE_TYPE2 = 2;
        public final static int tag_jjkp = 1;
        public final static int tag_yhxf = 2;

        /**
         * Both codes stay at 0, which matches none of the constants, until their setters run.
         * item1 and item2 let a row hold two further rows of the same type.
         */
        private int itemType;
        private int tagType;
        public boolean isGroupFirst =false;
        public BuyHouseItem item1;
        public BuyHouseItem item2;

        @Override
        public int getItemType() {
            return itemType;
        }

        public int getTagType() {
            return tagType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setTagType(int tagType){
            this.tagType = tagType;
        }
    }
}
