package cn.com.dradafen.base.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * File checks for uploads and the cache size shown in the settings.
 */
public class FileUtils {

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * Total size in bytes of the files under dir (0 when it does not exist).
     */
    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        if (dir.isFile()) return dir.length();
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes the file at path; true when it is gone afterwards.
     */
    public static boolean delDataFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
