/*
 * Turns OkHttp results into success or failure callbacks by reading a JSON envelope with status,
 * msg and data fields. A network failure is reported as STATUS_FAILURE, and an empty body,
 * unparsable JSON or an empty object as STATUS_UNKNOWN_ERROR. Status 0 passes the data text to
 * onSuccess; any other status, 1 included, goes to onResponceFailure with the server's msg. Both
 * abstract callbacks run on OkHttp's thread, and the main-thread Handler helpers let subclasses
 * move work to the UI thread.
 */
package com.ralsanex.socket.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseCallback implements Callback {
    protected Handler mHandler;

    public static final int STATUS_SUCCESS = 0;
    /**
     * 返回成功，但是没有取到值
     */
    public static final int STATUS_EMPTY = 1;

    public static final int STATUS_FAILURE = -1;
    public static final int STATUS_UNKNOWN_ERROR = -100;

    public static final int STATUS_NO_LONGER_SUPPORTED = 100000;


    protected ResponseCallback() {
        // Bound to the main looper, so the callback can be created on any thread and still post to
        // the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    protected void callbackOnMainThread(Runnable r) {
        mHandler.postDelayed(r, 0);
    }

    protected void callbackOnMainThread(Runnable r, long delayMillis) {
        mHandler.postDelayed(r, delayMillis);
    }


    @Override
    public void onFailure(Request request, IOException e) {
        LogUtil.d("onFailure:" + request.toString() + " " + e);
        onResponceFailure(STATUS_FAILURE, "");
    }

    public abstract void onResponceFailure(int statu, String errorMsg);


    @Override
    public void onResponse(Response response) throws IOException {
        // string reads the whole body and closes it, so the body can be read only once.
        String result = response.body().string();
        if (StringUtil.isStringEmpty(result)) {
            onResponceFailure(STATUS_UNKNOWN_ERROR, "");
            return;
        }
        LogUtil.d("IM - 响应结果 : " + result);
        JSONObject statuJson = null;
        try {
            statuJson = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (statuJson == null || statuJson.length() == 0) {
            onResponceFailure(STATUS_UNKNOWN_ERROR, "");
        } else {
            // A missing or non-numeric status becomes STATUS_UNKNOWN_ERROR: a body of {"msg":"x"}
            // is reported as -100 with message x.
            int status = statuJson.optInt("status", STATUS_UNKNOWN_ERROR);
            String msg = statuJson.optString("msg", "");
            switch (status) {
                case STATUS_SUCCESS:
                    // data is passed on as text: an object or array comes back as its JSON string,
                    // and a missing data field gives an empty string.
                    String info = statuJson.optString("data");
                    onSuccess(status, info);
                    break;
                case STATUS_EMPTY:
                    onResponceFailure(status, msg);
                    break;
                default:
                    onResponceFailure(status, msg);
                    break;
            }
        }
    }

    public abstract void onSuccess(int code, String result);
}
