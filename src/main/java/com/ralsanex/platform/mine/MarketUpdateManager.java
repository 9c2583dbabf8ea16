/*
 * Checks the server for a newer app build and offers to download it. update() fetches
 * api/index/update.json asynchronously, copies the "android" section into the singleton's public
 * fields and reports to the caller. updateByCondition() later reads those same fields, so it only
 * sees a new version after a successful update() has run. Confirming the dialog hands the URL to
 * ApkDownloader with the listener stored through setDownLoadState attached. Versions are ordered
 * by compareVersion against LejuApplication.APP_VERSION.
 */
package com.ralsanex.platform.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpRequestListener;
import com.ralsanex.platform.http.SimpleHttpRequestUtil;
import com.ralsanex.platform.lib.apkupdate.ApkDownloader;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketUpdateManager implements ApkDownloader.DownLoadState {
    private Context context;
    public String newVersion = "";
    public String updateUrl = "";
    public String find_new_version = "";
    public String newFeature = "";
    public boolean update91 = false;
    public int status=0;//0没获取到最新信息  ，1获取到信息
    private static MarketUpdateManager marketManager;
    static final String ID = "129";
    private boolean isFinishDownLoadApk = true;
    private static ApkDownloader.DownLoadState downLoadState;

    public interface UpdateResult {
        public void updateInfo(int status);//0 返回数据失败 ，1返回数据成功
    }

    /**
     * Lazy singleton without synchronization: the context from the first call is kept and the
     * contexts of later calls are ignored.
     */
    public static MarketUpdateManager getInstance(Context context) {
        if (marketManager == null) marketManager = new MarketUpdateManager(context);
        return marketManager;
    }

    private MarketUpdateManager(Context context) {
        this.context = context;
    }

    /**
     * 请求接口获取升级信息
     */
    public void update(final UpdateResult updateResult) {
        SimpleHttpRequestUtil request = new SimpleHttpRequestUtil(context, new HttpRequestListener() {
            @Override
            public void onSuccess(Object entity) {
                if (!TextUtils.isEmpty(entity.toString())) {
                    try {
                        JSONObject object = new JSONObject(entity.toString());
                        // Only keys present in the "android" object overwrite the fields, so
                        // missing keys keep the values from an earlier response.
                        if (!object.isNull("android")) {
                            object = object.optJSONObject("android");
                            if (!object.isNull("latest_version"))
                                newVersion = object.optString("latest_version");
                            if (!object.isNull("web_url")) updateUrl = object.optString("web_url");
                            if (!object.isNull("91_market")) update91 = false;
                            if (!object.isNull("new_function"))
                                newFeature = object.optString("new_function");
                        }
                        // status becomes 1 whenever the body parses as JSON, even if it has no
                        // "android" section.
                        find_new_version = context.getResources().getString(R.string.find_new_version);
                        status = 1;
                        // On success the caller hears back only when a strictly newer version
                        // exists; e.g. "1.10" against "1.9" calls updateInfo(1), while an equal or
                        // older version leads to no call at all.
                        if (updateResult != null && !TextUtils.isEmpty(newVersion) && compareVersion(newVersion, LejuApplication.APP_VERSION) > 0) {
                            updateResult.updateInfo(status);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean onFailure(int rc, String info) {
                // Unlike success, failure always reports to the caller, with status 0.
                status = 0;
                if (updateResult != null) updateResult.updateInfo(status);
                return true;
            }
        });
        request.doAsyncRequestGet(-1, "api/index/update.json");
    }
    /**
     * 根据条件调用乐居升级
     */
    public void updateByCondition(Activity activity, boolean whenNoNeedShow) {
        // A newer version opens the download dialog, with new_function rendered as HTML. Otherwise
        // the "already newest" notice appears only when whenNoNeedShow is set, so silent
        // background checks show nothing.
        if (!TextUtils.isEmpty(newVersion) && compareVersion(newVersion, LejuApplication.APP_VERSION) > 0) {
            if (!update91) {
                showLeJuUpdateDialog(activity, find_new_version, Html.fromHtml(newFeature), newVersion, updateUrl);
             }
        } else {
            if (whenNoNeedShow) {
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.notice))
                        .setMessage(activity.getString(R.string.mine_update_newest_notice))
                        .setPositiveButton(activity.getString(R.string.button_positive), null).show();
            }
        }
    }

    /**
     * 下载状态回调
     *
     * @param isSuccess 是否成功下载
     */
    @Override
    public void onFinish(boolean isSuccess) {
        isFinishDownLoadApk = isSuccess;
    }

    public ApkDownloader.DownLoadState getDownLoadState() {
        return downLoadState;
    }

    /**
     * Writes a static field, so the listener is shared with the static downLoadByLeJu and must be
     * set before a download starts to be attached to it.
     */
    public void setDownLoadState(ApkDownloader.DownLoadState downLoadState) {
        MarketUpdateManager.downLoadState = downLoadState;
    }

    /**
     * 乐居市场下载更新安装
     */
    public static void downLoadByLeJu(Context context, String updateUrl) {
        ApkDownloader apkDownloader = new ApkDownloader(context, updateUrl, R.drawable.ic_launcher, context.getString(R.string.app_name));
        apkDownloader.setLoadState(downLoadState);
        apkDownloader.downLoadApp();
    }

    /**
     * 显示乐居发现新版本对话框
     */
    public void showLeJuUpdateDialog(final Context context, String findNewVersion, CharSequence newFeature,        final String newVersion, final String updateUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Empty text falls back to a generic notice message, and an empty title string falls back
        // to the notice title.
        if (newFeature != null && !TextUtils.isEmpty(newFeature))
            builder.setMessage(newFeature);
        else builder.setMessage(context.getString(R.string.find_new_version_notice));
        if (findNewVersion != null && !TextUtils.isEmpty(findNewVersion))
            builder.setTitle(String.format(findNewVersion, newVersion));
        else builder.setTitle(context.getString(R.string.notice));
        builder.setPositiveButton(context.getString(R.string.button_positive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming dismisses the dialog first and then starts the download from the
                // given URL.
                downLoadByLeJu(context, updateUrl);
            }
        });
        builder.setNegativeButton(context.getString(R.string.button_nagitive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Compares dotted versions part by part and pads the shorter one with "0". For example, "2.0"
     * against "2" gives 0, and "1.2.3" against "1.10" stops at 2 < 10 and gives -1.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                int ix = Integer.parseInt(x);
                int iy = Integer.parseInt(y);
                c = ix < iy ? -1 : (ix == iy ? 0 : 1);
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) return c;
        }
        return 0;
    }


}
