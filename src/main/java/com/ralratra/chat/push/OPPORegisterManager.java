/*
 * Eagerly created singleton that registers with the Heytap push SDK and serves as that SDK's
 * result callback. registOppoPush passes this instance to HeytapPushManager.register, so the
 * registration result comes back to onRegister. On status 0, onRegister hands the register id to
 * the IM SDK's offline push when Constant.IS_USE_SZB_SDK is set, and reports it to the app server
 * with the stored appId. Errors are only logged, and the status, push-time, notification and
 * unregister callbacks do nothing.
 */
package com.ralratra.chat.push;

import android.content.Context;
import android.util.Log;

import com.common.imsdk.ImInit;
import com.ralratra.chat.http.HttpRequestManager;
import com.ralratra.chat.http.ResponseCallback;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.utils.Constant;
import com.ralsanex.socket.util.LogUtil;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.tencent.imsdk.TIMCallBack;

public class OPPORegisterManager implements ICallBackResultService {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares one
     * callback object.
     */
    private static OPPORegisterManager oppo = new OPPORegisterManager();

    private OPPORegisterManager() {
    }

    public static OPPORegisterManager getInstance() {
        return oppo;
    }

    @Override
    public void onError(int errorCode, String message) {
        LogUtil.e("oppo push: error code:" + errorCode + "msg:" + message);
    }

    @Override
    public void onRegister(int responseCode, String registerID) {
        // The token is reported only when the registration status is zero (success).
        Log.e("onRegister", "status:" + responseCode + "----msg:" + registerID);
        if (responseCode != 0) {
            return;
        }
        // Same two-step report as the other receivers. The IM SDK gets the id under OPPO_TX_APPID,
        // then the server gets it with the appId read from preferences.
        String appId = SharedPrefenceUtil.getString(Constant.APPID);
        //上报token
        Log.e("tx_appid", "oppo setOffLine tx id:" + Constant.OPPO_TX_APPID);
        if (Constant.IS_USE_SZB_SDK) {
            ImInit.setOfflinePushToken2(Constant.OPPO_TX_APPID, registerID, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Log.e("oppo", "oppo push token code:" + code + "msg:" + desc);
                }

                @Override
                public void onSuccess() {
                    Log.e("oppo", "oppo push token success");
                }
            });
        }


        // Runs whether or not the IM SDK step ran; both outcomes are only logged.
        HttpRequestManager.reportDeviceToken(appId, registerID, new ResponseCallback() {
            @Override
            public boolean onFailure(int code, String desc) {
                LogUtil.i("HuaWeiPush reportDeviceToken :Failure");
                return false;
            }

            @Override
            public void onSuccess(int code, String desc) {
                LogUtil.i("HuaWeiPush reportDeviceToken :success");
            }
        });
    }


    @Override
    public void onGetPushStatus(int responseCode, int status) {
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
    }

    @Override
    public void onUnRegister(int responseCode) {
    }

    /**
     * Any exception thrown by register is caught and printed here, so it is not passed on to the
     * caller.
     */
    public void registOppoPush(Context context, String key, String secret) {
        try {
            HeytapPushManager.register(context, key, secret, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
