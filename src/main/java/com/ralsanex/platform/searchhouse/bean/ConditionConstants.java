/*
 * Defines three enums of filter condition groups: one for transaction records, one for new houses
 * and one for second-hand houses. Each constant pairs a transferValue key with a display label and
 * an int kept as drawableId. Each enum maps a key back to its constant by a linear search over
 * values().
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class ConditionConstants implements Serializable {

    public enum TransConditionGroup {
        NONE("", "", -1),
        TRANS_RECENTLY("date", "最近", 2131232436),
        TRANS_TYPE("type", "类型", 2131232440),
        TRANS_STATUS("status", "状态", 2131232439),

        FREEZE_RECENTLY("date", "最近", 2131232439),
        FREEZE_OPERATE("type", "操作", 2131232439);

        /**
         * These fields are public and not final, so assigning one changes every later lookup
         * against that constant.
         */
        public String transferValue;
        public String displayName;
        public int drawableId;

        TransConditionGroup(String mTransferValue, String mDisplayName, int mDrawableId) {
            this.transferValue = mTransferValue;
            this.displayName = mDisplayName;
            this.drawableId = mDrawableId;
        }

        /**
         * Returns the first declared match, comparing case-sensitively, or NONE. TRANS_RECENTLY
         * and FREEZE_RECENTLY share "date", and TRANS_TYPE and FREEZE_OPERATE share "type". So
         * those keys yield the TRANS constants, and the FREEZE ones are never returned. A null key
         * matches nothing and gives NONE; "" matches NONE itself.
         */
        public static TransConditionGroup getConditionGroupByTransferValue(String transferValue) {
            for (TransConditionGroup group : TransConditionGroup.values()) {
                if (group.transferValue.equals(transferValue)) {
                    return group;
                }
            }
            return NONE;
        }

    }

    /**
     * Keys belong to one enum: area is "mianji" here but "area" in the second-hand enum, so a key
     * must be looked up in the enum it came from.
     */
    public enum NewHouseConditionsGroup {
        NONE("", "", 0),
        DISTRICT("district", "区域", 0),
        SUBWAY("subway", "地铁", 0),
        DISTANCE("distance", "附近", 0),
        PRICE_RANGE("pricerange", "单价", 0),
        TOTAL_RANGE("totalrange", "总价", 0),

        SALE_STATE("salestate", "销售状态", 2131232374),
        CIRCLE_LOCATION("circlelocation", "环线", 2131232172),
        AREA("mianji", "面积", 2131232174),
        HOME_TYPE("hometype", "物业类型", 2131232252),
        HOME_TAG("tags_id", "楼盘特色", 2131232251),
        PROJECT_STATUS("project_ext_status", "楼盘时刻", 2131232251),
        SERVICE("service", "看房服务", 2131232263);

        public String transferValue;
        public String displayName;
        public int drawableId;

        NewHouseConditionsGroup(String mTransferValue, String mDisplayName, int mDrawableId) {
            this.transferValue = mTransferValue;
            this.displayName = mDisplayName;
            this.drawableId = mDrawableId;
        }

        /**
         * Every key in this enum is distinct, so each maps to exactly one constant; unknown or
         * null keys give NONE.
         */
        public static NewHouseConditionsGroup getConditionGroupByTransferValue(String transferValue) {
            for (NewHouseConditionsGroup group : NewHouseConditionsGroup.values()) {
                if (group.transferValue.equals(transferValue)) {
                    return group;
                }
            }
            return NONE;
        }
    }

    public enum SecondHandHouseConditionGroup {
        NONE("", "", -1),
        AREA("area", "面积", 2131232383),
        TYPE("pptype", "类型", 2131232389),
        DIRECT("direct", "朝向", 2131232385),
        TOTAL_FLOOR("totalfloor", "楼层", 2131232387),

        FITMENT("fitment", "装修", 2131232386),
        COMPLETE_DATE("completedate", "房龄", 2131232384);

        public String transferValue;
        public String displayName;
        public int drawableId;

        SecondHandHouseConditionGroup(String mTransferValue, String mDisplayName, int mDrawableId) {
            this.transferValue = mTransferValue;
            this.displayName = mDisplayName;
            this.drawableId = mDrawableId;
        }

        public static SecondHandHouseConditionGroup getConditionGroupByTransferValue(String transferValue) {
            for (SecondHandHouseConditionGroup group : SecondHandHouseConditionGroup.values()) {
                if (group.transferValue.equals(transferValue)) {
                    return group;
                }
            }
            return NONE;
        }
    }
}
