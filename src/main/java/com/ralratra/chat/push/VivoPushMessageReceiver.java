/*
 * Handles vivo push SDK callbacks. A tapped notification is copied into a PushMessageEntity and
 * sent as an ordered broadcast with action ACTION_RECEIVE_NOTIFY_MSG, "pushFrom" 3 and the app's
 * push permission. A new registration id is passed to the IM SDK's offline push when
 * Constant.IS_USE_SZB_SDK is set, and reported to the app server with the stored appId. Unlike the
 * registration callbacks in the Xiaomi and OPPO classes, onReceiveRegId has no status check and
 * reports every id it is given.
 */
package com.ralratra.chat.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.common.imsdk.ImInit;
import com.ralratra.chat.bean.PushMessageEntity;
import com.ralratra.chat.http.HttpRequestManager;
import com.ralratra.chat.http.ResponseCallback;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.utils.Constant;
import com.ralsanex.socket.util.LogUtil;
import com.tencent.imsdk.TIMCallBack;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {

    @SuppressLint("WrongConstant")
    private void pareMsg(Context context, UPSNotificationMessage msg, String action) {

        try {

            PushMessageEntity entity = new PushMessageEntity();
            entity.content = msg.getContent();
            entity.ext = (String) msg.getParams().get("ext");
            entity.msgId = msg.getMsgId() + "";
            entity.title = msg.getTitle();
            // createTime is the local time in milliseconds when this runs, not a time read from
            // the message.
            entity.createTime = System.currentTimeMillis();
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("data", entity);
            // 3 is the same value as Constant.VIVO_PUSH.
            intent.putExtra("pushFrom", 3);
            // 0x01000000: hidden FLAG_RECEIVER_INCLUDE_BACKGROUND
            intent.addFlags(16777216);
            context.sendOrderedBroadcast(intent, Constant.permission);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // the SDK's tapped-notification callback, which hands the push on (nothing called pareMsg)
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        pareMsg(context, msg, Constant.IntentUrl.ACTION_RECEIVE_NOTIFY_MSG);
    }

    /**
     * 接收 RegToken
     */
    @Override
    public void onReceiveRegId(Context context, String regID) {
        LogUtil.e("vivo regID:" + regID);
        // The appId read from preferences under Constant.APPID goes to the server with the id,
        // while the IM SDK step below uses VIVO_TX_APPID instead.
        String appId = SharedPrefenceUtil.getString(Constant.APPID);
        //上报token
        Log.e("tx_appid", "vivo setOffLine tx id:" + Constant.VIVO_TX_APPID);
        if (Constant.IS_USE_SZB_SDK) {

            ImInit.setOfflinePushToken2(Constant.VIVO_TX_APPID, regID, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Log.e("vivo", "push token code:" + code + "msg:" + desc);
                }

                @Override
                public void onSuccess() {
                    Log.e("vivo", "push token success");
                }
            });
        }

        // Runs whether or not the IM SDK step ran; failure and success are only logged.
        HttpRequestManager.reportDeviceToken(appId, regID, new ResponseCallback() {
            @Override
            public boolean onFailure(int code, String desc) {
                LogUtil.i("VivoPush reportDeviceToken is called: failed ..." + desc);
                return false;
            }

            @Override
            public void onSuccess(int code, String desc) {
                LogUtil.i("VivoPush reportDeviceToken is called: success");
            }
        });

    }


}
