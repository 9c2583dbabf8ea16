/*
 * Static helpers for two kinds of usage reporting. sendLejuData posts gather data, enriched with
 * device and app fields, to a collection endpoint. The sendUMengData overloads forward events to
 * MobclickAgent. Posting is asynchronous, and its outcome is only logged.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.os.Build;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 采集类 1.数据采集 2.友盟统计
 */
public class DataCollectionUtil {

    private static final String REQUEST_URL = "http://m.company.example/api/gather/add.json";

    /**
     * 发送采集数据
     * 
     * @param context
     * @param params
     *            参数：gather_model(采集模块) 必需参数：gather_type(采集类型)
     *            选填参数：gather_id(采集标示)、gather_desc(具体描述)
     */
    public static void sendLejuData(final Context context, Map<String, String> params) {
        // 如果手机没有联网，则不发送采集数据
        if (context != null && Utils.ConnectNetwork.checkNetwork(context)) {
            // The caller's map seeds the parameters. Coordinates are added only when the caller
            // did not supply them, while uuid, system, source and v are always added.
            RequestParams requestParams = new RequestParams(params);
            requestParams.put("appkey", "YOUR_APP_KEY");
            if (params == null || !params.containsKey("gather_x"))// x表示经度
                requestParams.put("gather_x", AppContext.CURRENT_X);
            if (params == null || !params.containsKey("gather_y"))// y表示纬度
                requestParams.put("gather_y", AppContext.CURRENT_Y);
            requestParams.put("uuid", AppContext.IMEI);// 手机 imei
            requestParams.put("system", String.valueOf(Build.VERSION.RELEASE));
            requestParams.put("source", AppContext.CHANNEL_ID);
            requestParams.put("v", AppContext.APP_VERSION);
            // Success and failure are only logged; nothing is retried or reported back to the
            // caller.
            HttpUtils.post(REQUEST_URL, requestParams, new AsyncHttpResponseHandler() {
                @Override
                protected void handleFailureMessage(Throwable e, String responseBody) {
                    Utils.log("COLLECTION", "采集失败：e=" + e + ", response=" + responseBody);
                }

                @Override
                protected void handleSuccessMessage(int statusCode, String response) {
                    Utils.log("COLLECTION", "采集成功：" + response);
                }
            });
            // This is logged when the request is dispatched, before any response arrives.
            Utils.log("发送一次采集数据...");
        }
    }

    /**
     * 友盟统计，等同{@linkplain MobclickAgent#onEvent(Context, String)}
     * 
     * @param context
     * @param eventId
     */
    public static void sendUMengData(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 友盟统计，eventId是事件id（在网站上注册），label是在网站上注册事件时的具体描述<br>
     * 例如 注册事件(eventId)是"addCollection",具体描述可以是"楼盘收藏","楼盘播报收藏"<br>
     * 则label可以选填"楼盘收藏"、"楼盘播报收藏",可以ID化(例如 1表示楼盘收藏，2表示楼盘播报收藏)
     * 
     * @param context
     * @param eventId
     * @param label
     */
    public static void sendUMengData(Context context, String eventId, String label) {
        // The label tells apart sub-cases registered under one event id, for example two kinds of
        // collection under "addCollection".
        MobclickAgent.onEvent(context, eventId, label);
        Utils.log("发送了一次友盟统计");
        Utils.log("event_id=" + eventId);
        Utils.log("label=" + label);
    }

    /**
     * 友盟统计，除了在事件中增加定义的参数key-value 之外，其他同{@linkplain MobclickAgent }
     * 
     * @param context
     * @param eventId
     * @param data
     */
    public static void sendUMengData(Context context, String eventId, HashMap<String, String> data) {
        MobclickAgent.onEvent(context, eventId, data);
    }
}
