/*
 * Registers PayConstants.WX_APP_ID with an IWXAPI built from the receiving context whenever any
 * broadcast arrives. Nothing is registered while that shared static has no text.
 * PayChannelActivity assigns it before starting a WECHAT payment.
 */
package com.ralsanex.mobile.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsanex.mobile.pay.config.PayConstants;
import com.ralsanex.mobile.pay.util.Validator;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p>
 * 接收并注册微信APP ID的广播
 * <p>
 */
public class WeXinAppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // WX_APP_ID is a mutable static, so the ID registered is whichever value was last written.
        if (Validator.hasText(PayConstants.WX_APP_ID)) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp(PayConstants.WX_APP_ID);
        }
    }
}
