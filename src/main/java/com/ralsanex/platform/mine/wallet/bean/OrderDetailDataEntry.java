/*
 * Wrapper that holds one OrderDetailData under entry; entry is null when the key is absent.
 */
package com.ralsanex.platform.mine.wallet.bean;

import com.ralsanex.platform.wallet.bean.OrderDetailData;

public class OrderDetailDataEntry {

    public OrderDetailData entry;

}
