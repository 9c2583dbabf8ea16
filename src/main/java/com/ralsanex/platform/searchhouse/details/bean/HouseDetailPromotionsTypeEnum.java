/*
 * Maps promotion type codes such as "equan" or "91" to constants, falling back to NONE for any
 * code that does not match.
 */
package com.ralsanex.platform.searchhouse.details.bean;

/**
 * 详情页优惠类型枚举
 */

public enum HouseDetailPromotionsTypeEnum {

    EQUAN("equan"),//E圈
    LOOKHOUSE("lookhouse"),//看房
    ZHUANCHE("zhuanche"),//专车
    NINETY_ONE("91"),
    YOUHUI("youhui"),//优惠
    WX("wx"),
    XINYUANDAN("xinyuandan"),
    NONE("");//没有该类型

    public String promotionsType;//优惠类型

    HouseDetailPromotionsTypeEnum(String promotionsType) {
        this.promotionsType = promotionsType;
    }

    /**
     * Scans values() in declaration order and matches codes exactly and case-sensitively, so
     * "equan" gives EQUAN while "EQUAN" or null gives NONE.
     */
    public static HouseDetailPromotionsTypeEnum getPromotionsByType(String promotionsType) {
        for (HouseDetailPromotionsTypeEnum hdpte : HouseDetailPromotionsTypeEnum.values()) {
            if (hdpte.promotionsType.equals(promotionsType)) {
                return hdpte;
            }
        }
        return NONE;
    }
}
