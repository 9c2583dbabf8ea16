package com.ralsanex.platform.searchhouse.ui;

/**
 * Chooses the isChat flag and the follow-up handling in the subscribe callback.
 */
public enum NewHouseDetailInfoActivity$SubscriptionType {
    DIRECT_SUBSCRIPTION,//直接收藏(订阅）
    ASK_SUBSCRIPTION,//从问TA入口收藏
}
