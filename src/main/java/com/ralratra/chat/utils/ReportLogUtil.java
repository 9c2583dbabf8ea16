/*
 * Buffers SDK log events in a local database and uploads them in batches. reportLog(type, msg)
 * stores one event as JSON with app, user and device details and uploads once at least five are
 * waiting; reportLog() uploads whatever is stored. An upload posts every stored entry as one JSON
 * array and deletes exactly those rows only on success, so failed uploads are retried later.
 */
package com.ralratra.chat.utils;

import android.content.ContentValues;
import android.os.Build;

import com.ralratra.chat.EIMInit;
import com.ralratra.chat.EIMManager;
import com.ralratra.chat.db.DBManager;
import com.ralratra.chat.http.HttpUtil;
import com.ralratra.chat.http.ResponseCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.ralsanex.socket.util.LogUtil;

public class ReportLogUtil {

    private static ReportLogUtil instance = new ReportLogUtil();
    /**
     * Raised before a post and lowered in the post's callbacks or on an exception; while raised,
     * new entries are only stored.
     */
    private static boolean isReporting = false;

    private ReportLogUtil(){

    }

    public static ReportLogUtil getInstance() {
        return instance;
    }

    /**
     * 日志上报
     */
    public void reportLog(int type,String msg){

        JSONObject reportJson = new JSONObject();
        try {
            reportJson.put("appid", EIMManager.appId);
            reportJson.put("imId", EIMManager.imId);
            reportJson.put("model", EIMInit.isHuaWeiPhone() ? "HUAWEI" : EIMInit.deviceMan);
            reportJson.put("osVersion", Build.VERSION.RELEASE);
            reportJson.put("os", 1);
            reportJson.put("sdkVersion", "4.1.2");
            reportJson.put("type", type);
            reportJson.put("msg", msg);
            reportJson.put("timestmp", System.currentTimeMillis());
            LogUtil.i("report log :" + reportJson.toString());
            reportToServer(reportJson,false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 日志上报至服务器
     */
    private synchronized void reportToServer(JSONObject report, boolean isNeedReport){

        try {
            // 上报日志：本地化sql
            if(report != null){
                // The entry is stored before any check, so it is kept even when upload is skipped
                // or fails.
                DBManager.getInstance().insert(report.toString());
            }

            // 跳过上报日志
            if(isReporting || !HttpUtil.isNetworkConnect(EIMInit.context))
                return;

            // The count includes the entry just inserted: with four already stored, this call sees
            // five and uploads.
            int count = DBManager.getInstance().getLogCount();
            LogUtil.i("db数量：" + count);

            if(count < 5 && !isNeedReport)
                return;

            isReporting = true;  // 经过判断后，是一次真正的上报
            // Keys are gathered alongside the payload so only the rows actually sent are deleted
            // on success.
            Iterator logs = DBManager.getInstance().selectLog().entrySet().iterator();
            List<String> deleteArgs = new ArrayList<>();
            JSONArray uploadEvents = new JSONArray();

            while (logs.hasNext()) {
                Map.Entry entry = (Map.Entry)logs.next();
                deleteArgs.add(entry.getKey().toString());
                // A value that is not valid JSON throws, which clears isReporting in the catch and
                // skips this upload.
                uploadEvents.put(new JSONObject((String) entry.getValue()));
            }

            LogUtil.i("report log:" + uploadEvents.toString());

            ContentValues postArgs = new ContentValues(1);
            postArgs.put("sdkErrorLog", uploadEvents.toString());

            HttpUtil.getInstance().post(EIMInit.context, Constant.getUrlBasic() + "/sdk/error/log", postArgs, new ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, String responseContent) {
                    LogUtil.i("error log report success:" + statusCode);
                    // 删除event
                    LogUtil.i(
                            "delete event 上报成功，删除结果：" +
                                    DBManager.getInstance().deleteLog(setDeleteIds(deleteArgs))
                    );
                    isReporting = false; //重置上报定义
                }

                @Override
                public boolean onFailure(int statusCode, String errorMessage) {
                    LogUtil.i("error log report success:" + statusCode);
                    // Stored entries are left in place, so the next upload sends them again.
                    isReporting = false; //上报失败，下一次日志再报
                    return false;
                }
            });

        } catch (Exception e) {
            isReporting = false;  //上报异常，下一次日志再报
            e.printStackTrace();
        }
    }

    private static String setDeleteIds(List<String> selectEvents){
        // List.toString gives [3, 7, 9], which becomes (3, 7, 9); an empty list gives ().
        String deleteIds = selectEvents.toString().replace("[", "(").replace("]", ")");
        LogUtil.i("删除event:" + deleteIds);
        return deleteIds;
    }

    /**
     * 不论数量，上报本地缓存的日志
     */
    public void reportLog(){
        // A null report skips the insert, and true bypasses the five-entry minimum, though the
        // isReporting and network checks still apply.
        reportToServer(null,true);
    }
}
