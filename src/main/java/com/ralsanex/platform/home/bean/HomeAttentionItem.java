/*
 * A row for a multi-type list: getItemType returns the int set by setItemType, which is zero by
 * default. The nested enum maps string type keys to constants and falls back to the first constant
 * for any unknown key.
 */
package com.ralsanex.platform.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class HomeAttentionItem implements MultiItemEntity, Serializable {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType){
        this.itemType = itemType;
    }

    public enum HomeAttentionItemType{
        HOME_ATTENTION_TOP_RED("top"),//顶楼链接
        HOME_ATTENTION_COUPON("coupon"),//房源优惠
        HOME_ATTENTION_HOUSE_DYNAMIC_PIC("house_dynamic_pic"),//楼盘动态 有图
        HOME_ATTENTION_HOUSE_DYNAMIC_TEXT("house_dynamic_text"),//楼盘动态 无图
        HOME_ATTENTION_USER_DYNAMIC("user_dynamic"),//用户状态动态
        HOME_ATTENTION_ACTIVITY("activity"),//我关注的楼盘活动
        HOME_ATTENTION_HOUSE_PRICE("house_price"),//楼盘均价
        HOME_ATTENTION_LJH_PIC("ljh_pic"),//楼纪会 有图
        HOME_ATTENTION_LJH_TEXT("ljb_text"),//楼纪会 无图
        HOME_ATTENTION_HOUSE_TYPE("housetype"),//户型动态
        HOME_ATTENTION_ASK_PIC("ask_pic"),//有图问答
        HOME_ATTENTION_ASK_TEXT("ask_text"),//无图问答
        HOME_ATTENTION_NEW_ASK("new_ask");//新问答

        public String itemType;

        HomeAttentionItemType(String type){
            this.itemType = type;
        }

        /**
         * Scans the values in order and compares each stored key with type. Because equals is
         * called on the stored key, a null type does not throw. A null or unmatched type, for
         * example video, returns HOME_ATTENTION_TOP_RED rather than null, so callers need no null
         * check.
         */
        public static HomeAttentionItemType getItemType(String type){
            for (HomeAttentionItemType t : values()){
                if (t.itemType.equals(type))
                    return t;
            }
            return HOME_ATTENTION_TOP_RED;
        }
    }
}
