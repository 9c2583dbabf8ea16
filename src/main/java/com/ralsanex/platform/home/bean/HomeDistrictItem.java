/*
 * A HomeItem holding DistrictItem rows. DistrictItem is also the base class for the district entry
 * beans, which inherit its item type.
 */
package com.ralsanex.platform.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeDistrictItem extends HomeItem implements Serializable {

    public List<DistrictItem> list;

    public static class DistrictItem implements MultiItemEntity, Serializable{
        public static final int DISTRICT_TYPE1 = 1;
        public static final int DISTRICT_TYPE2 = 2;
        public static final int DISTRICT_TYPE3 = 3;
        public static final int DISTRICT_TYPE4 = 4;
        public static final int DISTRICT_TYPE5 = 5;
        public static final int DISTRICT_TYPE6 = 6;

        /**
         * Stays at 0, outside the constants 1 to 6, until setItemType is called; getItemType
         * reports this value to the multi-item list.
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
