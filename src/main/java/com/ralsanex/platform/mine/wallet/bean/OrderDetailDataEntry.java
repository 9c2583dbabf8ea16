package com.ralsanex.platform.mine.wallet.bean;

/**
 * Wraps the order detail, which is null when the key is missing.
 */
public class OrderDetailDataEntry {

    public OrderDetailData entry;

}
