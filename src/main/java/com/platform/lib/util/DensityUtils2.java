/*
 * Reads package-level facts through PackageManager: a meta-data value from the application entry
 * and the versionName, plus an MD5 sign of a text. The two package lookups turn any failure or
 * missing value into an empty string instead of throwing.
 */
package com.platform.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class DensityUtils2 {

    /**
     * 读取 application 节点下的 meta-data, 没有时返回 ""
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Both the bundle and the key's value must be present; a non-string value such as an
            // integer comes back through String.valueOf, so 5 is returned as "5".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 当前应用的 versionName, 取不到时返回 ""
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 签名: 文本的 MD5(十六进制), null 按空串算
     */
    public static String computeSign(String text) {
        return com.ralsanex.platform.common.util.Md5Util.md5(text == null ? "" : text);
    }
}
