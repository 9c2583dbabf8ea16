package com.bellabex.openchat.bean;

import android.util.Log;

import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.lib.ResString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed form of the server error body; errorCode is CODE_UNKNOW when error_code is missing or not
 * a number.
 */
public class HttpResultError {
    private static String TAG = HttpResultError.class.getSimpleName();

    public String errorZhCN;
    public String error;
    public int errorCode;
    public static final int CODE_UNKNOW = -1;
    /**
     * 群组不存在
     */
    public static final int CODE_GROUP_NOT_EXIST = 20704;
    public String request;

    /**
     * 从错误结果字符串获取错误对象
     * {@link #getResultError}
     *
     * @return
     */
    public static HttpResultError getResultError(String resultJsonStr) {
        // Returns null on malformed JSON, after logging it; a null string is assumed to fail the
        // same way.
        HttpResultError result = null;
        try {
            JSONObject resultJson = new JSONObject(resultJsonStr);
            result = getResultError(resultJson);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * 从错误JSON json信息构建{@link HttpResultError}对象
     * <ul>
     * <li>{@code error_zh_CN} 错误中文描述</li>
     * <li>{@code error} 错误英文描述</li>
     * <li>{@code error_code} 错误码</li>
     * <li>{@code request} 请求</li>
     * </ul>
     * 样例：
     * <pre>
     * {
     *      "error_zh_CN": "在群/超管队列/讨论组中找不到该用户。",
     *      "error": "User not exist in Group/SuperGroup/Discuss.",
     *      "error_code": 25104,
     *      "request": "POST: /users/{id}"
     * }
     * </pre>
     *
     * @param resultJson
     * @return
     */
    public static HttpResultError getResultError(JSONObject resultJson) {
        HttpResultError error = null;
        if (resultJson != null) {
            error = new HttpResultError();
            error.errorZhCN = resultJson.optString("error_zh_CN", null);
            error.error = resultJson.optString("error", null);
            error.errorCode = resultJson.optInt("error_code", CODE_UNKNOW);
            error.request = resultJson.optString("request", null);
        }
        return error;
    }

    /**
     * 取json错误信息
     * <p/>
     * {
     * "code": 0,
     * "msg": "success",
     * "result": {
     * "error_zh_CN": "成功。",
     * "error": "Succeed",
     * "error_code": 200,
     * "request": "POST: /users/{id}"
     * }
     * }
     *
     * @param json
     * @return
     */
    public static String getCommonError(String json) {
        // Returns null when the body cannot be parsed or has no "result" object. Otherwise it
        // prefers the Chinese text, then the English text, then the system-busy resource string.
        String errStr = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject result = jsonObject.optJSONObject("result");

            HttpResultError error = getResultError(result);

            if (error != null) {
                errStr = error.errorZhCN;
                if (errStr == null) {
                    errStr = error.error;
                }

                if (errStr == null) {
                    // Needs LoginManager.applicationContext to be set; an exception here is
                    // swallowed and gives null.
                    errStr = LoginManager.applicationContext.getString(ResString.getString_system_busy());
                }
            }
        } catch (Exception e) {
        }
        return errStr;
    }
}
