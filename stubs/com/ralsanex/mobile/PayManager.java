/* Plain stand-in for the billing service behind the pay screens (com.ralsanex.mobile.PayManager, the pay server and the
   Alipay/WeChat/UnionPay SDKs), which cannot be had here: it offers the channels the caller names, and every payment
   ends unpaid. */
package com.ralsanex.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralsanex.mobile.pay.callback.PayChannelCallback;
import com.ralsanex.mobile.pay.callback.PayErrorCallback;
import com.ralsanex.mobile.pay.callback.PayResultCallback;
import com.ralsanex.mobile.pay.model.Channel;
import com.ralsanex.mobile.pay.model.PayOrder;
import com.ralsanex.mobile.pay.model.PayType;
import com.ralsanex.mobile.pay.model.wechat.WxPayOrder;

import java.util.ArrayList;
import java.util.List;

public class PayManager {
    private static final String[][] CHANNELS = {
            {"weixin", "微信支付"}, {"alipay", "支付宝"}, {"chinapay", "银联支付"}};
    static final String UNPAID = "支付服务不可用，订单未支付";
    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    /**
     * The order for payType with the channels named in channelsData ("weixin|alipay"), or all
     * channels when it names none; fails without an order.
     */
    public void requestPayChannels(Context context, PayType payType, String channelsData, PayChannelCallback callback) {
        if (payType == null) {
            callback.onFailure("no order");
            return;
        }
        List<Channel> channels = new ArrayList<>();
        for (String[] channel : CHANNELS) {
            if (channelsData == null || channelsData.isEmpty()
                    || ("|" + channelsData + "|").contains("|" + channel[0] + "|")) {
                channels.add(new Channel(channel[0], channel[1]));
            }
        }
        if (channels.isEmpty()) {
            callback.onFailure("no channel");
            return;
        }
        PayOrder order = new PayOrder();
        order.setPartnerId(payType.getPayId());
        order.setPartnerOrderSn(payType.getSerialSn());
        order.setChannels(channels);
        callback.onSuccess(order);
    }

    public void submitPayment(Context context, PayType payType, PayErrorCallback callback) {
        callback.onError(UNPAID);
    }

    public void queryPayStatus(Context context, PayType payType, PayResultCallback callback) {
        callback.onFailure(UNPAID);
    }

    public void payByAlipay(Activity activity, String payData) {
        failed(activity);
    }

    public void payByWeChat(Context context, WxPayOrder order) {
        failed(context);
    }

    private void failed(Context context) {
        Intent intent = new Intent("pay_inner_failed");
        intent.putExtra("pay_error_message", UNPAID);
        context.sendBroadcast(intent);
    }
}
