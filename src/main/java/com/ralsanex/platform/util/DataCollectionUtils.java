package com.ralsanex.platform.util;

import android.content.Context;
import android.os.Build;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.lib.util.Utils;
import com.ralsanex.platform.mine.bean.UserBean;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据收集
 */
public class DataCollectionUtils {

    private static final String REQUEST_URL = "http://collect.example/api/gather/add.json";

    /**
     * 收集变量:
     * appkey : 收集的appkey,后台提供
     * gather_x : 当前经度
     * gather_y :当前纬度
     * uuid :设备唯一标示，android是imei号,ios是UUID
     * source:来源，py,android,ios
     * system : 手机设备系统版本
     * model : 手机设备型号
     * source : 来源标识，shufang,jiaju
     * user_type :1,登录用户，0未登录用户
     */


    /**
     * umeng数据收集，在Activity结束时调用；
     */
    public static void killUMengProcess(Context mContext) {
        MobclickAgent.onKillProcess(mContext);
    }

    /**
     * umeng错误上报
     *
     * @param mContext
     * @param throwable 异常
     */
    public static void UMengError(Context mContext, Throwable throwable) {
        MobclickAgent.reportError(mContext, throwable);
    }

    /**
     * umeng错误上报
     *
     * @param mContext
     * @param errInfo   //异常信息
     */
    public static void UMengError(Context mContext, String errInfo) {
        MobclickAgent.reportError(mContext, errInfo);
    }

    /**
     * umeng自定义数据收集
     *
     * @param mContext
     * @param eventId  事件id
     * @param label    事件标签
     */
    public static void sendUMengData(Context mContext, String eventId, String label) {
        MobclickAgent.onEvent(mContext, eventId, label);
    }

    /**
     * umeng自定义数据收集
     *
     * @param mContext
     * @param eventID  事件id
     */
    public static void sendUMengData(Context mContext, String eventID) {
        MobclickAgent.onEvent(mContext, eventID);
    }

    /**
     * umeng,自行定义参数
     *
     * @param mContext
     * @param eventID
     * @param map      1.当map==null等同于sendUMengData(Context mContext, String eventID);
     *                 2.当map!=null:
     *                 a.如果需要统计每个参数的具体数值，则添加ACC的参数以及对应的值；
     *                 b.如果统计参数只是对log进行记录，则添加ACC的参数、值用作log信息即可。
     */
    public static void sendUMengData(Context mContext, String eventID, HashMap<String, String> map) {
        MobclickAgent.onEvent(mContext, eventID, map);
    }

    /**
     * umeng页面开始统计
     *
     * @param pageName
     */
    public static void UMengPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * umeng页面结束统计
     *
     * @param pageName
     */
    public static void UMengPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * Activity页面跳转
     *
     * @param mContext
     */
    public static void UMengOnResume(Context mContext) {
        MobclickAgent.onResume(mContext);
    }

    /**
     * Activity页面跳转
     *
     * @param mContext
     */
    public static void UMengOnPause(Context mContext) {
        MobclickAgent.onPause(mContext);
    }

    /**
     * 写入公共的变量，使其作为公共的点来使用
     */
    public static void putCommonGatherParams(RequestParams params) {
        if (null != params) {
            params.put("gather_x", LejuApplication.CURRENT_X);
            params.put("gather_y", LejuApplication.CURRENT_Y);
            params.put("uuid", LejuApplication.IMEI);
            params.put("system", String.valueOf(Build.VERSION.RELEASE));
            params.put("model", Build.MODEL);
            params.put("source", LejuApplication.CHANNEL_ID);
            params.put("user_type", UserBean.getInstance().isLogin() ? "1" : "0");
            params.put("v", LejuApplication.APP_VERSION);
        }
    }

    /**
     * 发送数据，内部数据收集
     *
     * @param mContext
     * @param data
     */
    public static void sendLejuData(Context mContext, Map<String, String> data) {
        // A null context or no network connection drops the event silently; nothing is queued for
        // a later retry.
        if (null == mContext) {
            return;
        }

        if (!Utils.ConnectNetwork.checkNetwork(mContext)) {
            return;
        }

        // The event fields go in first, so the fixed appkey and common fields put after them
        // replace any event value with the same key, except the position put back below.
        RequestParams params = new RequestParams(data);
        params.put("appkey", "YOUR_APP_KEY");
        // This also sets gather_x and gather_y to the current values, so the two checks below
        // put back any position the caller supplied.
        putCommonGatherParams(params);
        if (null != data && data.containsKey("gather_x")) {
            params.put("gather_x", data.get("gather_x"));
        }
        if (null != data && data.containsKey("gather_y")) {
            params.put("gather_y", data.get("gather_y"));
        }
        // The post is asynchronous; success and failure are only logged, and the result never
        // reaches the caller.
        HttpUtils.post(REQUEST_URL, params, new AsyncHttpResponseHandler() {
            protected void handleSuccessMessage(int statusCode, String response) {
                Utils.log("COLLECTION", "采集成功：" + response);
            }

            @Override
            protected void handleFailureMessage(Throwable e, String response) {
                Utils.log("COLLECTION", "采集失败：e=" + e + ", response=" + response);
            }
        });
        Utils.log("COLLECTION", "发送一次采集数据...");
    }
}
