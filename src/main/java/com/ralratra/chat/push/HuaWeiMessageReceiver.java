/*
 * Receives HMS push callbacks: incoming messages and send confirmations are only logged, and each
 * non-empty new device token is registered. On a new token it reads the stored appId through
 * SharedPrefenceUtil, passes the token to ImInit's offline push when Constant.IS_USE_SZB_SDK is
 * on, and reports appId and token over HTTP. Both registrations are asynchronous and only log
 * their outcome.
 */
package com.ralratra.chat.push;

import android.text.TextUtils;
import android.util.Log;

import com.common.imsdk.ImInit;
import com.ralratra.chat.http.HttpRequestManager;
import com.ralratra.chat.http.ResponseCallback;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.utils.Constant;
import com.ralsanex.socket.util.LogUtil;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.tencent.imsdk.TIMCallBack;

public class HuaWeiMessageReceiver extends HmsMessageService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtil.e("hua wei onMessageReceived:" + remoteMessage.getData());
    }

    /**
     * 传输消息成功后回调
     *
     * @param msgId
     */
    @Override
    public void onMessageSent(String msgId) {
        // SDK消息发送成功时，触发此接口
        super.onMessageSent(msgId);
        LogUtil.e("hua wei onMessageSent:" + msgId);

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // appId comes back as "" if it was never stored, and is reported as is.
        String appId = SharedPrefenceUtil.getString("appId");
        Log.e("huaweipush", "huawei2 token:" + token);
        if (!TextUtils.isEmpty(token)) {
            Log.e("tx_appid", "huawei setOffLine tx id:" + Constant.HUAWEI_TX_APPID);
            if (Constant.IS_USE_SZB_SDK) {
                // Registers the token under Constant.HUAWEI_TX_APPID; an error is only logged with
                // its code and description.
                ImInit.setOfflinePushToken2(Constant.HUAWEI_TX_APPID, token, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("huaweipush", "huawei2: error:code:" + code + "msg:" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("huaweipush", "huawei2 push token onsuccess");
                    }
                });
            }
            // The HTTP report runs whether or not the ImInit registration is enabled or succeeds.
            HttpRequestManager.reportDeviceToken(appId, token, new ResponseCallback() {
                @Override
                public boolean onFailure(int errorCode, String errorMsg) {
                    // A failure is logged without its code or message, and no retry is made.
                    LogUtil.i("HuaWeiPush reportDeviceToken :Failure");
                    return false;
                }

                @Override
                public void onSuccess(int code, String msg) {
                    LogUtil.i("HuaWeiPush reportDeviceToken :success");
                }
            });
        }
    }

}
