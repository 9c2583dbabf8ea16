/*
 * Builds a GET request from a URL and a parameter set seeded with app key, OS and app version, and
 * acts as its own response handler for HttpUtils.get. Callers adjust parameters with setParam and
 * removeParam, register callbacks, then call sendRequest.
 */
package com.ralsanex.platform.secondhandhouse.request;

import android.text.TextUtils;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.AppContext;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * M is the bean type passed to the callbacks; getGenericClass can recover it only when a subclass
 * fixes it, e.g. class X extends BasicHandler<Foo>.
 */
public class BasicHandler<M> extends JsonHttpResponseHandler {
    String url;
    RequestParams mParams = null;
    HandlerSingleBeanCallBack<M> singleBeanCallBack = null;
    HandlerListBeanCallBack<M> listBeanCallBack = null;

    public BasicHandler(String url) {
        this.url = null;
        this.url = url;
        mParams = creatBasicRequestParams();
    }

    /**
     * Every handler starts with these three defaults, and setParam and removeParam later edit this
     * same object.
     */
    private RequestParams creatBasicRequestParams() {
         RequestParams params = new RequestParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("os", "android");
        params.put("v", AppContext.APP_VERSION);
        return params;

    }

    @SuppressWarnings("unchecked")
    protected Class<?> getGenericClass() {
        // For a subclass with a concrete argument this yields a ParameterizedType whose first
        // argument is M; a raw BasicHandler instance yields a plain Class, so null is returned.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            return (Class<M>) types[0];
        } else
            return null;
    }

    public HandlerListBeanCallBack<M> getListBeanCallBack() {
        return listBeanCallBack;
    }

    public HandlerSingleBeanCallBack<M> getSingleBeanCallBack() {
        return singleBeanCallBack;
    }

    public String getUrl() {
        return url;
    }

    public RequestParams getmParams() {
        return mParams;
    }

    public void onCallBack(M mark) {
        singleBeanCallBack.onCallBack(mark);
    }

    public void removeParam(String key) {
        mParams.remove(key);
    }

    public void sendRequest() {
        // An empty or null URL is reported through this handler's own onFailure, and no request is
        // sent.
        if (TextUtils.isEmpty(url)) {
            onFailure(new NullPointerException("url is null "), "url is null");
            return;
        }
        // The parameters' string form is appended directly to url, so url must already end with
        // whatever separator the parameters need.
        HttpUtils.get(url + mParams.toString(), null, this);
        Logger.d(getGenericClass().toString()+":"+ url + mParams.toString());
    }

    public void setListBeanCallBack(HandlerListBeanCallBack<M> listBeanCallBack) {
        this.listBeanCallBack = listBeanCallBack;
    }

    public void setParam(String key, String value) {
        mParams.replaceKey(key, value);
    }

    public void setSingleBeanCallBack(
            HandlerSingleBeanCallBack<M> singleBeanCallBack) {
        this.singleBeanCallBack = singleBeanCallBack;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public interface HandlerListBeanCallBack<M> {
        public void onCallBack(M mark);
    }

    public interface HandlerSingleBeanCallBack<M> {
        public void onCallBack(M mark);
    }
}
