/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: device helpers (network type, Note II check) and the play-time text. Plain: no phone identity is read here. */
package com.sina.sinavideo.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.File;
import java.util.Locale;

public class VDUtility {

    public static String getIMEI() {
        return "";
    }

    /** the Galaxy Note II (GT-N710x, SCH-N719), whose window the player treats apart */
    public static boolean isSamsungNoteII() {
        return Build.MODEL != null && (Build.MODEL.startsWith("GT-N710") || Build.MODEL.equals("SCH-N719"));
    }

    /** true when the only connection is a mobile network */
    public static boolean isOnlyMobileType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static String getSDCardDataPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** a time in ms as mm:ss (hh:mm:ss from an hour on), to the nearest second */
    public static String generatePlayTime(long time) {
        long seconds = (time + 500) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
