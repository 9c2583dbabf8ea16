/*
 * Resolves cache directories for camera, image and voice files. Each public getter tries a
 * subfolder of the app's external files directory when storage is mounted and write permission is
 * granted, then falls back to Context.getCacheDir(), then to a fixed path under /data/data. The
 * external helpers create missing directories and place .nomedia files in the image and voice
 * folders; a null return from any helper means the next fallback is tried.
 */
package com.ralratra.chat.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class StorageUtils {

    private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Static helpers only; no instances.
     */
    private StorageUtils(){
    }

    public static File getCacheCameraDir(Context context){
        // The one-argument forms always try external storage first.
        return getCacheCameraDir(context,true);
    }

    public static File getCacheImageFileDirectory(Context context) {
        return getCacheImageFileDirectory(context,true);
    }

    public static File getCacheVoiceFileDirectory(Context context) {
        return getCacheVoiceFileDirectory(context,true);
    }

    /**
     * Returns application cache directory. Cache directory will be created on SD card
     * <i>("/Android/data/[app_package_name]/files")</i> if card is mounted and app has appropriate permission. Else
     * returns null.
     *
     * @return Cache {@link File}
     */
    private static File getExternalCacheFileDir(Context context,boolean isInit) {
        File appCacheDir;
        // getExternalStorageState() may throw NPE or IncompatibleClassChangeError on some devices
        String extState;
        try {
            extState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            extState = "";
        } catch (IncompatibleClassChangeError e) {
            extState = "";
        }
        // The path is built as <external root>/Android/data/<package>/files; isInit only decides
        // whether a .nomedia file is added, and only when the directory is newly made.
        if (Environment.MEDIA_MOUNTED.equals(extState) && hasExternalStoragePermission(context)) {
            appCacheDir = new File(
                    new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"), context.getPackageName()), "files");
            if (!appCacheDir.exists()) {
                if (!appCacheDir.mkdirs()) {
                    // A failed mkdirs returns null so the caller falls back to internal storage.
                    return null;
                }
                if (isInit) {
                    try {  // 设置 .nomedia 文件
                        // A failing createNewFile is logged and ignored; the directory is still
                        // returned.
                        new File(appCacheDir, ".nomedia").createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            appCacheDir = null;
        }
        return appCacheDir;
    }

    private static File getExternalCameraFileDir(Context context) {
        // false keeps .nomedia out of the base directory if this call is the one that creates it;
        // no .nomedia is placed in LeJu either.
        File dir = getExternalCacheFileDir(context,false);

        File cacheDir = null;
        if(dir != null){
            cacheDir = new File(dir, "LeJu");
            if (!cacheDir.exists()) {
                if(!cacheDir.mkdirs()){
                    System.out.println(" unable to create external cache directory ");
                    return null;
                }
            }
        }
        return cacheDir;
    }

    private static File getExternalImageFileDir(Context context) {
        // Unlike the camera path, passing true adds .nomedia to the base if it is created here.
        File dir = getExternalCacheFileDir(context,true);

        File cacheDir = null;
        if(dir != null){
            cacheDir = new File(dir, "image");
            if (!cacheDir.exists()) {
                if(!cacheDir.mkdirs()){
                    return null;
                }
                try {  // 为图片设置 .nomedia 功能
                    // Added only when the folder is first created, so an existing folder without
                    // .nomedia is left alone.
                    new File(cacheDir, ".nomedia").createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cacheDir;
    }

    private static File getExternalVoiceFileDir(Context context) {
        File dir = getExternalCacheFileDir(context,true);

        File cacheDir = null;
        if(dir != null){
            cacheDir = new File(dir, "voice");
            if (!cacheDir.exists()) {
                if(!cacheDir.mkdirs()){
                    return null;
                }
                try {  // 为语音设置 .nomedia 功能
                    new File(cacheDir, ".nomedia").createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cacheDir;
    }

    private static boolean hasExternalStoragePermission(Context context) {
        // Checks the WRITE_EXTERNAL_STORAGE permission for this process or its current IPC caller.
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取摄像头拍摄的cache文件路径
     * @param isInit  是否优先使用外部存储目录
     */
    public static File getCacheCameraDir(Context context, boolean isInit) {
        File appCacheDir = null;
        // With isInit false external storage is never tried and the result is the internal cache
        // directory.
        if(isInit){
            appCacheDir = getExternalCameraFileDir(context);
        }
        if (appCacheDir == null) {
            // This fallback is the cache root itself with no camera subfolder, so all three kinds
            // of file share it.
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            // Last resort when getCacheDir returns null; this File is only a path and is not
            // created here.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/files/LeJu/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * 获取图片的cache文件路径
     * @param isInit  是否优先使用外部存储目录
     */
    public static File getCacheImageFileDirectory(Context context, boolean isInit) {
        File appCacheDir = null;
        if(isInit){
            appCacheDir = getExternalImageFileDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/files/image/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * 获取录音机录制的声音cache路径
     * @param isInit  是否优先使用外部存储目录
     */
    public static File getCacheVoiceFileDirectory(Context context, boolean isInit){
        File appCacheDir = null;
        if(isInit){
            appCacheDir = getExternalVoiceFileDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/files/voice/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }
}
