/*
 * Wraps PermissionCheckUtil for plugins and builds the denial text from the two arrays that a
 * permission result delivers.
 */
package com.ralsanex.imlib.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 插件用的权限检查：是否都已授予，以及被拒绝时给用户看的说明
 */
public class PermissionHelper {

    public static boolean hasPermissions(Context context, String[] permissions) {
        return PermissionCheckUtil.checkPermissions(context, permissions);
    }

    public static String getDeniedMessage(Context context, String[] permissions, int[] grantResults) {
        PackageManager pm = context.getPackageManager();
        StringBuilder names = new StringBuilder();
        // Stops at the shorter of the two arrays, so extra permissions without a result are
        // skipped.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            CharSequence label = permissions[i];
            try {
                // Uses the system label when the permission is known; otherwise the raw permission
                // string set above stays.
                label = pm.getPermissionInfo(permissions[i], 0).loadLabel(pm);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(label);
        }
        // Example: denied permissions labelled A and B give "需要A、B权限…". With none denied, the
        // names part is empty.
        return "需要" + names + "权限才能使用该功能，请在设置中开启";
    }
}
