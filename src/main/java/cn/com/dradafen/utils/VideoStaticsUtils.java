/*
 * Sends one video-view report as an asynchronous GET with the id, type, total and watched seconds,
 * the start time and the device id. Both callbacks are empty, so callers never learn whether the
 * report arrived.
 */
package cn.com.dradafen.utils;

import android.content.Context;

import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

/***
 * 视频播放统计接口
 */
public class VideoStaticsUtils {

    /**
     * viewTime is the epoch-millisecond start passed by closeVideo; it is 0 when no start was
     * recorded.
     */
    public static void videoStatics(final Context context, String ulive_id, String ulive_type, int length, int viewLength, long viewTime) {
        RequestParams params = new RequestParams();
        params.put("ulive_id", ulive_id);
        params.put("ulive_type", ulive_type);
        params.put("length", length);
        params.put("viewlength", viewLength);
        params.put("viewtime", viewTime);
        params.put("eq_id", Utils.getDeviceId(context));
        new HttpRequestUtil(context).doAsyncRequestGet("http://stats.example/appnew_other/videostat", params,
                new HttpRequestUtil.RequestCallBack() {
                    @Override
                    public void requestFailure(int code, String msg) {
                    }

                    @Override
                    public void requestSuccess(String response) {
                    }
                });
    }
}
