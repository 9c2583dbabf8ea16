package com.ralsanex.mobile.pay.callback;

import com.ralsanex.mobile.pay.model.PayOrder;

/**
 * Answer of PayManager.requestPayChannels: the order with the channels it can be paid by, or a
 * failure message.
 */
public interface PayChannelCallback {
    void onSuccess(PayOrder order);

    void onFailure(String message);
}
