/*
 * OkHttp interceptor that rewrites each request from four instance-held collections before passing
 * it on. It adds headers, strips the names in removeParamNames from the query and appends
 * urlParams. For form POSTs it also appends commonParams to the body, together with values read
 * per call from login, app and analytics state. The constructor is private, so outside code gets
 * an instance through InstanceHolder; the collections are read on every call, so later changes to
 * them apply to later requests.
 */
package com.ralsanex.platform.network.interceptor;

import android.text.TextUtils;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.LoginManager;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;

/**
 * 参数拦截器
 */

public class ParamsInterceptor implements Interceptor {
    /**
     * 请求url中的参数
     */
    Map<String, String> urlParams = new HashMap<>();
    /**
     * 请求body中的参数
     */
    Map<String, String> commonParams = new HashMap<>();
    /**
     * Added with addHeader, so a header of the same name already on the request is kept beside
     * this value.
     */
    Map<String, String> headers = new HashMap<>();
    /**
     * These names are removed before urlParams are added, so a name in both lists ends up with
     * only the new value.
     */
    List<String> removeParamNames = new ArrayList<>();

    /**
     * Create a empty instance.
     */
    public static class InstanceHolder {
        /**
         * Each holder builds its own interceptor, so code that should share parameters must share
         * one holder.
         */
        ParamsInterceptor interceptor = new ParamsInterceptor();

        public ParamsInterceptor getInterceptor() {
            return interceptor;
        }
    }


    /**
     * Splits on '&' and then '=' without decoding, and keeps the text between the first and second
     * '='; the body 'a=1&b=&c' yields {a=1}, since 'b=' and 'c' each split to one element and are
     * skipped.
     */
    private Map<String, String> parseBodyParams(RequestBody requestBody) throws IOException {
        Map<String, String> params = new HashMap<>();
        Buffer buffer = new Buffer();
        if (requestBody != null)
            requestBody.writeTo(buffer);
        String bodyString = buffer.readUtf8();
        if (bodyString.length() > 0) {
            String[] pairs = bodyString.split("&");
            for (String pair : pairs) {
                if (pair.length() > 0) {
                    String[] keyValue = pair.split("=");
                    if (keyValue.length > 1) {
                        params.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        }
        return params;
    }

    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * A POST with a form-urlencoded body, or a body with no content type, counts.
     */
    private boolean isFormPost(Request request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }
        if (request.body() == null) {
            return false;
        }
        MediaType contentType = request.body().contentType();
        // A body with no content type counts as a form, so it too gets the merged parameters and a
        // form content type.
        return contentType == null || "x-www-form-urlencoded".equals(contentType.subtype());
    }

    /**
     * Built again on each request, so login changes show up on the next call; these entries
     * override same-named keys in commonParams.
     */
    private Map<String, String> buildCommonParams() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("appkey", "YOUR_APP_KEY");
        paramMap.put("os", "android");
        paramMap.put("v", LejuApplication.appChannel);
        paramMap.put("device", LejuApplication.deviceModel);
        paramMap.put("uid", LoginManager.getInstance().getUid());
        paramMap.put("mobile", LoginManager.getInstance().getMobile());
        paramMap.put("track_id", AnalyticsAgent.getInstance().getTrackId());
        return paramMap;

    }

    /**
     * Appends to, rather than replaces, existing query values; it returns null for an empty map,
     * which intercept avoids by checking urlParams first.
     */
    private Request applyParams(HttpUrl.Builder urlBuilder, Request.Builder requestBuilder, Map<String, String> params) {
        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }

            requestBuilder.url(urlBuilder.build());
            return requestBuilder.build();
        }
        return null;
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                requestBuilder.addHeader(key, headers.get(key)).build();
            }
        }

        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        if (removeParamNames.size() > 0) {
            for (String paramName : removeParamNames) {
                urlBuilder.removeAllQueryParameters(paramName);

            }

            requestBuilder.url(urlBuilder.build());

        }

        if (urlParams.size() > 0) {
            request = applyParams(urlBuilder, requestBuilder, urlParams);
        }

        // Common params are merged into a per-call copy of the shared field on every call.
        Map<String, String> callCommonParams = new HashMap<>(commonParams);
        callCommonParams.putAll(buildCommonParams());
        // The map always holds the seven built-in keys, so the size check never blocks and only
        // isFormPost decides.
        if (callCommonParams.size() > 0 && isFormPost(request)) {
            Map<String, String> newBodyParams = new HashMap<>(callCommonParams);
            //检测原来的body中是否包含要加的参数,如果存在,原来的优先级高
            Map<String, String> params = parseBodyParams(request.body());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Keys already in the original body are dropped from the additions, so the
                // caller's value wins; the comparison uses the body's encoded text.
                if (newBodyParams.containsKey(entry.getKey())) {
                    newBodyParams.remove(entry.getKey());
                }
            }
            //创建Form表单
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> param : newBodyParams.entrySet()) {
                formBuilder.add(param.getKey(), param.getValue());
            }
            //请求的参数
            String formBuilderString = bodyToString(formBuilder.build());

            String oldBodyString = bodyToString(request.body());
            //合并一下参数
            String newBodyString = oldBodyString + (oldBodyString.length() > 0 ? "&" : "") + formBuilderString;

            requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), newBodyString));
        }
        // requestBuilder carries the header, URL and body changes even when urlParams was empty.
        return chain.proceed(requestBuilder.build());
    }

    private ParamsInterceptor() {

    }
}
