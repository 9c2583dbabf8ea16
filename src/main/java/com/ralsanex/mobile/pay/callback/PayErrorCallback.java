package com.ralsanex.mobile.pay.callback;

/**
 * Answer of PayManager.submitPayment: the payment's JSON (pay_type, pay_data, partner_id,
 * partner_order_sn), or an error message to show.
 */
public interface PayErrorCallback {
    void onSuccess(String payResult);

    void onError(String errorMessage);
}
