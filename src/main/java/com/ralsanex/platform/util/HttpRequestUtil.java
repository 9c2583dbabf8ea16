/*
 * Sends GET or POST requests built from a base URL and a method path, with the parameters set
 * through put, on a background pool. The parsed JSONObject or an error code is handed to the
 * RequestCallBack on the main thread. Each instance runs one request at a time: doRequest cancels
 * the one in flight, bumps a sequence number and snapshots the parameters, and deliver and
 * notifyFailure drop any answer that was cancelled or whose number is no longer current. An
 * optional progress dialog opens with the request and closes with its answer or on cancel.
 * setRequestCallBack and put must come before the request call that should use them.
 */
package com.ralsanex.platform.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsanex.platform.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 按模块(FromIndex)拼接地址的 GET/POST 请求, 结果以 JSONObject 回调到主线程
 */
public class HttpRequestUtil {

    /** 无网络 */
    public static final int REQUEST_CODE_NO_NETWORK = -1001;
    /** 请求失败 */
    public static final int REQUEST_CODE_ERROR = -1002;
    /** 返回数据无法解析 */
    public static final int REQUEST_CODE_ERROR_SERVER = -1003;

    /** 请求开始 */
    public static final int INDEX_START = 0;
    /** 请求结束 */
    public static final int INDEX_END = 1;

    public enum FromIndex {
        DEFAULT, HOME, NEW_HOUSE, SECOND_HOUSE, SEARCH, AD, PUSH_SERVICE, DYMANIC_NEWS, PREFERENTIAL_INDEX,
        LOOK_HOUSE_INDEX, ASSESSMENT, PERSONAL_CENTER, COMMUNITY_DETAIL, COMMUNITY_HOUSES, COMMUNITY_HOUSE_INFO,
        AGENT_HOUSES, SECOND_COMMUNITYS_MAP_SEARCH, SECOND_COMMUNITYS_LIST_SEARCH
    }

    public interface RequestCallBack {
        void requestSuccess(JSONObject result);

        default void requestFailure(int errorCode, String errStr) {
        }

        /**
         * Gets INDEX_START once the request is about to be submitted and INDEX_END right before
         * requestSuccess or requestFailure. On the no-network path only INDEX_END arrives.
         */
        default void indexCallBack(int index) {
        }
    }

    /**
     * Unbounded cached pool shared by all instances. Each request holds one thread for its whole
     * blocking call.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One OkHttpClient for the process, created lazily in client() so that every request shares
     * its connection pool.
     */
    private static OkHttpClient client;

    protected Context mContext;
    /**
     * Insertion-ordered, so query and form fields go out in the order put was called. Putting an
     * existing key again keeps its first position and takes the new value.
     */
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private RequestCallBack mCallBack;
    private Future<?> mCurFuture;
    /**
     * Written in doRequest and read inside runnables posted to the main thread, hence volatile.
     */
    private volatile boolean isRequestCancel = false;
    /**
     * Incremented for each request. An answer carrying an older number is dropped, so only the
     * newest request reaches the callback.
     */
    private volatile int mRequestSeq;
    private ProgressDialog mDialog;

    public HttpRequestUtil(Context context) {
        mContext = context;
    }

    public static String getBaseUrl(FromIndex fromIndex) {
        // fromIndex is not used, so every module gets HttpRequest's base URL.
        return HttpRequest.getBaseUrl();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            // 15 s to connect and 20 s to read. A timeout surfaces as an IOException and is
            // reported as REQUEST_CODE_ERROR.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public void setRequestCallBack(RequestCallBack callBack) {
        mCallBack = callBack;
    }

    public void put(String key, String value) {
        if (key != null) {
            // A null value is sent as an empty string and a null key is ignored, so buildRequest
            // never receives nulls from here.
            mParams.put(key, value == null ? "" : value);
        }
    }

    public void remove(String key) {
        mParams.remove(key);
    }

    public void resetRequestParam() {
        mParams.clear();
    }

    public Future<?> doAsyncRequestGet(FromIndex fromIndex, String method) {
        return doAsyncRequestGet(fromIndex, method, false, null);
    }

    public Future<?> doAsyncRequestGet(FromIndex fromIndex, String method, boolean showDialog, String dialogText) {
        return doRequest(false, getUrl(fromIndex, method), showDialog, dialogText);
    }

    /**
     * The older handlers' form (secondhandhouse.request.CommunityHandler): the answer goes to an
     * android-async-http JSON handler, success to onSuccess(JSONObject), a failure to
     * onFailure(Throwable, String) with its message.
     */
    public Future<?> doAsyncRequestGet(FromIndex fromIndex, String method,
            final com.loopj.android.http.JsonHttpResponseHandler handler) {
        // Replaces any callback set before and stays set for later requests on this instance. A
        // failure reaches the handler as an IOException carrying the same message text.
        setRequestCallBack(new RequestCallBack() {
            @Override
            public void requestSuccess(JSONObject result) {
                handler.onSuccess(result);
            }

            @Override
            public void requestFailure(int errorCode, String errStr) {
                handler.onFailure(new IOException(errStr), errStr);
            }
        });
        return doAsyncRequestGet(fromIndex, method);
    }

    public Future<?> doAsyncRequestPost(FromIndex fromIndex, String method) {
        return doAsyncRequestPost(fromIndex, method, false, null);
    }

    public Future<?> doAsyncRequestPost(FromIndex fromIndex, String method, boolean showDialog, String dialogText) {
        return doRequest(true, getUrl(fromIndex, method), showDialog, dialogText);
    }

    /** A short toast of the message (the older offer screen shows a refused claim's text with it). */
    public void showToast(String msg) {
        android.widget.Toast.makeText(mContext, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void cancelCurRequest() {
        // Set before cancelling so that an answer already posted to the main thread is dropped
        // too. doRequest clears it again for the next request.
        isRequestCancel = true;
        dismissDialog();
        if (mCurFuture != null && !mCurFuture.isCancelled() && !mCurFuture.isDone()) {
            // cancel(true) interrupts the worker. The blocking call then fails, and that failure
            // is dropped by the flag above.
            mCurFuture.cancel(true);
        }
    }

    static String getUrl(FromIndex fromIndex, String method) {
        // An absolute method is used as is. Otherwise exactly one slash joins base and method:
        // base "B/" with "list" or "/list" both gives "B/list", and an empty method gives "B".
        if (method != null && (method.startsWith("http://") || method.startsWith("https://"))) {
            return method;
        }
        String baseUrl = getBaseUrl(fromIndex);
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        if (TextUtils.isEmpty(method)) {
            return baseUrl;
        }
        return method.startsWith("/") ? baseUrl + method : baseUrl + "/" + method;
    }

    private boolean isNetworkAvailable() {
        if (mContext == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives a null here, which counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private Future<?> doRequest(boolean post, String url, boolean showDialog, String dialogText) {
        // Starting a request cancels this instance's earlier one and closes its dialog.
        cancelCurRequest();
        isRequestCancel = false;
        // This request's number. Its answer is delivered only while it is still the newest.
        final int seq = ++mRequestSeq;
        if (!isNetworkAvailable()) {
            // When doRequest is called on the main thread, the failure callback runs before this
            // method returns. No task is submitted, so the returned future is the earlier
            // request's future or null.
            notifyFailure(REQUEST_CODE_NO_NETWORK, "没有网络，请先开启网络~", seq);
            return mCurFuture;
        }
        if (showDialog && mContext instanceof Activity) {
            // Shown only for an Activity context. The user can cancel it, which dismisses the
            // dialog but leaves the request running.
            mDialog = ProgressDialog.show(mContext, null, dialogText == null ? "" : dialogText, true, true);
        }
        if (mCallBack != null) {
            mCallBack.indexCallBack(INDEX_START);
        }
        // A copy of the parameters, so put or remove calls after this point don't change the
        // request being sent.
        final Request request = buildRequest(post, url, new LinkedHashMap<>(mParams));
        mCurFuture = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                String text = null;
                // try-with-resources closes the response. A non-2xx status, a missing body or an
                // IOException all leave text null.
                try (Response response = client().newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        text = response.body().string();
                    }
                } catch (IOException e) {
                    text = null;
                }
                deliver(text, seq);
            }
        });
        return mCurFuture;
    }

    static Request buildRequest(boolean post, String url, Map<String, String> params) {
        if (post) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
            return new Request.Builder().url(url).post(body.build()).build();
        }
        // HttpUrl.get throws IllegalArgumentException for a malformed URL. This happens on the
        // caller's thread, after INDEX_START and the dialog, and before anything is submitted.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each key and value is encoded and appended after any query already present in the
            // URL.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(urlBuilder.build()).get().build();
    }

    private void deliver(final String text, final int seq) {
        // null covers any transport failure or non-2xx answer. A 2xx body that is not a JSON
        // object gives REQUEST_CODE_ERROR_SERVER instead.
        if (text == null) {
            notifyFailure(REQUEST_CODE_ERROR, "网络连接失败!", seq);
            return;
        }
        final JSONObject json;
        try {
            // Parsed on the worker thread, so the main thread only dispatches the result.
            json = new JSONObject(text);
        } catch (JSONException e) {
            notifyFailure(REQUEST_CODE_ERROR_SERVER, "数据解析异常~", seq);
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread at delivery time, so a cancel or a newer request made
                // after the post still stops this result.
                if (isRequestCancel || seq != mRequestSeq || mCallBack == null) {
                    return;
                }
                dismissDialog();
                mCallBack.indexCallBack(INDEX_END);
                mCallBack.requestSuccess(json);
            }
        });
    }

    private void notifyFailure(final int code, final String message, final int seq) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (isRequestCancel || seq != mRequestSeq || mCallBack == null) {
                    return;
                }
                dismissDialog();
                mCallBack.indexCallBack(INDEX_END);
                mCallBack.requestFailure(code, message);
            }
        };
        // Runs inline on the main thread, so the no-network failure is reported at once. From the
        // worker thread it is posted instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when already dismissed, so a later request never touches an old dialog.
        mDialog = null;
    }
}
