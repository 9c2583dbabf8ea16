package com.ralsanex.mobile.pay.util;

import android.content.Context;

import com.ralsanex.mobile.pay.config.PayConstants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sets up the payment SDKs before a payment: registers the WeChat app id of the current payment,
 * when one is known.
 */
public class SdkInitializer {

    public static void init(Context context) {
        if (Validator.hasText(PayConstants.WX_APP_ID)) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp(PayConstants.WX_APP_ID);
        }
    }
}
