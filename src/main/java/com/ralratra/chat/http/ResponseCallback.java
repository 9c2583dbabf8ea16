/*
 * Adapts OkHttp's Callback to a two-method contract. onResponse reads the body, expects a JSON
 * object with status, msg and data fields, and routes status 0 to onSuccess with the data string
 * and any other status to onFailure with the code and msg. Transport errors, an empty body, or a
 * body that is not a non-empty JSON object all become onFailure with STATUS_UNKNOWN_ERROR. Both
 * routes run on OkHttp's thread, so subclasses use callbackOnMainThread to move UI work.
 * onFailure's boolean return only controls whether a transport error is also logged.
 */
package com.ralratra.chat.http;

import android.os.Handler;
import android.os.Looper;

import com.ralsanex.socket.util.LogUtil;
import com.ralratra.chat.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 接口请求返回抽象类
 */
public abstract class ResponseCallback implements Callback {

    public static final int STATUS_EMPTY = 1;

    public static final int STATUS_FAILURE = -1;

    public static final int STATUS_SUCCESS = 0;

    public static final int STATUS_NO_LONGER_SUPPORTED = 100000;

    public static final int STATUS_UNKNOWN_ERROR = -100;

    /**
     * Bound to the main looper whichever thread creates the callback.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected ResponseCallback() {
    }

    /**
     * 成功回调
     *
     * @param status 返回状态
     * @param data   返回数据  一般为json
     */
    public abstract void onSuccess(int status, String data);

    /**
     * 失败回调
     *
     * @param errorCode 错误状态码
     * @param errorMsg  错误信息
     * @return true打印报错日志, false不打印报错日志
     */
    public abstract boolean onFailure(int errorCode, String errorMsg);

    /**
     * 回调到主线程
     */
    protected void callbackOnMainThread(Runnable runnable, long delay) {
        mHandler.postDelayed(runnable, delay);
    }

    /**
     * 回调到主线程
     */
    protected void callbackOnMainThread(Runnable runnable) {
        mHandler.postDelayed(runnable, 0L);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Maps a transport error to STATUS_UNKNOWN_ERROR with the exception's message; the debug
        // log is written only when the subclass returns true.
        if (onFailure(STATUS_UNKNOWN_ERROR, e != null ? e.getMessage() : "")) LogUtil.d("onFailure:"+e.toString()+" "+e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String responseStr = response.body().string();
        if (StringUtils.isNullOrEmpty(responseStr)) {
            onFailure(STATUS_UNKNOWN_ERROR, "");
            return;
        }
        LogUtil.d("IM - 响应结果 : " + responseStr);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null == jsonObject || 0 == jsonObject.length()) {
            onFailure(STATUS_UNKNOWN_ERROR, "");
            return;
        }
        // A missing status defaults to STATUS_UNKNOWN_ERROR, so a reply such as {"data":1} fails
        // with code -100. STATUS_EMPTY gets the same onFailure treatment as any other non-zero
        // code.
        int code = jsonObject.optInt("status", STATUS_UNKNOWN_ERROR);
        String errMsg = jsonObject.optString("msg", "");
        switch (code) {
            case STATUS_SUCCESS:
                onSuccess(code, jsonObject.optString("data"));
                break;
            case STATUS_EMPTY:
                onFailure(code, errMsg);
                break;
            default:
                onFailure(code, errMsg);
                break;
        }
    }
}
