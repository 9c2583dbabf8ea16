/*
 * Builds a form POST from the collected parameters and sends it on one OkHttp client shared by all
 * requests. start enqueues the call. OkHttp's callback drops answers from any call other than the
 * latest one and moves work to the main thread. deliver then parses the JSON and separates success
 * from the server's error_code, and deliverFailure handles errors. Both paths end by completing
 * finished, the Future returned by execute(int, String). Parameters must be added before a send
 * method runs, because start reads them at that moment.
 */
package com.ralsanex.platform.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsanex.platform.util.ToastUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form request to the app's API: the parameters added (plus appkey, os and v) are posted to the
 * url, relative urls below getBaseUrl(). A response whose error_code is neither empty nor "0" is
 * a failure with its error message; an unreachable server or unreadable answer fails with
 * ERROR_NETWORK or ERROR_PARSE. The callback runs on the main thread; after cancel() it gets
 * no call.
 */
public class HttpRequest {

    public static final String BASE_URL = "http://mf.m.homes.example/";
    public static final String API_VERSION = "v4/";
    /**
     * These codes are produced here rather than by the server. NETWORK covers no reply, a non-2xx
     * status or an unreadable body; PARSE covers a body that is not a JSON object.
     */
    public static final String ERROR_NETWORK = "-1002";
    public static final String ERROR_PARSE = "-1003";

    private static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * Created on first use by client() and then shared by every request, so connection pooling and
     * timeouts are common to all requests.
     */
    private static OkHttpClient client;
    /**
     * Bound to the main looper; runOnMain posts through it when called from OkHttp's worker
     * threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final HttpCallback callback;
    /**
     * Insertion order is kept, so fields are sent in the order they were added; re-adding a key
     * replaces its value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * The most recently started call. Callbacks compare against it, so answers from a call
     * replaced by a later start are dropped.
     */
    private Call call;
    /**
     * Written by cancel from any thread and read on the main thread at delivery time, hence
     * volatile; each start resets it.
     */
    private volatile boolean canceled;
    /**
     * Becomes done once a delivery has run, whether a success, a failure or a canceled delivery.
     */
    private FutureTask<Void> finished = newFinished();

    /**
     * The task wraps an empty runnable, so run() only marks it done. cancel is overridden so that
     * cancelling the Future also cancels the HTTP call.
     */
    private FutureTask<Void> newFinished() {
        return new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
            }
        }, null) {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                HttpRequest.this.cancel();
                return super.cancel(mayInterruptIfRunning);
            }
        };
    }

    public HttpRequest(Context context, HttpCallback callback) {
        // Only the application context is kept; it is used for the toast and the v field. A null
        // context means no toast and an empty v.
        this.context = context == null ? null : context.getApplicationContext();
        this.callback = callback;
    }

    /**
     * With the older listener: the response JSON goes to onSucess (type 0), a failure's message to
     * onFail (the listener shows it, so no toast).
     */
    public HttpRequest(Context context, final HttpRequstListener listener) {
        this(context, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                listener.onSucess(result, 0);
            }

            @Override
            public boolean onFailure(String code, String msg) {
                listener.onFail(msg);
                return true;
            }
        });
    }

    public static String getBaseUrl() {
        // app.server is joined directly to the version path, so its value must end in a slash.
        // With no property set, the result is BASE_URL followed by v4/.
        return System.getProperty("app.server", BASE_URL) + API_VERSION;
    }

    /**
     * Synchronized so that concurrent first calls build only one client; the timeouts are 15 s to
     * connect and 20 s to read.
     */
    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public HttpRequest addParam(String key, Object value) {
        if (key != null) {
            // A null key is ignored and a null value is sent as an empty string. Any other value
            // goes through String.valueOf, so 3 becomes "3".
            params.put(key, value == null ? "" : String.valueOf(value));
        }
        return this;
    }

    public HttpRequest removeParam(String key) {
        params.remove(key);
        return this;
    }

    public HttpRequest clearParams() {
        params.clear();
        return this;
    }

    /**
     * Returns the live map, so changes made through it alter the next request.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * This method and the other url-only senders below are interchangeable: each starts a new
     * request through start and returns its OkHttp Call.
     */
    public Call send(String url) {
        return start(url);
    }

    public Call sendRequest(String url) {
        return start(url);
    }

    public Call execute(String url) {
        return start(url);
    }

    public Call request(String url) {
        return start(url);
    }

    /**
     * model is accepted and ignored.
     */
    public Call request(int model, String url) {
        return start(url);
    }

    public Call sendRequest(int model, String url) {
        return start(url);
    }

    /**
     * As send, with a Future that is done once the callback has had the answer; cancelling it
     * cancels the request. model is the older API's cache mode; nothing is cached here.
     */
    public Future<?> execute(int model, String url) {
        // The Future is reused while an earlier request is still pending and replaced only after
        // it has completed, so a second execute made during a pending one returns the same Future.
        if (finished.isDone()) {
            finished = newFinished();
        }
        start(url);
        return finished;
    }

    public Call post(String url) {
        return start(url);
    }

    public Call enqueue(String url) {
        return start(url);
    }

    public Call doRequest(String url) {
        return start(url);
    }

    public void cancel() {
        // Setting canceled first means any delivery that has not yet run on the main thread skips
        // the callback. OkHttp then reports the canceled call through onFailure, and that delivery
        // only completes finished.
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * A null url yields the bare base, and an absolute http or https url is used as given.
     * Otherwise one leading slash is dropped, so "/index/list.json" and "index/list.json" both
     * become getBaseUrl() + "index/list.json".
     */
    static String fullUrl(String url) {
        if (url == null) {
            return getBaseUrl();
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return getBaseUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }

    private Call start(String url) {
        // Clears an earlier cancel so that a reused request delivers again.
        canceled = false;
        FormBody.Builder body = new FormBody.Builder();
        // The fixed fields go first, then the caller's params. A caller key equal to one of these
        // is sent as a second field rather than replacing it.
        body.add("appkey", APP_KEY);
        body.add("os", "android");
        body.add("v", appVersion());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(fullUrl(url)).post(body.build()).build();
        call = client().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call c, IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Only the latest call may deliver; a failure from a call replaced by a
                        // later start is dropped.
                        if (c == call) {
                            deliverFailure(ERROR_NETWORK, "网络连接失败!");
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call c, Response response) {
                String text = null;
                try {
                    // A non-2xx status, a missing body or a read error leaves text null, which is
                    // reported below as a network failure.
                    if (response.isSuccessful() && response.body() != null) {
                        text = response.body().string();
                    }
                } catch (IOException ignore) {
                } finally {
                    // Closing in finally releases the connection even when reading the body fails.
                    response.close();
                }
                final String answer = text;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (c != call) {
                            return;
                        }
                        if (answer == null) {
                            deliverFailure(ERROR_NETWORK, "网络连接失败!");
                            return;
                        }
                        deliver(answer);
                    }
                });
            }
        });
        return call;
    }

    void deliver(String text) {
        final JSONObject json;
        try {
            // Anything that is not a JSON object, including an empty body or a top-level array,
            // becomes ERROR_PARSE.
            json = new JSONObject(text);
        } catch (Exception e) {
            deliverFailure(ERROR_PARSE, "数据解析异常~");
            return;
        }
        String errorCode = json.optString("error_code");
        // A missing or empty error_code, or "0", counts as success. For example, error_code "1001"
        // with an empty error text fails with code 1001 and the fixed retry message.
        if (!TextUtils.isEmpty(errorCode) && !"0".equals(errorCode)) {
            String message = json.optString("error");
            deliverFailure(errorCode, TextUtils.isEmpty(message) ? "请求失败，请稍后重试~" : message);
            return;
        }
        // In start's flow, deliver is called on the main thread, so this runs inline. canceled is
        // checked here, at delivery time, not when the answer arrived.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (canceled || callback == null) {
                    finished.run();
                    return;
                }
                callback.onSuccess(json);
                callback.onComplete();
                finished.run();
            }
        });
    }

    private void deliverFailure(final String code, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (canceled || callback == null) {
                    finished.run();
                    return;
                }
                // A callback that returns false leaves the message to a toast. onComplete runs
                // whether or not the toast was shown, and then finished completes.
                if (!callback.onFailure(code, message) && context != null) {
                    ToastUtil.getInstance().show(context, message);
                }
                callback.onComplete();
                finished.run();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once; from any other thread it is posted to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    private String appVersion() {
        if (context == null) {
            return "";
        }
        try {
            // The versionName of this package is sent as v; it is empty when absent or when the
            // lookup fails.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
