/*
 * Runs the IM sign-in chain and the phone binding through OKHttpClientManager, every request
 * starting from the same fixed parameters and ending with an auth signature. requestLogin sends
 * the stored IM uid, stores the uid, client token and user name from the answer, then calls
 * requestIp. requestIp stores the host and port and then calls IMManager.connect. bindUser posts
 * the uid and a phone number and only logs the answer. A failed request is only logged and stops
 * the chain at that step.
 */
package com.ralsanex.socket.model;

import android.content.Context;

import com.ralsanex.socket.IMManager;
import com.ralsanex.socket.util.AuthUtils;
import com.ralsanex.socket.util.IMInterfaceConstants;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.ralsanex.socket.util.LogUtil;
import com.ralsanex.socket.util.OKHttpClientManager;
import com.ralsanex.socket.util.RequestParams;
import com.ralsanex.socket.util.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IM user's calls of the message service: sign-in to the IM API (user/get gives the IM uid,
 * user name and client token, kept in IMSharedPrefUtil), the long link's address (socket/ gives ip
 * and port, kept for IMManager.setConfig; then IMManager connects) and binding a phone number to
 * the IM user (bindRelation).
 */
public class IMUserModel {

    private final Context context;

    public IMUserModel(Context context) {
        this.context = context;
    }

    /**
     * A fresh set holding the four fixed values each request starts with: type, resource, source
     * and IM version.
     */
    private static RequestParams common() {
        RequestParams params = new RequestParams();
        params.put(IMInterfaceConstants.IIMCommon.TYPE, IMInterfaceConstants.IIMCommon.TYPE_DEVICE_VALUE);
        params.put(IMInterfaceConstants.IIMCommon.RESOURCE, IMInterfaceConstants.IIMCommon.RESOURCE_VALUE);
        params.put(IMInterfaceConstants.IIMCommon.SOURCE, IMInterfaceConstants.IIMCommon.SOURCE_VALUE);
        params.put(IMInterfaceConstants.IIMCommon.IM_VERSION, IMInterfaceConstants.IIMCommon.IM_VERSION_VALUE);
        return params;
    }

    /**
     * Signs over the auth base map merged with every parameter added so far, ordered by key in the
     * TreeMap; a parameter sharing a key with the base map replaces that entry. Parameters added
     * afterwards are not signed, so each caller calls sign last.
     */
    private static void sign(RequestParams params) {
        TreeMap<String, String> treeMap = AuthUtils.getAuthMap();
        treeMap.putAll(params.getRequestParams());
        params.put(IMInterfaceConstants.IIMCommon.AUTH, AuthUtils.getAuth(treeMap));
    }

    public void requestLogin() {
        RequestParams params = common();
        params.put(IMInterfaceConstants.IRegisteredUser.UID, IMSharedPrefUtil.getImUserId());
        sign(params);
        OKHttpClientManager.getInstance().get(context, IMInterfaceConstants.IRegisteredUser.PATH, params, new ResponseCallback() {
            @Override
            public void onResponceFailure(int code, String msg) {
                LogUtil.e("IM 登录失败 " + code + " " + msg);
            }

            @Override
            public void onSuccess(int code, String result) {
                try {
                    JSONObject user = new JSONObject(result);
                    // optString gives an empty string for a missing key, so a partial answer
                    // stores empty values instead of failing.
                    IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_USER_ID, user.optString(IMInterfaceConstants.IRegisteredUser.UID));
                    IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_TOKEN, user.optString(IMInterfaceConstants.IRegisteredUser.CLIENT_TOKEN));
                    IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_USER_NAME, user.optString(IMInterfaceConstants.IRegisteredUser.USER_NAME));
                    // The address request starts only after the sign-in answer was parsed and
                    // stored.
                    requestIp();
                } catch (JSONException e) {
                    // An answer that is not a JSON object goes to this callback's own failure
                    // path, which only logs it.
                    onResponceFailure(ResponseCallback.STATUS_UNKNOWN_ERROR, result);
                }
            }
        });
    }

    public void requestIp() {
        RequestParams params = common();
        sign(params);
        OKHttpClientManager.getInstance().get(context, IMInterfaceConstants.IGetIpAddress.PATH, params, new ResponseCallback() {
            @Override
            public void onResponceFailure(int code, String msg) {
                LogUtil.e("IM 地址获取失败 " + code + " " + msg);
            }

            @Override
            public void onSuccess(int code, String result) {
                try {
                    JSONObject address = new JSONObject(result);
                    // getString and getInt throw on a missing or mistyped key; a missing ip stores
                    // nothing, while a missing port still leaves the new host stored beside the
                    // old port.
                    IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_HOST, address.getString(IMInterfaceConstants.IGetIpAddress.IP));
                    IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_PORT, address.getInt(IMInterfaceConstants.IGetIpAddress.PORT));
                } catch (JSONException e) {
                    LogUtil.e("IM 地址 " + result);
                }
                // connect runs after every successful answer, even one whose address could not be
                // read, using whatever host and port were stored last.
                IMManager.getInstance().connect();
            }
        });
    }

    public void bindUser(String phone) {
        RequestParams params = common();
        params.put(IMInterfaceConstants.IBindPhone.UID, IMSharedPrefUtil.getImUserId());
        params.put(IMInterfaceConstants.IBindPhone.MOBILE, phone);
        sign(params);
        // Sent as POST, unlike the two GET calls above.
        OKHttpClientManager.getInstance().post(context, IMInterfaceConstants.IBindPhone.PATH, params, new ResponseCallback() {
            @Override
            public void onResponceFailure(int code, String msg) {
                LogUtil.e("IM 绑定手机失败 " + code + " " + msg);
            }

            @Override
            public void onSuccess(int code, String result) {
                // The answer is only logged; no caller receives a result.
                LogUtil.d("IM 绑定手机 " + result);
            }
        });
    }
}
