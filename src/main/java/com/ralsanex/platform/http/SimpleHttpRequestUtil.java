/*
 * Adapts HttpRequestUtil to this app's API. Every request gets shared parameters. handleSuccess
 * forwards a response to the listener or hands it to handleFailure, which rewrites known error
 * messages and shows them unless the listener takes over. getBaseUrl picks a host from a Model
 * code.
 */
package com.ralsanex.platform.http;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.lib.http.HttpRequestUtil;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.Utils;
import com.ralsanex.platform.mine.bean.UserBean;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class SimpleHttpRequestUtil extends HttpRequestUtil {

    public static final String BASE_URL = "http://mf.m.homes.example/";
    public static final String API_VERSION = "v4/";
    public static final String TEST_BASE_URL = "http://mf.m.bch.homes.example/";
    public static final String OLD_BASE_URL = "http://m.homes.example/";
    public static final String OLD_TEST_BASE_URL = "http://m.bch.homes.example/";
    public static final String FIELD_ERROR_CODE = "error_code";
    public static final String FIELD_ERROR_MSG = "error";
    public static String FIELD_ENTRY = "entry";
    /**
     * Because this is false when the class loads, every test flag starts false, so getBaseUrl
     * returns production hosts unless a flag is changed. The static flags are shared by all
     * instances.
     */
    private static boolean defaultTest = false;

    private static boolean isDymanicNewsTest = defaultTest;
    private static boolean is_NAN_VERSION_CODE = defaultTest;

    public static boolean isSearch = defaultTest;
    private static boolean isSrevice = defaultTest;
    private static boolean isAd = defaultTest;

    /**
     * When this is null, results are dropped and errors are only logged.
     */
    private HttpRequestListener mListener;
    private boolean isDefaultTest = defaultTest;
    private boolean isHomeTest = defaultTest;
    private boolean isNewHouseTest = defaultTest;

    public SimpleHttpRequestUtil(Context ctx, HttpRequestListener listener) {
        super(ctx);
        mListener = listener;
        if (UserBean.getInstance().isLogin()) {
        }
    }

    /**
     * 创建公共的请求参数
     *
     * @param params
     */
    @Override
    protected void onCreateRequestParam(RequestParams params) {
        params.put("appkey", "YOUR_APP_KEY");
        params.put("os", "android");
        params.put("v", LejuApplication.APP_VERSION);
        params.put("device_num", LejuApplication.IMEI);
        if (UserBean.getInstance().isLogin()) {
            // Sent only while logged in, so anonymous requests omit user_mb.
            params.put("user_mb", UserBean.getInstance().getEncryptMobile());
        }
    }

    @Override
    public void handleSuccess(Object result) {
        if (null != result) {
            boolean parsed = false;
            try {
                if (result instanceof JSONObject) {
                    JSONObject json = (JSONObject) result;
                    String errorCode = json.optString(FIELD_ERROR_CODE);
                    // A missing or empty error_code means success. For example,
                    // {"error_code":"401","error":"x"} calls handleFailure(401, "x").
                    if (!TextUtils.isEmpty(errorCode)) {
                        // getString throws when "error" is absent, and Integer.valueOf throws on a
                        // non-numeric code. The catch then reports -1003.
                        String errorMsg = json.getString(FIELD_ERROR_MSG);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            handleFailure(Integer.valueOf(errorCode), errorMsg);
                        } else {
                            handleFailure(-1003, "请求失败，请稍后重试~");
                        }
                    } else {
                        parsed = true;
                    }
                } else {
                    parsed = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                handleFailure(-1003, "数据解析异常~");
            }
            // parsed stays false on every failure path, so onSuccess never follows a handleFailure
            // call.
            if (parsed && mListener != null) {
                mListener.onSuccess(result);
            }
        } else {
            handleFailure(-1002, "网络异常，请检查您的网络~");
        }
    }


    @Override
    public void handleFailure(int errorCode, String errorMsg) {
        Logger.e("code:" + errorCode + ", message:" + errorMsg);
        // -1002 and -1001 always replace the message. -1003 replaces it only when empty. Other
        // codes keep the server's message.
        switch (errorCode) {
            case -1002:
                errorMsg = "网络连接失败!";
                break;
            case -1003:
                if (TextUtils.isEmpty(errorMsg)) errorMsg = "数据返回错误~";
                break;
            case -1001:
                errorMsg = "没有网络，请先开启网络~";
                break;
        }
        if (mListener != null) {
            if (TextUtils.isEmpty(errorMsg)) errorMsg = "网络异常，请检查您的网络~";
            // A true return means the listener handled the error itself. The default false shows
            // errorMsg through Utils.showMsg.
            boolean enabled = mListener.onFailure(errorCode, errorMsg);
            if (!enabled) Utils.showMsg(mContext, errorMsg);
        }
    }

    @Override
    public String getBaseUrl(int model) {
        // Codes without a case, such as MINE (6), use the default flag. With it false they get
        // BASE_URL + "v4/".
        boolean isTest = isDefaultTest;
        switch (model) {
            case Model.HOME:
                isTest = isHomeTest;
                break;
            case Model.NEW_HOUSE:
                isTest = isDefaultTest;
                break;
            case Model.SERACH_HOURSE:
                isTest = isDefaultTest;
                break;
            case Model.DEFAULT:
                isTest = isDefaultTest;
                break;
            case Model.DYMANIC_NEWS:
                isTest = isDymanicNewsTest;
                break;
            case Model.SEARCH:
                isTest = isSearch;
                break;
            case Model.AD:
                // AD, INTEREST_RATE and NON_VERSION_CODE return the old host directly, with no
                // API_VERSION suffix.
                return isAd ? OLD_BASE_URL : OLD_BASE_URL;
            case Model.SERVICE:
                isTest = isSrevice;
                break;
            case Model.INTEREST_RATE:
                return OLD_BASE_URL;
            case Model.NON_VERSION_CODE:
                isTest = isDefaultTest;
                return OLD_BASE_URL;
        }
        // For example, HOME with isHomeTest false yields BASE_URL followed by "v4/", and with it
        // true yields TEST_BASE_URL followed by "v4/".
        return isTest ? TEST_BASE_URL + API_VERSION : BASE_URL + API_VERSION;
    }

}
