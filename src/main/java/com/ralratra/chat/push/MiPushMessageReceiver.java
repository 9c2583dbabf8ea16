/*
 * Turns MiPush SDK callbacks into app events. Clicked notifications and pass-through messages are
 * copied into a PushMessageEntity by pareMsg and sent again as an ordered broadcast under the
 * app's push permission. Pass-through messages are acknowledged to EIMManager first. A successful
 * registration result hands the token to the IM SDK's offline push when Constant.IS_USE_SZB_SDK is
 * set, and to the app server through HttpRequestManager. The other callbacks only log, and every
 * broadcast carries the entity under "data" and the value 1 under "pushFrom".
 */
package com.ralratra.chat.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.common.imsdk.ImInit;
import com.ralratra.chat.EIMManager;
import com.ralratra.chat.bean.PushMessageEntity;
import com.ralratra.chat.http.HttpRequestManager;
import com.ralratra.chat.http.ResponseCallback;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.utils.Constant;
import com.ralsanex.socket.util.LogUtil;
import com.tencent.imsdk.TIMCallBack;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class MiPushMessageReceiver extends PushMessageReceiver {

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        SimpleDateFormat df = new SimpleDateFormat("MM-dd hh:mm:ss");
        return df.format(new Date());
    }

    @SuppressLint("WrongConstant")
    private void pareMsg(Context context, MiPushMessage message, String action) {
        try {
            LogUtil.e("mi-push-action:" + message.toString());

            PushMessageEntity entity = new PushMessageEntity();
            entity.alias = message.getAlias();
            entity.category = message.getCategory();
            entity.content = message.getContent();
            entity.description = message.getDescription();
            entity.topic = message.getTopic();
            entity.title = message.getTitle();
            entity.userAccount = message.getUserAccount();
            // The numeric notify id and pass-through flag are stored as strings by concatenation,
            // so 3 becomes "3".
            entity.notifyId = message.getNotifyId() + "";
            entity.passThrough = message.getPassThrough() + "";
            // Two payload layouts are accepted. Either ext, msgId and createTime sit directly in
            // the extras map, or the extras "ext" value is itself a JSON object holding those
            // three fields, which is parsed here.
            if (message.getExtra().containsKey("createTime")) {
                entity.ext = message.getExtra().get("ext");
                entity.msgId = message.getExtra().get("msgId");
                entity.createTime = Long.parseLong(message.getExtra().get("createTime"));
            } else {
                String msg = message.getExtra().get("ext");
                JSONObject jsonObject = new JSONObject(msg);
                // optString does not throw on a missing key, but Long.parseLong throws on a
                // non-numeric result. That lands in the catch block without a broadcast.
                entity.createTime = Long.parseLong(jsonObject.optString("createTime"));
                entity.ext = jsonObject.optString("ext");
                entity.msgId = jsonObject.optString("msgId");
            }
            LogUtil.e("mi-push-action:" + action);
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("data", entity);
            // 1 is the same value as Constant.XIAOMI_PUSH.
            intent.putExtra("pushFrom", 1);
            LogUtil.e("receive permission:" + Constant.permission);
            // 0x01000000: hidden FLAG_RECEIVER_INCLUDE_BACKGROUND
            intent.addFlags(16777216);
            // Ordered delivery hands the intent to receivers one at a time, and only receivers
            // holding Constant.permission get it.
            context.sendOrderedBroadcast(intent, Constant.permission);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtil.i("XiaoMiPush onCommandResult is called: " + message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtil.i("XiaoMiPush onNotificationMessageArrived is called: " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {

        // Clicked notifications go out as ACTION_RECEIVE_NOTIFY_MSG, while pass-through messages
        // below use ACTION_RECEIVE_PUSH.
        pareMsg(context, message, Constant.IntentUrl.ACTION_RECEIVE_NOTIFY_MSG);
        LogUtil.i("XiaoMiPush onNotificationMessageClicked is called: " + message.toString());
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // The ack is sent before parsing, so it goes out even when pareMsg fails.
        EIMManager.INST.receivePushAck(message.getMessageId());
        pareMsg(context, message, Constant.IntentUrl.ACTION_RECEIVE_PUSH);
        LogUtil.i("onReceivePassThroughMessage is called: " + message.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtil.i("XiaoMiPush onReceiveRegisterResult is called: " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The token is the first command argument. With no arguments it stays null and is still
        // passed on in the success path.
        String token = null;
        if (arguments != null && arguments.size() > 0) {
            token = arguments.get(0);
        }
        // Only a "register" command with result code 0 reports the token; any other command or
        // code just logs a failure.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                // appId is read from shared preferences under Constant.APPID and goes to the
                // server with the token.
                String appId = SharedPrefenceUtil.getString(Constant.APPID);
                //上报token
                Log.e("tx_appid", "xiaomi setOffLine tx id:" + Constant.XIAOMI_TX_APPID);
                if (Constant.IS_USE_SZB_SDK) {
                    // The IM SDK receives the token keyed by the separate int XIAOMI_TX_APPID, and
                    // its result is only logged.
                    ImInit.setOfflinePushToken2(Constant.XIAOMI_TX_APPID, token, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e("mipush", "error:" + desc);
                        }

                        @Override
                        public void onSuccess() {
                            Log.e("mipush", "success");
                        }
                    });
                }

                // This server report runs whether or not the IM SDK step ran, and both outcomes
                // are only logged.
                HttpRequestManager.reportDeviceToken(appId, token, new ResponseCallback() {
                    @Override
                    public boolean onFailure(int code, String desc) {
                        LogUtil.i("XiaoMiPush reportDeviceToken is called: failed ..." + desc);
                        return false;
                    }

                    @Override
                    public void onSuccess(int code, String desc) {
                        LogUtil.i("XiaoMiPush reportDeviceToken is called: success");
                    }
                });
                LogUtil.i("XiaoMiPush onReceiveRegisterResult is called: success");
            } else {
                LogUtil.i("XiaoMiPush onReceiveRegisterResult is called: failed");
            }
        } else {
            LogUtil.i("XiaoMiPush onReceiveRegisterResult is called: failed");
        }
    }

}
