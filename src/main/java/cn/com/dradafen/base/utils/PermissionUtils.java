/*
 * Requests Android runtime permissions and reports the outcome through a callback. checkPermission
 * collects the permissions not yet granted, may show an explanation dialog, stores the listener
 * under a random request code and starts the system request. The hosting screen must then pass its
 * results to onRequestPermissionsResult, which finds the listener by that code, dismisses the
 * dialog and reports success or the denied list. The listener map and the dialog are static and
 * shared by every caller.
 */
package cn.com.dradafen.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.dradafen.base.BaseActivity;
import cn.com.dradafen.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtils {
    private static final Map<String, CheckResultListener>
            checkResultListenerMap = new HashMap<String, CheckResultListener>();
    private static Dialog permissionDialog;

    public static void checkPermission(Context context, String[] permissions, CheckResultListener listener) {
        // A random code from 0 to 99, used as the string key that links this call's listener to
        // its result.
        int requestCode = (int) (Math.random() * 100);
        List<String> requestPermissions = new ArrayList<>();
        // Below Android 6.0 no permission is collected, so the call falls through to immediate
        // success.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    if (context instanceof BaseActivity) {
                        // A permission counts as first-time until its "checked" flag is saved
                        // after a request. The dialog is shown at that point or when the platform
                        // says a rationale should be shown, and it is kept so the result handler
                        // can close it.
                        boolean isFirst = !SharedPreferenceUtil.getBoolean(context, "checked" + permission);
                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission) ||
                                isFirst)
                            permissionDialog = ((BaseActivity) context).alertUtils.showPermissionDialog();
                    }
                    requestPermissions.add(permission);
                }
            }
        }
        // Success is reported at once, with no system request, when nothing is missing or the
        // context is not an Activity.
        if (!(context instanceof Activity) || requestPermissions.size() <= 0) {
            if (listener != null) {
                listener.checkSuccess();
            }
            return;
        }

        if (listener != null)
            checkResultListenerMap.put(String.valueOf(requestCode), listener);
        ActivityCompat.requestPermissions((Activity) context,
                requestPermissions.toArray(new String[requestPermissions.size()]), requestCode);
        // Flags are saved only after the request is issued, so the next check of the same
        // permission is no longer treated as first-time.
        for (String permission : requestPermissions) {
            SharedPreferenceUtil.saveBoolean(context, "checked" + permission, true);
        }

    }

    /**
     * 权限验证结果回调
     * 需要在acitivit或fragment的onRequestPermissionsResult方法中调用
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // remove makes the listener one-shot; an unknown or repeated code finds nothing, and only
        // the dialog is closed.
        CheckResultListener listener = checkResultListenerMap.remove(String.valueOf(requestCode));
        List<String> deniedPermissions = new ArrayList<>();

        if (permissionDialog != null && permissionDialog.isShowing()) permissionDialog.dismiss();

        if (listener != null) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            // An empty result array is treated as failure with an empty denied list.
            if (deniedPermissions.size() == 0 && grantResults.length > 0) {
                listener.checkSuccess();
            } else {
                listener.checkFailure(deniedPermissions.toArray(new String[deniedPermissions.size()]));
            }
        }
    }

    public interface CheckResultListener {
        void checkSuccess();

        void checkFailure(String[] permissions);
    }
}
