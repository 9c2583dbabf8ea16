/*
 * Fetches keyword suggestions for a city and delivers them to a KeyWordsCallBack as a list of
 * KeyWordBean. pullData cancels the previous request, then issues a GET whose path depends on the
 * search type. It takes the list from the response's "entry" field and decodes it with Gson. The
 * class also extends JsonHttpResponseHandler with its own onSuccess that decodes "entry" directly.
 * The type field records the latest search type.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.http.HttpRequestListener;
import com.ralsanex.platform.http.SimpleHttpRequestUtil;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.util.ToastUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class KeyWordHandler extends JsonHttpResponseHandler {

    /**
     * Built once in the constructor; city and keyword are replaced in place on later calls.
     */
    RequestParams params = null;

    SimpleHttpRequestUtil simpleHttpRequestUtil;

    Future<?> future = null;

    KeyWordsCallBack callBack = null;

    /**
     * 搜索类型：car_my_location、car_house、new_house
     */
    String type = null;

    public KeyWordHandler(KeyWordsCallBack callBack,String city) {
        // Starts from the shared app key, os and version parameters.
        params = creatBasicRequestParams();
        params.replaceKey("city", city);
        this.callBack = callBack;
        
        this.city = city;
    }

    String city;
    public void pullData(final Context context, String text, final String type) {
        this.type = type;
        // The old request is cancelled before simpleHttpRequestUtil is replaced, because cancel()
        // only reaches the current instance.
        cancelCurrentTask();
        cancel();
        params.replaceKey("keyword", text);

        final String RESULT_EMPTY = "没有搜索到相关内容，请重试";

        simpleHttpRequestUtil = new SimpleHttpRequestUtil(context, new HttpRequestListener() {

            @Override
            public void onSuccess(Object arg0) {
                try {
                    // Any parse failure here, including a null response, is caught below and
                    // produces no callback.
                    String result = new JSONObject(arg0.toString()).optString("entry");

                    // Uses the pullData parameter; for "car_house" the entry is an object whose
                    // "list" field holds the array.
                    if (type.equals("car_house")) {
                        /**
                         * 着车看房：列表在 entry 的 list 中
                         */
                        result = new JSONObject(result).optString("list");

                    }

                    // An empty result, such as a missing "entry", ends with no callback at all.
                    if (!TextUtils.isEmpty(result)) {
                        /**
                         * 服务器返回 [] 来表示没有结果
                         */
                        if ("[]".equals(result)) {
                            ToastUtils.getInstance().showToast(context, RESULT_EMPTY);
                            // Passes an empty list rather than null, so the consumer can clear its
                            // display for this type.
                            callBack.onCallBack(new ArrayList<KeyWordBean>(), type);
                        } else {
                            Gson gson = new Gson();
                            ArrayList<KeyWordBean> data = gson.fromJson(result,
                                    new TypeToken<ArrayList<KeyWordBean>>() {
                                    }.getType());
                            callBack.onCallBack(data, type);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean onFailure(int type, String value) {
                // Failures are not reported to callBack, so the caller sees no result.
                return true;
            }
        });

        simpleHttpRequestUtil.put("keyword", text);
        // The city sent is the one passed to the constructor.
        simpleHttpRequestUtil.put("city", city);
        simpleHttpRequestUtil.doAsyncRequestGet(7, getUrlByType(type));
    }

    /**
     * For example, "car_my_location" gives lookhouse/addr_complete.json and "car_house" gives
     * lookhouse/che_gethouselist.json. "new_house" and any other value give house/select.json.
     * type must not be null.
     */
    private String getUrlByType(String type) {

        //              ①  当从着车看房进入时 ：'/lookhouse/che_gethouselist.json'   
        //              ② 当从着车看房进入常用地址时 ：'/lookhouse/addr_complete.json',  
        //              ③  当从新房进入时：/house/select.json

        
        return type.equals("car_my_location") ? "lookhouse/addr_complete.json"
                : type.equals("car_house") ? "lookhouse/che_gethouselist.json" : type.equals("new_house") ? "house/select.json" : "house/select.json";

    }

    /**
     * Cancels with interruption when a task is held.
     */
    private void cancelCurrentTask() {
        if (future != null) {
            future.cancel(true);
        }
    }

    /**
     * Unlike pullData's listener, this path skips the "list" step for "car_house" and the "[]"
     * toast, and reports using the type field.
     */
    @Override
    public void onSuccess(JSONObject arg0) {

        try {

            String result = arg0.optString("entry");
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                ArrayList<KeyWordBean> data = gson.fromJson(result,
                        new TypeToken<ArrayList<KeyWordBean>>() {
                        }.getType());

                callBack.onCallBack(data, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Throwable arg0, String error) {
        super.onFailure(arg0, error);
    }

    public interface KeyWordsCallBack {
        public void onCallBack(ArrayList<KeyWordBean> data, String type);

    }

    /**
     * Does nothing before the first pullData call.
     */
    public void cancel() {

        if (simpleHttpRequestUtil != null) {
            simpleHttpRequestUtil.cancelCurRequest();
        }
    }

    /**
     * Returns a new params object on each call, so instances do not share parameters.
     */
    public static RequestParams creatBasicRequestParams() {

        RequestParams mParams = new RequestParams();
        mParams.put("appkey", "YOUR_APP_KEY");
        mParams.put("os", "android");
        mParams.put("v", LejuApplication.APP_VERSION);

        return mParams;
    }

    private String getBaseUrl() {
        // The host is chosen by the static isSearch flag at call time.
        return SimpleHttpRequestUtil.isSearch ? "http://mf.search.example/v4/" : "http://mf.api.example/v4/";
    }

}
