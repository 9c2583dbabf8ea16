/*
 * Wraps one OkHttpClient with 30-second connect, read and write timeouts behind a lazily created
 * singleton. It turns ContentValues into GET query strings, POST form bodies or a multipart
 * upload. get and post first check connectivity; when offline they report code 10000 to the
 * callback synchronously on the calling thread and return null instead of a Call. Otherwise the
 * request is enqueued, and the ResponseCallback, being an OkHttp Callback, handles the reply on
 * OkHttp's thread. upLoadFile skips the connectivity check and takes a plain Callback.
 */
package com.ralratra.chat.http;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralratra.chat.R;
import com.ralratra.chat.utils.Constant;
import com.ralsanex.socket.util.LogUtil;
import com.ralratra.chat.utils.ReportLogUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

/**
 * @Description okhttp请求封装类
 */
public class HttpUtil {

    /** 连接超时默认时间 */
    private static final int CONNECT_TIME_OUT = 30 * 1000;

    /** 读取超时默认时间 */
    private static final int READ_TIME_OUT = 30 * 1000;

    /** 写超时默认时间 */
    private static final int WRITE_TIME_OUT = 30 * 1000;

    /**
     * Static, but assigned only in the private constructor, so it is set once getInstance has
     * created the instance that every request method goes through.
     */
    private static OkHttpClient mClient;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile HttpUtil mInstance;

    private HttpUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS);

        mClient = builder.build();
    }

    public static HttpUtil getInstance() {
        if (null == mInstance) {
            synchronized (HttpUtil.class) {
                if (null == mInstance) {
                    mInstance = new HttpUtil();
                }
            }
        }

        return mInstance;
    }

    /**
     * Tolerates null, so the null Call that get and post return when offline can be passed in
     * directly.
     */
    public static void cancelRequest(Call call){
        if(call != null)
            call.cancel();
    }

    /**
     * 是否有网络连接
     *
     * @param context 上下文
     * @return 是否有网络连接
     */
    public static boolean isNetworkConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Returns false both when no network is active and when the active one is not yet
        // connected.
        return ni != null && ni.isConnected();
    }

    /**
     * GET - 请求
     *
     * @param context    上下文
     * @param url        网络请求URL
     * @param parameters 请求参数
     * @param callback   请求返回回调
     * @return Call 请求句柄
     */
    public Call get(Context context, String url, ContentValues parameters, final ResponseCallback callback) {
        if (!isNetworkConnect(context)) {
            if (callback != null) {
                callback.onFailure(10000, context.getString(R.string.network_anomaly));
            }
            return null;
        }
        LogUtil.d("GET - 请求URL:" + url);
        LogUtil.d("GET - 请求参数:" + parameters);

        // Each ContentValues entry becomes a query parameter, with its value converted to a string
        // by getAsString.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();

        if (null != parameters && parameters.size() != 0) {
            for (String key : parameters.keySet()) {
                httpUrl.addQueryParameter(key, parameters.getAsString(key));
            }
        }
        httpUrl.build();

        Request.Builder requestBuilder = new Request.Builder().url(httpUrl.build()).get();

        Call call = mClient.newCall(requestBuilder.build());
        // enqueue returns at once, and the callback runs later on an OkHttp worker thread, not on
        // the main thread.
        call.enqueue(callback);
        return call;
    }

    /**
     * POST - 请求
     *
     * @param context    上下文
     * @param url        网络请求URL
     * @param parameters 请求参数
     * @param callback   请求返回回调
     * @return Call 请求句柄
     */
    public Call post(Context context, String url, ContentValues parameters, final ResponseCallback callback) {
        if (!isNetworkConnect(context)) {
            // Unlike get, an offline post is also reported through ReportLogUtil before the
            // callback hears of it.
            ReportLogUtil.getInstance().reportLog(5, "url:" + url + "===" + context.getString(R.string.network_anomaly));
            if (callback != null) {
                callback.onFailure(10000, context.getString(R.string.network_anomaly));
            }
            return null;
        }
        LogUtil.d("POST - 请求URL:" + url);
        LogUtil.d("POST - 请求参数:" + parameters);

        Request.Builder builder = new Request.Builder().url(url);

        // Null or empty parameters send the request with an empty form body.
        if (null != parameters && parameters.size() != 0) {
            // Values go through getAsString, so integers such as equipmentType 1 are sent as "1".
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (String key : parameters.keySet()) {
                formBuilder.add(key, parameters.getAsString(key));
            }
            builder.post(formBuilder.build());

            Call call = mClient.newCall(builder.build());
            call.enqueue(callback);
            return call;
        }
        builder.post(new FormBody.Builder().build());
        Call call = mClient.newCall(builder.build());
        call.enqueue(callback);
        return call;
    }

    /**
     * 文件上传
     */
    public void upLoadFile(String uploadFile, String fileName, ContentValues contentValues, Callback callback) {
        // Only sign, timestamp, appId and imid are taken from contentValues; other keys such as
        // uploadFile are ignored, and equipmentType is fixed to "1". The file part is always typed
        // application/octet-stream, whatever the file's kind.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadFile", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), new File(uploadFile)))
                .addFormDataPart("sign", contentValues.getAsString("sign"))
                .addFormDataPart("timestamp", contentValues.getAsString("timestamp"))
                .addFormDataPart("appId", contentValues.getAsString("appId"))
                .addFormDataPart("imid", contentValues.getAsString("imid"))
                .addFormDataPart("equipmentType", "1")
                .build();

        Request request = new Request.Builder().url(Constant.getUrlBasic() + "/api/v7/file/upload").post(body).build();
        mClient.newCall(request).enqueue(callback);
    }

    /**
     * 获取文件MimeType
     *
     * @param filename 路径
     * @return mime
     */
    private static String guessMimeType(String filename) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(filename);
        // Unknown extensions fall back to the generic binary type.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
}
