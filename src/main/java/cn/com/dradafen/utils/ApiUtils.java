package cn.com.dradafen.utils;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Map;

import cn.com.dradafen.api.ApiRequest;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

/**
 * Small requests shared by many screens: favourites and follows, deleting topics and comments,
 * calling an agent through a forwarded number, and the statistics events (clues, page stays,
 * clicks) sent to the statistics host.
 */
public class ApiUtils {

    static final String EVENT_URL = "http://" + HttpConstant.BI_HOST + "/appnew_other/eventstat";

    public interface OnCheckExistListener {
        void onExist();

        void onNotExist();
    }

    /**
     * Adds or removes a favourite (type "base") or a follow (type "follow"); act is "add" or
     * "delete", cate the kind of target ("home", "person", a house trade type...).
     */
    public static void collect(Context context, String id, String type, String cate, String act,
                               HttpRequestUtil.RequestCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        params.put("cate", cate);
        params.put("act", act);
        new HttpRequestUtil(context).doAsyncRequestPost(HttpConstant.getUrl("appnew_ufavorite/collect"), params,
                callBack == null ? new HttpRequestUtil.EmptyRequestCallBack() : callBack);
    }

    /**
     * Same as collect, for a house of the given city.
     */
    public static void collect(Context context, String citycode, String id, String type, String cate, String act,
                               HttpRequestUtil.RequestCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("citycode", citycode);
        params.put("id", id);
        params.put("type", type);
        params.put("cate", cate);
        params.put("act", act);
        new HttpRequestUtil(context).doAsyncRequestPost(HttpConstant.getUrl("appnew_ufavorite/collect"), params,
                callBack == null ? new HttpRequestUtil.EmptyRequestCallBack() : callBack);
    }

    public static void deleteTopic(Context context, String tid, ApiRequest.RequestCallBack<String> callBack) {
        ApiRequest.doAsyncRequest(context, ApiRequest.provideEsfService(context).topicDel(tid),
                callBack == null ? new IgnoreCallBack() : callBack);
    }

    public static void deleteComment(Context context, String rid, String cid, ApiRequest.RequestCallBack<String> callBack) {
        ApiRequest.doAsyncRequest(context, ApiRequest.provideEsfService(context).topicCommentDel(cid),
                callBack == null ? new IgnoreCallBack() : callBack);
    }

    /**
     * Asks the server for the forwarded number of the agent, dials it and records the call.
     */
    public static void callPhone(Context context, JSONObject ext, String agentId, String houseId, String sinaId, String pos) {
        RequestParams params = new RequestParams();
        params.put("agentid", agentId);
        params.put("houseid", houseId);
        params.put("sinaid", sinaId);
        params.put("pos", pos);
        new HttpRequestUtil(context).doAsyncRequestGet(HttpConstant.getUrl("appnew_agent/phone"), params,
                new HttpRequestUtil.RequestCallBack() {
                    @Override
                    public void requestFailure(int errId, String errMsg) {
                        Utils.callPhone(context, "");
                    }

                    @Override
                    public void requestSuccess(String json) {
                        String phone = "";
                        String extCode = "";
                        String outId = "";
                        try {
                            JSONObject obj = new JSONObject(json);
                            phone = obj.optString("phone");
                            extCode = obj.optString("ext_code");
                            outId = obj.optString("out_id");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.callPhone(context, TextUtils.isEmpty(extCode) || TextUtils.isEmpty(phone) ? phone : phone + "," + extCode);
                        Utils.phoneEvent(context, ext, extCode, outId, agentId, houseId, sinaId, pos, "android");
                    }
                });
    }

    /**
     * A sales clue: type "1" home help-me-find, "3" phone, "4" chat; sent for statistics only.
     */
    public static void clueCollect(Context context, String type, String agentId, String houseId) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("agentid", agentId);
        params.put("houseid", houseId);
        params.put("eq_id", Utils.getDeviceId(context));
        new HttpRequestUtil(context).doAsyncRequestPost(HttpConstant.getUrl("appnew_other/cluecollect"), params,
                new HttpRequestUtil.EmptyRequestCallBack());
    }

    public static void collectEventData(Context context, String event, RequestParams params) {
        collectEventData(context, event, null, params);
    }

    /**
     * One statistics event: its name, the page's fields (ext, sent as "ext.KEY") and the event's
     * own fields (params, keys already prefixed "ps.").
     */
    public static void collectEventData(Context context, String event, JSONObject ext, RequestParams params) {
        if (context == null) return;
        RequestParams data = new RequestParams();
        data.put("event", event);
        data.put("eq_id", Utils.getDeviceId(context));
        data.put("page", context.getClass().getSimpleName());
        if (ext != null) {
            java.util.Iterator<String> keys = ext.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.put("ext." + key, ext.optString(key));
            }
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }
        }
        new HttpRequestUtil(context).doAsyncRequestGet(EVENT_URL, data, new HttpRequestUtil.EmptyRequestCallBack());
    }

    /**
     * Page stay: start marks the moment the page shows (in pageStayTime[0]); the matching call
     * with start false sends how long it stayed, in milliseconds, and clears the mark.
     */
    public static void collectPageData(Context context, boolean start, long[] pageStayTime, JSONObject ext) {
        if (start) {
            pageStayTime[0] = SystemClock.elapsedRealtime();
            return;
        }
        if (pageStayTime[0] == 0) return;
        long stay = SystemClock.elapsedRealtime() - pageStayTime[0];
        pageStayTime[0] = 0;
        RequestParams params = new RequestParams();
        params.put("ps.stay_time", stay);
        collectEventData(context, "page_stay", ext, params);
    }

    /**
     * Answers whether the community has houses to show on the map.
     */
    public static void checkExistMapHouse(Context context, String sinaId, OnCheckExistListener listener) {
        RequestParams params = new RequestParams();
        params.put("sinaid", sinaId);
        params.put("currentpage", 1);
        params.put("pagesize", 1);
        new HttpRequestUtil(context).doAsyncRequestGet(HttpConstant.getUrl(HttpConstant.HOUSELIST), params,
                new HttpRequestUtil.RequestCallBack() {
                    @Override
                    public void requestFailure(int errId, String errMsg) {
                        listener.onNotExist();
                    }

                    @Override
                    public void requestSuccess(String json) {
                        int total = 0;
                        try {
                            total = new JSONObject(json).optInt("total_rows", 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (total > 0) listener.onExist();
                        else listener.onNotExist();
                    }
                });
    }

    private static class IgnoreCallBack extends ApiRequest.RequestCallBack<String> {
        @Override
        public void requestSuccess(String data) {
        }

        @Override
        public void requestFailure(String message, String code) {
        }
    }
}
