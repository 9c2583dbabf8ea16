/*
 * Sends asynchronous GET and POST requests through the loopj HttpUtils client and routes every
 * result to the abstract handleSuccess or handleFailure hooks. Key-value parameters collect in one
 * RequestParams object that is created lazily, seeded by the onCreateRequestParam hook, and reused
 * by every request until resetRequestParam drops it. Each doAsyncRequest call cancels the request
 * this instance last started, checks connectivity, adds a user_summary value derived from any
 * token parameter, and sends the shared params. Responses arrive on the single handler built in
 * the constructor, which drops them while the cancel flag is set or no Context is held.
 */
package com.ralsanex.platform.lib.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.Utils;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.Future;

/**
 * 网络请求工具类，封装了get， post请求，错误处理
 */
public abstract class HttpRequestUtil {

    /** 无网络 */
    public static final int REQUEST_CODE_NO_NETWORK = -1001;
    /** 请求失败 */
    public static final int REQUEST_CODE_ERROR = -1002;
    /** 请求没有数据返回 */
    public static final int REQUEST_CODE_EMPTY = 20003;
    /** 请求服务器数据逻辑错误导致 */
    public static final int REQUEST_CODE_ERROR_SERVER = -1003;

    /**
     * Used for the connectivity check; the response handler drops every result while this is null,
     * and subclasses can reach it because it is protected.
     */
    protected Context mContext;
    /** 网络请求回调 */
    private JsonHttpResponseHandler mJsonHttpResponseHandler;
    /** 当前请求的参数 */
    private RequestParams mParams;
    /** 当前时候取消网络请求 */
    private boolean isRequestCancel = false;
    /**
     * Future of the most recent request; it is not cleared when that request finishes, so a
     * request method that starts nothing returns the previous future, or null if none was ever
     * started.
     */
    private Future<?> mCurFuture;

    /**
     * 构造函数
     * 
     * @param ctx Context
     */
    public HttpRequestUtil(Context ctx) {
        mContext = ctx;
        // One handler serves every request this instance sends, and it reads isRequestCancel when
        // a response arrives rather than when the request was sent.
        mJsonHttpResponseHandler = new JsonHttpResponseHandler() {

            @Override
            protected void handleSuccessJsonMessage(int statusCode, Object jsonResponse) {
                if (!isRequestCancel && mContext != null) {
                    Logger.d("----SUCCESS RESPONSE:" + jsonResponse);
                    handleSuccess(jsonResponse);
                }
            }

            @Override
            protected void handleFailureMessage(Throwable e, String responseBody) {
                if (!isRequestCancel && mContext != null) {
                    Logger.d("----FAILD RESPONSE:" + responseBody);
                    // Every transport or HTTP failure is reported as REQUEST_CODE_ERROR with the
                    // raw response body; the Throwable is not passed on.
                    handleFailure(REQUEST_CODE_ERROR, responseBody);
                }
            };

        };

    }

    /**
     * 处理请求成功后的数据
     * 
     * @param jsonResponse 数据
     */
    public abstract void handleSuccess(Object jsonResponse);

    /**
     * 处理出错的信息
     * 
     * @param errorCode 错误码
     * @param errStr 错误提示
     */
    public abstract void handleFailure(int errorCode, String errStr);

    /**
     * 设置某个key-value对
     * 
     * @param key key关键字
     * @param value 关键字对应的值
     */
    public void put(String key, String value) {
        // Creating the params lazily runs the subclass hook before the first key is stored.
        if (mParams == null) {
            createRequestParam();
        }
        mParams.put(key, value);

    }

    public void putFile(String key, String path) {
        if (mParams == null) {
            createRequestParam();
        }
        // A path that does not exist is skipped without any report, and FileNotFoundException is
        // only printed.
        File file = new File(path);
        if (file.exists()) {
            try {
                mParams.put(key, file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 替换某个key的value值
     * 
     * @param key key关键字
     * @param value key对应的value值
     */
    public void replace(String key, String value) {
        // Unlike put, replace does nothing when no params exist yet, so a value set here before
        // any put is lost.
        if (mParams != null) {
            mParams.remove(key);
            mParams.put(key, value);
        }
    }

    /**
     * 删除某个key-value对
     * 
     * @param key 要删除的id
     */
    public void remove(String key) {
        if (mParams != null) {
            mParams.remove(key);
        }
    }

    /**
     * 返回当前的参数对
     * 
     * @return 参数对
     */
    public RequestParams getCurParams() {
        if (mParams == null) {
            createRequestParam();
        }
        return mParams;
    }

    /**
     * 重新设置参数对
     */
    public void resetRequestParam() {
        // The next put, getCurParams or request builds a new object and runs onCreateRequestParam
        // again.
        mParams = null;
    }

    private void createRequestParam() {
        mParams = new RequestParams();
        onCreateRequestParam(mParams);
    }

    /**
     * 创建请求参数的时候的回调
     * 
     * @param params 参数对
     */
    protected void onCreateRequestParam(RequestParams params) {
    }

    /**
     * The base URL loses one trailing slash and the method is joined with exactly one slash: a
     * base of "x/api/" with method "user" or "/user" gives "x/api/user". An empty method returns
     * the base alone, and an empty base gives null whatever the method.
     */
    private String getUrl(int model, String method) {
        String baseUrl = getBaseUrl(model);
        if (!TextUtils.isEmpty(baseUrl)) {
            if (baseUrl.endsWith("/")) {
                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            }
            if (!TextUtils.isEmpty(method)) {
                if (method.startsWith("/")) {
                    baseUrl = baseUrl + method;
                } else {
                    baseUrl = baseUrl + "/" + method;
                }
            }
        } else {
            baseUrl = null;
        }
        return baseUrl;
    }

    /**
     * 获取基本的URL
     * 
     * @return 基本的URL
     */
    public abstract String getBaseUrl(int model);

    /**
     * Params must exist before the token step reads them. The cancel flag is cleared after the
     * previous future is cancelled, so only the old request is abandoned.
     */
    private void prepareRequest() {
        if (mParams == null) {
            createRequestParam();
        }
        cancelCurRequest();
        isRequestCancel = false;
    }

    /**
     * Returns the stored params object itself, so a value put after this call still goes into the
     * request that uses it.
     */
    private RequestParams generateToken() {
        return mParams;
    }

    /**
     * get 网络请求
     * 
     * @param method 方法
     * @return 网络请求
     */
    public Future<?> doAsyncRequestGet(int model, String method) {
        prepareRequest();
        // With no connection nothing is sent and handleFailure runs synchronously on the calling
        // thread before the method returns.
        if (Utils.ConnectNetwork.checkNetwork(mContext)) {
            addGetCustomToken();
            mCurFuture = HttpUtils.get(getUrl(model, method), generateToken(), mJsonHttpResponseHandler);
        } else if (!isRequestCancel) {
            handleFailure(REQUEST_CODE_NO_NETWORK, null);
        }
        return mCurFuture;
    }

    /**
     * Same flow as the model-based GET, but the caller supplies the full URL, so getBaseUrl is not
     * consulted.
     */
    public Future<?> doAsyncRequestGet(String url) {
        prepareRequest();
        if (Utils.ConnectNetwork.checkNetwork(mContext)) {
            addGetCustomToken();
            mCurFuture = HttpUtils.get(url, generateToken(), mJsonHttpResponseHandler);
        } else if (!isRequestCancel) {
            handleFailure(REQUEST_CODE_NO_NETWORK, null);
        }
        return mCurFuture;
    }

    /**
     * post 网络请求
     * 
     * @param method 方法
     * @return 网络请求
     */
    public Future<?> doAsyncRequestPost(int model, String method) {
        prepareRequest();
        if (Utils.ConnectNetwork.checkNetwork(mContext)) {
            addPostCustomToken();
            mCurFuture = HttpUtils.post(getUrl(model, method), generateToken(), mJsonHttpResponseHandler);
        } else if (!isRequestCancel) {
            handleFailure(REQUEST_CODE_NO_NETWORK, null);
        }
        return mCurFuture;
    }

    public Future<?> doAsyncRequestPost(String url) {
        prepareRequest();
        if (Utils.ConnectNetwork.checkNetwork(mContext)) {
            // requestParams is the stored params object, so removing appkey, os and v strips them
            // from this request and from every later request until resetRequestParam.
            RequestParams requestParams = generateToken();
            addPostCustomToken();
            requestParams.remove("appkey");
            requestParams.remove("os");
            requestParams.remove("v");
            mCurFuture = HttpUtils.post(url, generateToken(), mJsonHttpResponseHandler);
        } else if (!isRequestCancel) {
            handleFailure(REQUEST_CODE_NO_NETWORK, null);
        }
        return mCurFuture;
    }

    /**
     * 增加自定义的token
     */
    public void addGetCustomToken() {
        // The GET variant adds user_summary whenever a token key exists, even when its value is
        // empty; the POST variant below skips empty tokens. In both, the token itself stays in the
        // params next to user_summary.
        if (mParams.containKey("token")) {
            String token = mParams.fetchValue("token");
            mParams.put("user_summary", leJuEncrypt(token));
        }
    }

    public void addPostCustomToken() {
        if (mParams.containKey("token")) {
            String token = mParams.fetchValue("token");
            if (TextUtils.isEmpty(token))
                return;
            mParams.put("user_summary", leJuEncrypt(token));
        }
    }

    public static String leJuEncrypt(String unEncrypt) {
        // Utils.MD5 must return at least 14 characters, or the substring calls below throw
        // StringIndexOutOfBoundsException, which is not caught.
        String md5Str = Utils.MD5(unEncrypt);
        String base64Decode = null;
        try {
            // The result is built in two layers: the input's UTF-8 bytes are Base64-encoded and
            // trimmed, then wrapped with characters 0 to 7 of the MD5 string in front and
            // characters 10 to 13 behind, and that whole string is Base64-encoded again and
            // trimmed. Base64.DEFAULT wraps output in lines, so trim removes only the trailing
            // line break. Null is returned only if UTF-8 is unsupported.
            base64Decode = new String(Base64.encode(unEncrypt.getBytes("utf-8"), Base64.DEFAULT), "utf-8").trim();
            base64Decode = md5Str.substring(0, 8) + base64Decode + md5Str.substring(10, 14);
            String BASE64Encoder = Base64.encodeToString(base64Decode.getBytes("utf-8"), Base64.DEFAULT);
            return BASE64Encoder.trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 取消当前请求
     */
    public void cancelCurRequest() {
        // The flag is set before cancelling so that a response racing the cancel is dropped by the
        // handler; futures that are already done or cancelled are left untouched.
        isRequestCancel = true;
        if (mCurFuture != null && !mCurFuture.isCancelled() && !mCurFuture.isDone()) {
            mCurFuture.cancel(true);
        }
    }

}
