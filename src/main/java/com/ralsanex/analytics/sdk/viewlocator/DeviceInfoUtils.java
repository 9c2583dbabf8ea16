/*
 * Collects device and screen facts for analytics events: a persistent device id, the carrier name,
 * activity titles, the session start time and click debouncing. The device id is cached in a
 * static field and resolved in this order: SharedPreferences, then an lj-system file in the
 * external storage root, then a fresh UUID, which is written back when permissions are reported.
 * Carrier names go from the telephony service through resolveCarrierName, which checks a static
 * code-to-name map, then a bundled JSON asset, and caches what it finds in that map. Activity
 * titles try the action bar, then the window title, then the manifest label. Most methods catch
 * exceptions and return null, an empty string or a default instead of throwing.
 */
package com.ralsanex.analytics.sdk.viewlocator;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.analytics.sdk.BaseConfig;
import com.ralsanex.analytics.sdk.Logger;
import com.ralsanex.analytics.sdk.R;
import com.ralsanex.analytics.sdk.annotation.RequestUrl;
import com.ralsanex.analytics.sdk.callback.NamedJsonSource;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class DeviceInfoUtils {
    private static String deviceIdLog = "";
    /**
     * Process-wide cache of the id returned by getDeviceId; while it is empty, every call runs the
     * whole lookup chain again.
     */
    private static String deviceId = "";
    /**
     * SIM operator codes (the MCC+MNC string from getSimOperator) mapped to display names;
     * resolveCarrierName adds entries at runtime, so the map grows as new codes are seen.
     */
    private static final Map<String, String> carrierNames = new HashMap<String, String>() {
        {
            /*-中国移动--*/
            put("46000", "中国移动");
            put("46002", "中国移动");
            put("46007", "中国移动");
            put("46008", "中国移动");

            /*-中国联通--*/
            put("46001", "中国联通");
            put("46006", "中国联通");
            put("46009", "中国联通");

            /*-中国电信--*/
            put("46003", "中国电信");
            put("46005", "中国电信");
            put("46011", "中国电信");

            /*-中国卫通--*/
            put("46004", "中国卫通");

            /*-中国铁通--*/
            put("46020", "中国铁通");
        }
    };


    private static final List<String> hexTables = new ArrayList<String>() {{
        add("9774d56d682e549c");
        add("0123456789abcdef");
    }};

    /**
     * Epoch milliseconds at which the session began; 0 means unset, and getSessionStartTime fills
     * it on first read.
     */
    private static long sessionStartTime = 0;
    private static final String TAG = "LJADataUtils";

    /**
     * Uses reflection so the SDK needs no compile-time link to androidx ContextCompat. When the
     * class cannot be loaded or the reflective call throws, the permission is reported as granted,
     * so callers skip work only on an actual denial result.
     */
    public static boolean hasPermission(Context context, String permission) {
        // 需要加上androidx依赖才可以
        Class<?> compatClass = null;
        try {
            compatClass = Class.forName("androidx.core.content.ContextCompat");
        } catch (Exception e) {
        }
        if (compatClass == null) {
            try {
                compatClass = Class.forName("androidx.core.content.ContextCompat");
            } catch (Exception e) {
            }
        }
        if (compatClass == null) {
            // 没有相关 ContextCompat 依赖包直接返回开启权限状态
            return true;
        }

        int result;
        try {
            Method checkSelfPermissionMethod = compatClass.getMethod("checkSelfPermission", Context.class, String.class);
            // A null receiver works because checkSelfPermission is static; the returned Integer is
            // unboxed by the cast.
            result = (int) checkSelfPermissionMethod.invoke(null, context, permission);
        } catch (Exception e) {
            Logger.info(TAG, e.toString());
            return true;
        }

        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the AppCompatActivity class when the androidx appcompat library is on the classpath,
     * or null, so getActionBarTitle can skip the support action bar without linking to that
     * library.
     */
    private static Class<?> getAppCompatActivityClass() {
        try {
            return Class.forName("androidx.appcompat.app.AppCompatActivity");
        } catch (Exception e) {

        }

        try {
            return Class.forName("androidx.appcompat.app.AppCompatActivity");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starts a new session by overwriting the value that buildBaseEvent puts into each event as
     * field s.
     */
    public static void resetSessionStart(){
        sessionStartTime = System.currentTimeMillis();
    }

    /**
     * 获取activity的title
     *
     * @param activity
     * @return
     */
    public static String getActivityTitle(Activity activity) {
        // Returns the first non-empty label from three sources in order: the action bar title, the
        // activity's own title, then the label of its manifest ActivityInfo. Any exception,
        // including the one caused by getTitle returning null, yields null.
        if (activity != null) {
            try {
                String label = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    label = DeviceInfoUtils.getActionBarTitle(activity);
                    if (!TextUtils.isEmpty(label)) {
                        return label;
                    }
                }

                label = activity.getTitle().toString();
                if (TextUtils.isEmpty(label)) {
                    PackageManager packageManager = activity.getPackageManager();
                    if (packageManager != null) {
                        ActivityInfo activityInfo = packageManager.getActivityInfo(activity.getComponentName(), 0);
                        if (!TextUtils.isEmpty(activityInfo.loadLabel(packageManager))) {
                            label = activityInfo.loadLabel(packageManager).toString();
                        }
                    }
                }


                // May still be empty here when no source supplied a label.
                return label;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns null when the phone-state permission check fails, the telephony service is absent,
     * the SIM operator code is empty, or anything throws; Error subclasses are caught too and only
     * logged.
     */
    public static String getCarrierName(Context context) {
        try {
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                try {
                    /**
                     * 获取运营商相关信息
                     */
                    TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (null != phoneManager) {
                        String simOpertor = phoneManager.getSimOperator();
                        String simCarrier = null;

                        CharSequence simCarrierIdName;
                        // On API 28 and above the carrier-id name is preferred; thanks to
                        // short-circuit evaluation the assignment inside the condition runs only
                        // on those versions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !TextUtils.isEmpty(simCarrierIdName = phoneManager.getSimCarrierIdName())) {
                            simCarrier = simCarrierIdName.toString();
                        }
                        if (TextUtils.isEmpty(simCarrier)) {
                            // Without a ready SIM the operator name is replaced by a fixed
                            // placeholder string meaning unknown.
                            if (TelephonyManager.SIM_STATE_READY == phoneManager.getSimState()) {
                                simCarrier = phoneManager.getSimOperatorName();
                            } else {
                                simCarrier = "未知";
                            }
                        }
                        // The numeric code, not the display name, is the lookup key, so an empty
                        // code returns null even when a name was found.
                        if (!TextUtils.isEmpty(simOpertor)) {
                            return resolveCarrierName(context, simOpertor, simCarrier);
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        } catch (Error e) {
            Logger.info(TAG , e.toString());
        }

        return null;
    }

    /**
     * Returns null for a null object or empty key; otherwise optString gives an empty string, not
     * null, when the key is absent, which callers test with TextUtils.isEmpty.
     */
    private static String optJsonString(JSONObject object, String key) {
        if (null == object || TextUtils.isEmpty(key)) {
            return null;
        }

        return object.optString(key);
    }

    /**
     * Lookup order: the cached field, the deviceId key in the LJA_Profile preferences, the
     * lj-system file (only when read permission is reported), then a new UUID. A new UUID is saved
     * to preferences and, with write permission, to the file; an id found only in the file is kept
     * in the field but not written to preferences. BaseConfig.appContext must be set before the
     * first call.
     */
    public static String getDeviceId() {

        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (TextUtils.isEmpty(deviceId)) {
            // 如果 SharedPreferences 中的 id 为空，则获取新的 UUID.
            SharedPreferences prefs = BaseConfig.appContext.getSharedPreferences("LJA_Profile", Context.MODE_PRIVATE);

            deviceId = prefs.getString("deviceId", "");
            Logger.info("deviceID ", "red  sp:" + deviceIdLog);

            if (TextUtils.isEmpty(deviceId)) {
                // 读权限
                if (hasPermission(BaseConfig.appContext, permissions[0])) {
                    // 从本地 lj-system 文件中读取 id
                    deviceId = readDeviceIdFromFile();
                }


                Logger.info("deviceID ", "red  txt:" + deviceId);

                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = generateUuid();
                    //保存 ID 到 SP
                    prefs.edit().putString("deviceId", deviceId).apply();

                    // 写权限
                    if (hasPermission(BaseConfig.appContext, permissions[1])) {
                        //保存 ID 到 txt
                        saveDeviceIdToFile(deviceId);
                    }
                }
            } else {
                // With an id already in preferences, the id is copied to the file only when the
                // file does not exist yet.
                boolean isExists = deviceIdFileExists();
                if (!isExists) {
                    // 写权限
                    if (hasPermission(BaseConfig.appContext, permissions[1])) {
                        saveDeviceIdToFile(deviceId);
                    }
                }
            }
        }

        return deviceId;
    }

    /**
     * Gives 32 lowercase hex characters: the 36-character UUID string minus its four hyphens.
     */
    private static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 获取存放 id 文件的目录
     *
     * @return
     */
    private static String getSdkDirectory() {
        // Climbs from the app-specific external files directory to the first ancestor whose path
        // has no /Android in it; for example /storage/emulated/0/Android/data/pkg/files goes up
        // through .../data/pkg, .../data and .../Android to /storage/emulated/0. The do-while
        // always moves up at least once. Returns null when getExternalFilesDir gives null, as it
        // does when external storage is unavailable.
        File appPathFile = BaseConfig.appContext.getExternalFilesDir(null);
        if (appPathFile == null) {
            return null;
        }

        // 向上查找，直到路径中不再包含 /Android
        do {
            appPathFile = appPathFile.getParentFile();
        } while (appPathFile.getAbsolutePath().contains("/Android"));

        return appPathFile.getAbsolutePath();
    }

    /**
     * 判断是否存有id文件
     *
     * @return
     */
    private static boolean deviceIdFileExists() {
        // Checks the same lj-system path that the read and save helpers use; false when no
        // external directory is available.
        String sdkDirectory = getSdkDirectory();
        if (sdkDirectory == null) {
            return false;
        }
        File appIdFile = new File(sdkDirectory + "/lj-system");

        return appIdFile.exists();
    }

    /**
     * 创建文件
     *
     * @param sdkId
     * @return
     */
    private static boolean saveDeviceIdToFile(String sdkId) {
        // createNewFile returns false when the file already exists, so an existing file is never
        // overwritten and true is returned only when a new file was created and written.
        String sdkDirectory = getSdkDirectory();
        if (sdkDirectory == null) {
            return false;
        }
        File appIdFile = new File(sdkDirectory + "/lj-system");
        try {
            boolean exist = appIdFile.createNewFile();
            if (exist) {
                FileOutputStream fout = new FileOutputStream(appIdFile);
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
                bw.write(sdkId);
                bw.close();
                Logger.info("deviceID ", "save  txt:" + sdkId);
            }
            return exist;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取文件内容
     *
     * @return
     */
    private static String readDeviceIdFromFile() {
        // Joins all lines without separators, so a trailing newline in the file does not end up in
        // the id. Returns an empty string when there is no directory or no file and null on a read
        // error; getDeviceId treats both as missing.
        StringBuilder stringBuilder = new StringBuilder();
        String sdkDirectory = getSdkDirectory();
        if (sdkDirectory == null) {
            return stringBuilder.toString();
        }
        File appIdFile = new File(sdkDirectory + "/lj-system");
        if (appIdFile.exists()) {
            try {
                FileInputStream fin = new FileInputStream(appIdFile);
                BufferedReader br = new BufferedReader(new InputStreamReader(fin));
                String line = null;
                while ((line = br.readLine()) != null) {
                    stringBuilder.append(line);
                }
                br.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            return stringBuilder.toString();
        }

        return stringBuilder.toString();
    }

    /**
     * Reads a bundled asset as one string with line breaks dropped; on an I/O error it logs and
     * returns what was read so far, possibly empty, which resolveCarrierName treats as no data.
     */
    private static String readAssetText(String fileName, Context context) {
        StringBuilder result = new StringBuilder();
        BufferedReader bw = null;
        try {
            AssetManager assetsManager = context.getAssets();
            bw = new BufferedReader(new InputStreamReader(assetsManager.open(fileName)));
            String line = null;
            while ((line = bw.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
        }

        return result.toString();
    }


    /**
     * Keeps the last accepted click time as a String tag on the view and reports a click as a
     * repeat when it comes less than 500 ms after that time. A repeat does not update the tag, so
     * timing counts from the last accepted click: clicks at 1000, 1300 and 1600 ms give false,
     * true, false, since 1600 - 1000 = 600.
     */
    public static boolean isDoubleClick(View v) {

        if (null == v) {
            return false;
        }

        try {
            // elapsedRealtime is monotonic, so changes to the wall clock cannot shift the measured
            // gap.
            long timestamp = SystemClock.elapsedRealtime();
            String lastTmpStr = (String) v.getTag(R.id.leju_analytics_tag_view_onclick_timestamp);
            if (!TextUtils.isEmpty(lastTmpStr)) {
                long lastTimestamp = Long.parseLong(lastTmpStr);
                if (timestamp - lastTimestamp < 500) {
                    return true;
                }
            }
            v.setTag(R.id.leju_analytics_tag_view_onclick_timestamp, String.valueOf(timestamp));
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * 提交数据的url地址
     *
     * @param obj
     * @return
     */
    public static String getReportUrl(Object obj) {
        // Resolution order: the name of a NamedJsonSource, else the url of a RequestUrl annotation
        // on the object's class, else the class's canonical name, which Java returns as null for
        // anonymous and local classes.
        if (null == obj) {
            return null;
        }

        String reportUrl = null;

        try {
            if (obj instanceof NamedJsonSource) {
                reportUrl = ((NamedJsonSource) obj).getName();
            } else {
                RequestUrl annotationUrl = obj.getClass().getAnnotation(RequestUrl.class);
                if (null != annotationUrl) {
                    reportUrl = annotationUrl.url();
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return null != reportUrl ? reportUrl : obj.getClass().getCanonicalName();
    }

    /**
     * Starts the session on the first read when none is set, so the first event built fixes the
     * session start unless resetSessionStart ran earlier.
     */
    public static long getSessionStartTime(){
        if (sessionStartTime==0){
            sessionStartTime = System.currentTimeMillis();
        }
        return sessionStartTime;
    }

    /**
     * Returns the action bar title or null. One activity class, matched by canonical name, uses
     * its window title; otherwise the framework action bar is read, and only when that is absent
     * is an androidx support action bar read by reflection. The do-while(false) block lets each
     * failed step break out to the final return null, and exceptions from the reflective calls are
     * swallowed.
     */
    @TargetApi(value = 11)
    static String getActionBarTitle(Activity activity) {
        try {
            if ("com.tencent.connect.common.AssistActivity".equals(activity.getClass().getCanonicalName())) {
                if (!TextUtils.isEmpty(activity.getTitle())) {
                    return activity.getTitle().toString();
                }
            } else {
                ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    if (!TextUtils.isEmpty(actionBar.getTitle())) {
                        return actionBar.getTitle().toString();
                    }
                } else {
                    do {
                        Class<?> supportActivityClass = null;
                        try {
                            supportActivityClass = getAppCompatActivityClass();
                            if (null == supportActivityClass) {
                                break;
                            }
                            if (!supportActivityClass.isInstance(activity)) {
                                break;
                            }
                            // getMethod on the runtime class finds the public getSupportActionBar
                            // inherited from AppCompatActivity; getTitle on the result is also
                            // called reflectively, so appcompat is never linked directly.
                            Method method = activity.getClass().getMethod("getSupportActionBar");
                            Object supportActionBar = method.invoke(activity);
                            if (null == supportActionBar) {
                                break;
                            }
                            method = supportActionBar.getClass().getMethod("getTitle");
                            CharSequence charSequence = (CharSequence) method.invoke(supportActionBar);
                            if (null == charSequence) {
                                break;
                            }
                            return charSequence.toString();
                        } catch (Exception e) {
                        }
                    } while (false);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }

        return null;
    }

    /**
     * Copies every key of fromJson into toJson, overwriting existing keys of the same name. Date
     * values become strings formatted with the China locale, except under $time, which keeps the
     * Date object. An exception stops the copy midway and is only logged, leaving toJson partly
     * merged.
     */
    public static void mergeJson(JSONObject fromJson, JSONObject toJson) {
        try {
            Iterator<String> keys = fromJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = fromJson.get(key);
                // Date 值（$time 除外）转换成字符串
                if (value instanceof Date) {
                    if ("$time".equals(key)) {
                        toJson.put(key, value);
                    } else {
                        String dateStr = DateUtils.formatWithLocale((Date) value, Locale.CHINA);
                        toJson.put(key, dateStr);
                    }
                } else {
                    toJson.put(key, value);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Checks the static map, then the sa_mcc_mnc_mini.json asset, and otherwise falls back to
     * simOperatorName. Asset hits are cached in the map. When the asset is empty, the fallback
     * name is cached under the code, so later calls answer from the map without reading the asset;
     * a code missing from a non-empty asset is not cached, and the asset is parsed again on the
     * next call.
     */
    private static String resolveCarrierName(Context context, String simOperator, String simOperatorName) {
        try {
            if (TextUtils.isEmpty(simOperator)) {
                return simOperatorName;
            }

            if (carrierNames.containsKey(simOperator)) {
                return carrierNames.get(simOperator);
            }

            String assetsMiniFile = "sa_mcc_mnc_mini.json";
            String carrierContent = readAssetText(assetsMiniFile, context);
            if (TextUtils.isEmpty(carrierContent)) {
                carrierNames.put(simOperator, simOperatorName);
                return simOperatorName;
            }

            JSONObject carrierMap = new JSONObject(carrierContent);
            String customCarrierName = optJsonString(carrierMap, simOperator);
            if (!TextUtils.isEmpty(customCarrierName)) {
                carrierNames.put(simOperator, customCarrierName);
                return customCarrierName;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return simOperatorName;
    }
}
