/*
 * Checks a remote JSON document for a newer Android release and can then start downloading it. The
 * constructor reads the installed version from the package manager and then requests the check
 * URL. The response handler builds a Version from the "android" object and compares the installed
 * versionName with latest_version. It then reports the result and web_url to the listener.
 * startDownLoad relies on the Version that the handler stored.
 */
package com.ralsanex.platform.lib.apkupdate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralsanex.platform.lib.util.Logger;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoUpdate {
    public Activity activity = null;
    /**
     * Filled in by getCurrentVersion, but the update decision compares versionName only.
     */
    public int versionCode = 0;
    /**
     * Stays "" if the package lookup fails; "" splits into one empty part, which compares older
     * than "1.0", so an update is reported.
     */
    public String versionName = "";

    int appid = 0;
    int iconid = 0;
    private ProgressDialog dialog;
    private ApkDownloader apkDownloader;
    private String appName;

    Version mVersion = null;
    OnCheckUpDateListener onCheckUpDateListener;

    public AutoUpdate(Activity enterActivity, String checkUrl, int iconResouceId, String appName, OnCheckUpDateListener onCheckUpDateListener) {
        activity = enterActivity;
        iconid = iconResouceId;
        this.appName = appName;
        this.onCheckUpDateListener = onCheckUpDateListener;
        // Runs before the request so that versionName is set when the handler compares. The
        // handler field is already non-null here because field initializers run before the
        // constructor body.
        getCurrentVersion();
        HttpUtils.get(checkUrl, null, jsonHttpResponseHandler);
    }

    public void showWaitDialog() {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("正在下载更新...");

        // Indeterminate because no progress value is set on this dialog.
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    public interface OnCheckUpDateListener {
        /**
         * @param isNeedUpdate 是否需要更新
         * @param downloadUrl  更新包的下载地址
         * @param newFunction  新加功能描述
         */
        void oncheckResult(boolean isNeedUpdate, String downloadUrl, String newFunction);
    }

    /**
     * 获取本地版本号
     */
    private void getCurrentVersion() {
        try {
            PackageManager packageManager = this.activity.getPackageManager();

            PackageInfo packageInfo = packageManager.getPackageInfo(this.activity.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始下载app
     */
    public void startDownLoad() {
        // Call only after a check response has been parsed, because mVersion is assigned only in
        // onSuccess. The APK comes from web_url, not app_url.
        apkDownloader = new ApkDownloader(activity, mVersion.getWebUrl(), iconid, appName);
        apkDownloader.downLoadApp();
    }

    /**
     * 判断是否需要更新
     *
     * @param curVersionName    当前版本
     * @param lastestVersionName 最新的版本
     * @return true 需要更新 false 不需要更新
     */
    private boolean isNeedUpdate(String curVersionName, String lastestVersionName) {
        // Compares the parts left to right and pads the shorter version with "0". For "1.2"
        // against "1.10", the first parts tie and then 2 < 10, so the result is true. For "1.2"
        // against "1.2.0", every part ties, so the result is false.
        String[] curParts = curVersionName.split("\\.");
        String[] lastestParts = lastestVersionName.split("\\.");
        int count = Math.max(curParts.length, lastestParts.length);
        for (int i = 0; i < count; i++) {
            String curPart = i < curParts.length ? curParts[i] : "0";
            String lastestPart = i < lastestParts.length ? lastestParts[i] : "0";
            int result = compareVersionPart(curPart, lastestPart);
            if (result != 0) {
                return result < 0 ? true : false;
            }
        }
        return false;
    }

    private static int compareVersionPart(String a, String b) {
        // Splits each part into a leading digit run and a text suffix, and strips leading zeros so
        // "007" equals "7". A longer digit run is the larger number, which avoids parsing and
        // overflow. Equal numbers fall back to comparing the suffixes as text, so "3a" < "3b".
        int i = 0;
        while (i < a.length() && Character.isDigit(a.charAt(i))) i++;
        int j = 0;
        while (j < b.length() && Character.isDigit(b.charAt(j))) j++;
        String numA = a.substring(0, i).replaceFirst("^0+", "");
        String numB = b.substring(0, j).replaceFirst("^0+", "");
        if (numA.length() != numB.length()) {
            return numA.length() - numB.length();
        }
        int result = numA.compareTo(numB);
        return result != 0 ? result : a.substring(i).compareTo(b.substring(j));
    }

    /**
     * 检查更新的响应
     */
    JsonHttpResponseHandler jsonHttpResponseHandler = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(JSONObject jsonObject) {
            Logger.d("jsonObject=" + jsonObject.toString());

            try {
                // Rebinds the local to the nested object, so super.onSuccess receives the inner
                // "android" object once this line has run.
                jsonObject = jsonObject.getJSONObject("android");
                mVersion = new Version();
                mVersion.setAppUrl(jsonObject.getString("app_url"));
                String versioncode = jsonObject.getString("latest_version");
                mVersion.setlatestVersionCode(versioncode);
                mVersion.setWebsite(jsonObject.getString("website"));
                mVersion.setWebUrl(jsonObject.getString("web_url"));
                boolean isNeedUpdate = isNeedUpdate(versionName, versioncode);

                // A missing new_function becomes "" through optString. A missing required key
                // throws earlier, so the listener is not called at all.
                onCheckUpDateListener.oncheckResult(isNeedUpdate, mVersion.getWebUrl(), jsonObject.optString("new_function"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            super.onSuccess(jsonObject);
        }

        @Override
        public void onFailure(Throwable throwable, JSONObject jsonObject) {
            super.onFailure(throwable, jsonObject);
        }
    };
}
