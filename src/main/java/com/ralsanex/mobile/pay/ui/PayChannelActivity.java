/*
 * Lists the payment channels for an order and drives a payment through the channel the user picks.
 * On create it registers a receiver for the internal pay_inner_* broadcasts, builds the views,
 * reads the pay type, channel data and amount from the intent, and asks PayManager for the order's
 * channels. Tapping a channel submits a payment, and the reply's pay_type picks the ALIPAY,
 * CHINAPAY or WECHAT launch path. Result broadcasts from those paths become the success or failure
 * screen, a status query or a cancel toast, until onDestroy unregisters the receiver.
 */
package com.ralsanex.mobile.pay.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.mobile.PayManager;
import com.ralsanex.mobile.pay.R;
import com.ralsanex.mobile.pay.adapter.ChannelAdapter;
import com.ralsanex.mobile.pay.callback.PayChannelCallback;
import com.ralsanex.mobile.pay.callback.PayErrorCallback;
import com.ralsanex.mobile.pay.callback.PayResultCallback;
import com.ralsanex.mobile.pay.config.PayConstants;
import com.ralsanex.mobile.pay.model.PayOrder;
import com.ralsanex.mobile.pay.model.PayType;
import com.ralsanex.mobile.pay.model.wechat.WxPayOrder;
import com.ralsanex.mobile.pay.util.ActivityHelper;
import com.ralsanex.mobile.pay.util.DeviceUtils;
import com.ralsanex.mobile.pay.util.LoadingDialog;
import com.ralsanex.mobile.pay.util.PayUtils;
import com.ralsanex.mobile.pay.util.SdkInitializer;
import com.ralsanex.mobile.pay.util.TitleBarHelper;
import com.ralsanex.mobile.pay.util.Validator;
import com.ralsanex.mobile.pay.view.PayDialogs;
import com.ralsanex.mobile.pay.view.PayLoadLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 选择支付渠道页
 * <p>
 */
public class PayChannelActivity extends PayBaseActivity {
    /**
     * payType is the order identity taken from the intent and reused on retry.
     */
    private PayType payType;
    /**
     * Holds the last successful channel reply. It stays null until that reply arrives, and item
     * clicks do nothing while it is null.
     */
    private PayOrder payOrder;
    private String channelsData;
    private ListView channelList;
    private LinearLayout contentLayout;
    private ChannelAdapter channelAdapter;
    private TextView amountText;
    private PayLoadLayout loadLayout;
    private IntentFilter resultFilter;
    private PayResultReceiver resultReceiver;
    private LoadingDialog loadingDialog;
    /**
     * Set only on the CHINAPAY path from the submit reply's partner_id and partner_order_sn; the
     * unknown-result handler queries the status with it.
     */
    private PayType chinaPayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_channel);
        // Same SdkInitializer.init that PayApplication calls, run here before any PayManager
        // request this screen makes.
        SdkInitializer.init(getApplicationContext());
        // Registered before any request starts, so results broadcast by the screens launched from
        // here reach it while this activity lives.
        registerResultReceiver();
        initViews();
        setListeners();
        // Runs last because it writes amountText and starts a request that uses loadLayout, both
        // of which initViews sets.
        readIntentExtras();
    }

    /**
     * 注册支付结束广播
     */
    private void registerResultReceiver() {
        resultFilter = new IntentFilter();
        resultFilter.addAction("pay_inner_success");
        resultFilter.addAction("pay_inner_failed");
        resultFilter.addAction("pay_inner_china_pay_unknown");
        resultFilter.addAction("pay_inner_by_user_cancel");
        resultReceiver = new PayResultReceiver();
        registerReceiver(resultReceiver, resultFilter);
    }

    /**
     * 取出bundle数据
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // getExtras is used without a null check, so the launching intent must carry extras, and
        // pay_type_data must hold a Parcelable PayType.
        payType = bundle.getParcelable("pay_type_data");
        channelsData = getIntent().getStringExtra("pay_channels");
        // Shown as Java's default double text: 12.5 appears as 12.5, 10 as 10.0, and a missing
        // extra as 0.0.
        amountText.setText(getIntent().getDoubleExtra("order_amount", 0.0d) + "");
        requestPayChannels(payType, channelsData);
    }

    /**
     * 获取支付渠道
     */
    private void requestPayChannels(PayType payType, String channelsData) {
        loadLayout.showLoading(contentLayout);
        // Both callbacks post their view changes through runOnUiThread, so they work on whichever
        // thread PayManager calls them.
        PayManager.getInstance().requestPayChannels(appContext, payType, channelsData, new PayChannelCallback() {
            @Override
            public void onSuccess(final PayOrder order) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadLayout.hideLayout(contentLayout);
                        payOrder = order;
                        // payOrder is stored even when it is null or has no channels. The adapter
                        // is refilled only when channels exist, so an empty reply leaves the list
                        // as it was.
                        if (order != null && Validator.hasItems(order.getChannels())) {
                            channelAdapter.setChannels(order.getChannels());
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 显示错误布局
                        loadLayout.showError(contentLayout);
                    }
                });
            }
        });
    }

    private void initViews() {
        TitleBarHelper.setupBackButton(activity, true);
        TitleBarHelper.setTitle(activity, R.string.p_choice_pay_channel);
        channelList = PayUtils.findView(activity, R.id.lv_pay_channel);
        loadLayout = PayUtils.findView(activity, R.id.load_layout);
        amountText = PayUtils.findView(activity, R.id.tv_order_amount);
        contentLayout = PayUtils.findView(activity, R.id.ll_content);
        channelAdapter = new ChannelAdapter(appContext, null);
        channelList.setAdapter(channelAdapter);
    }

    private void setListeners() {
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state, then repeats the same request 300 ms later with
                // the payType and channelsData kept from the intent.
                loadLayout.showLoading();
                PayUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPayChannels(payType, channelsData);
                    }
                }, 300);
            }
        });

        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes payOrder's channel list, which is the same list handed to the
                // adapter.
                if (payOrder == null) return;
                String channelCode = payOrder.getChannels().get(position).getChannelCode();
                // A new PayType carries the order identity from the reply, this device's ID and
                // the chosen channel code; the local name hides the payType field.
                PayType payType = new PayType();
                payType.setPartnerId(payOrder.getPartnerId());
                payType.setPartnerOrderSn(payOrder.getPartnerOrderSn());
                payType.setDeviceId(DeviceUtils.getDeviceId(PayChannelActivity.this));
                payType.setChannelCode(channelCode);
                PayManager.getInstance().submitPayment(appContext, payType, new PayErrorCallback() {
                    @Override
                    public void onSuccess(String payResult) {
                        // An empty reply does nothing, and text that is not JSON shows the
                        // parser's message as a toast through onError.
                        if (Validator.isEmpty(payResult)) return;
                        JSONObject json = null;
                        try {
                            json = new JSONObject(payResult);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e.getMessage());
                            return;
                        }
                        if (Validator.isNull(json)) return;
                        // Here payType is the String read from the reply, not the field.
                        String payType = json.optString("pay_type");
                        launchPayment(json, payType);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Toast.makeText(appContext, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 是否安装微信客户端
     */
    public boolean isWeChatInstalled(Context context) {
        //判断是否安装了微信客户端
        IWXAPI api = WXAPIFactory.createWXAPI(context, "");
        // Reports whether the client app is installed on this device, as the IWXAPI sees it.
        return api.isWXAppInstalled();
    }

    /**
     * 根据支付渠道调起支付接口
     */
    private void launchPayment(JSONObject payResult, String payType) {
        // fromName maps the reply's pay_type text to a PayChannel constant, and the switch handles
        // ALIPAY, CHINAPAY and WECHAT.
        PayConstants.PayChannel payConstant = PayConstants.PayChannel.fromName(payType);
        switch (payConstant) {
            case ALIPAY:
                // For ALIPAY, pay_data is handed over as an opaque string, and nothing happens
                // when it is blank.
                String aliPayData = payResult.optString("pay_data");
                if (Validator.hasText(aliPayData)) {
                    PayManager.getInstance().payByAlipay(activity, aliPayData);
                }
                break;
            case CHINAPAY:
                String chinaPayData = payResult.optString("pay_data");
                // chinaPayType is replaced before pay_data is checked, so it names this order even
                // when the page is not opened.
                chinaPayType = new PayType();
                chinaPayType.setPartnerId(payResult.optString("partner_id"));
                chinaPayType.setPartnerOrderSn(payResult.optString("partner_order_sn"));
                if (Validator.hasText(chinaPayData)) {
                    // ChinaPayActivity reports back only through the pay_inner_* broadcasts that
                    // PayResultReceiver handles.
                    Intent intent = new Intent(activity, ChinaPayActivity.class);
                    intent.putExtra("pay_data", chinaPayData);
                    ActivityHelper.launch(intent, activity);
                }
                break;
            case WECHAT:
                boolean isInstalled = isWeChatInstalled(activity);
                if (!isInstalled) {
                    // The dialog is posted to the UI thread because this code runs from the
                    // submitPayment callback; the payment stops here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new PayDialogs.PayDialogBuilder(activity)
                                    .setMessage(R.string.p_please_install_wxapp)
                                    .setPositiveButton(R.string.p_confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                        }
                    });
                    return;
                }
                JSONObject payData = null;
                try {
                    // For WECHAT, pay_data is itself JSON text. If it does not parse, payData
                    // stays null and no payment starts.
                    payData = new JSONObject(payResult.optString("pay_data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (Validator.notNull(payData)) {
                    WxPayOrder wxPayOrder = new WxPayOrder();
                    wxPayOrder.setAppId(payData.optString("appid"));
                    wxPayOrder.setPartnerId(payData.optString("partnerid"));
                    wxPayOrder.setPackageValue(payData.optString("package"));
                    wxPayOrder.setNonceStr(payData.optString("noncestr"));
                    wxPayOrder.setTimeStamp(payData.optString("timestamp"));
                    wxPayOrder.setPrepayId(payData.optString("prepayid"));
                    wxPayOrder.setSign(payData.optString("sign"));
                    // Overwrites the shared static that WeXinAppRegister reads, so a later
                    // registration uses this order's app ID.
                    PayConstants.WX_APP_ID = wxPayOrder.getAppId();
                    PayManager.getInstance().payByWeChat(appContext, wxPayOrder);
                }

                break;
        }
    }

    private class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent resultIntent) {
            // Intents without an action are dropped before the switch.
            if (resultIntent == null || resultIntent.getAction() == null) return;
            String action = resultIntent.getAction();
            if (!Validator.hasText(action)) return;
            switch (action) {
                case "pay_inner_success":
                    Intent successIntent = new Intent(context, PaySuccessActivity.class);
                    ActivityHelper.launch(successIntent, activity);
                    // Only success closes this screen. A failure opens PayFailedActivity on top,
                    // and its button finishes back to this list so another channel can be tried.
                    finish();
                    break;
                case "pay_inner_failed":
                    Intent failedIntent = new Intent(context, PayFailedActivity.class);
                    failedIntent.putExtra("pay_error_message",
                            resultIntent.getStringExtra("pay_error_message"));
                    ActivityHelper.launch(failedIntent, activity);
                    break;
                case "pay_inner_china_pay_unknown":
                    // The dialog is created once and reused for later unknown results. Both query
                    // outcomes dismiss it, and onDestroy dismisses it again.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(activity);
                    }
                    loadingDialog.show(R.string.p_loading);
                    PayManager.getInstance().queryPayStatus(appContext, chinaPayType,
                            new PayResultCallback() {
                                @Override
                                public void onSuccess() {
                                    loadingDialog.dismiss();
                                    // A confirmed payment comes back into this receiver as
                                    // pay_inner_success, opening the success screen and finishing.
                                    // A failed query only hides the dialog and leaves the list
                                    // open.
                                    sendBroadcast(new Intent("pay_inner_success"));
                                }

                                @Override
                                public void onFailure(String message) {
                                    loadingDialog.dismiss();
                                }
                            });
                    break;
                case "pay_inner_by_user_cancel":
                    Toast.makeText(context, R.string.p_pay_user_cancel, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; after this, pay_inner_* broadcasts no longer
        // reach the activity.
        unregisterReceiver(resultReceiver);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
