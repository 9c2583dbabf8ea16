/*
 * Copies a player-core APK from the app's assets into private storage, checks it by an MD5 kept in
 * shared preferences, loads it through DLPluginManager and hands out plugin-backed players, video
 * views and DLNA objects. initPlayer starts a worker thread that runs copyMINIcore, which decides
 * whether to recopy and then calls loadMINIcore. loadMINIcore reads the package info, loads the
 * APK, saves the version and path, and calls the plugin's static initialize through
 * initSplayerCore. The stream-player, video-view and DLNA getters busy-wait on the static volatile
 * mIsReady flag, so initPlayer must run before them. mIsReady is raised by the worker thread, by
 * mhandler, or by a failed copy.
 */
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.sina.sinavideo.coreplayer.ISinaDLNA;
import com.sina.sinavideo.coreplayer.ISinaSplayer;
import com.sina.sinavideo.coreplayer.ISinaVideoView;
import com.sina.sinavideo.coreplayer.IStreamPlayer;
import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;
import com.sina.sinavideo.dynamicload.internal.PluginContext;
import com.sina.sinavideo.sdk.VDVideoConfig.eVDDecodingType;
import com.sina.sinavideo.sdk.bip.BipManager;
import com.sina.sinavideo.sdk.utils.LogS;
import com.sina.sinavideo.sdk.utils.MD5Utils;
import com.sina.sinavideo.sdk.utils.VDLog;
import com.sina.sinavideo.sdk.utils.VDSharedPreferencesUtil;
import com.sina.sinavideo.sdk.utils.VDUtility;
import com.sina.sinavideo.utils.DLUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PluginManager implements ISinaSplayer {

    /**
     * Subdirectory under getFilesDir(); joined with apkName it gives the single target path,
     * <files>/sinaplugin/MINIplayercore.apk, whatever the asset's own name is.
     */
    private static String ApkTargetPath = "/sinaplugin";
    private String mApkPath;

    /**
     * Static and volatile so the spin loops in the getters see the write made on the init thread;
     * once true it is never reset here.
     */
    private static volatile boolean mIsReady = false;

    /**
     * Lazily created by getInstance; the constructor is public, so other instances can still exist
     * and share mIsReady.
     */
    private static PluginManager sPluginManager = null;

    private PackageInfo mPluginInfo;

    /**
     * Package prefix only; getRemoteView appends the view class's simple name to it.
     */
    String mClassName = "com.sina.sinavideo.coreplayer.splayer.";

    String mDlnaClassName = "com.sina.sinavideo.dlna.SinaDLNA";

    String mPlayerClassName = "com.sina.sinavideo.coreplayer.splayer.SPlayer";

    private static String apkName = "MINIplayercore.apk";

    private ISinaDLNA mRemoteDlnaClass;

    public Context mContext;

    private IStreamPlayer mStreamPlayer;

    private ISinaVideoView mRemoteVideoView;

    /**
     * Limits initSplayerCore to a single nested copy-and-reload when the player class is missing.
     */
    private boolean mReloading = false;

    public PluginManager(Context context) {
        mContext = context;
    }

    /**
     * Streams the asset into targetPath and feeds the same bytes to an MD5 digest, so the stored
     * hash always describes what was written. Returns true only after the whole stream is copied;
     * an IOException is reported and gives false. Being static synchronized, concurrent copies run
     * one after another.
     */
    public static synchronized boolean copyApkFromAssets(Context context,
            String name, String targetPath) {
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        boolean isSuccess = false;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            inputStream = context.getAssets().open(name);
            File file = new File(targetPath);
            if (file.exists()) {
                file.delete();
            }
            // The sinaplugin directory may not exist on a first run, so parents are created before
            // the file.
            file.getParentFile().mkdirs();
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            // read returns -1 at end of stream, which ends the loop.
            while ((i = inputStream.read(temp)) > 0) {
                messagedigest.update(temp, 0, i);
                outputStream.write(temp, 0, i);
            }
            String plugindMd5 = MD5Utils.toHexString(messagedigest.digest());
            // The hash is saved only after the full write, so getPluginExist later matches the
            // file against this value; on failure the previous hash stays.
            VDSharedPreferencesUtil.setPluginMD5(context, plugindMd5);
            isSuccess = true;
        } catch (IOException e) {
            BipManager.getBipLogManager().reportError("plugin", "copy apk error", "plugin path", targetPath);
            Log.e("AppUtils", "---copy apk error---");
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return isSuccess;
    }

    /**
     * The context from the first call is kept; contexts passed later are ignored.
     */
    public static synchronized PluginManager getInstance(Context context) {
        if (sPluginManager == null) {
            sPluginManager = new PluginManager(context);
        }
        return sPluginManager;
    }

    public static boolean isAppFirstInstall(Context context) {
        PluginDownloadManager pluginDownloadManager = PluginDownloadManager.getInstance(context);
        return pluginDownloadManager.isFirstInstall();
    }

    /**
     * Recopies when this is a first install, the file is missing or its MD5 differs, the asset
     * version is newer than the saved one, or the saved path differs from the current one.
     * Otherwise it reuses the file already on disk. If the asset listing fails the name is null
     * and nothing is loaded.
     */
    public void copyMINIcore() {
        // 插件存放在应用私有的data目录
        mApkPath = mContext.getFilesDir().getAbsolutePath() + ApkTargetPath + "/" + apkName;
        String mApkName = getNewPluginName();
        if (mApkName != null) {
            if (isAppFirstInstall(mContext) || !getPluginExist(mApkPath)
                    || getVersionCompare(mApkName)
                    || !mApkPath.equals(VDSharedPreferencesUtil.getPluginPath(mContext))) {
                boolean b = copyApkFromAssets(mContext, mApkName, mApkPath);
                // On a failed copy readiness is released at once, so waiting getters stop spinning
                // even though nothing was loaded.
                if (!b) {
                    mIsReady = true;
                    return;
                }
            }

            try {
                loadMINIcore(mApkPath);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Message 1 makes mhandler set mIsReady on the looper the handler was bound to.
            mhandler.sendEmptyMessage(1);
        }
    }

    /**
     * Fallback used when the APK's archive info can't be read; the version code is parsed from the
     * asset file name.
     */
    public PackageInfo getDefaultPackageInfo() {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.versionCode = getNewVersion(getNewPluginName());
        packageInfo.packageName = "com.sina.sinavideo.coreplayer";
        packageInfo.versionName = "3.0.0";
        return packageInfo;
    }

    public IStreamPlayer getIStreamPlayer() {
        // Spins without sleeping until initialization ends; calling this on the thread whose
        // looper serves mhandler could wait on a message that thread must process.
        while (!mIsReady) {
        };
        mStreamPlayer = (IStreamPlayer) DLPluginManager
                .getInstance(mContext)
                .loadPluginClass(
                        mPluginInfo.packageName,
                        "com.sina.sinavideo.coreplayer.splayer.P2PStreamer");
        return mStreamPlayer;
    }

    /**
     * Scans the asset root and keeps the last entry whose name contains "apk"; returns "" when
     * none match and null when listing throws.
     */
    public String getNewPluginName() {
        String name = "";
        try {
            for (String inner : mContext.getAssets().list("")) {
                if (inner.contains("apk")) {
                    name = inner;
                }
            }
        } catch (IOException e) {
            name = null;
        }
        return name;
    }

    /**
     * Takes the text between the first '-' and the last '.', e.g. "core-12.apk" gives "12" and
     * returns 12. A null name gives 0; a name without a numeric part there makes Integer.valueOf
     * throw NumberFormatException.
     */
    public int getNewVersion(String name) {
        int newversion = 0;
        if (name != null) {
            newversion = Integer.valueOf(name.substring(name.indexOf("-") + 1,
                    name.lastIndexOf(".")));
        }
        return newversion;
    }

    public Context getPluginContext(Context context) {
        return PluginContext.getPluginContext(context);
    }

    /**
     * True only when the file exists and its MD5 equals the stored hash, compared
     * case-insensitively.
     */
    public boolean getPluginExist(String filePath) {
        boolean isExist = false;
        File file = new File(filePath);
        if (file.exists()) {
            String fileMD5 = MD5Utils.md5sum(filePath);
            String plugindMD5 = VDSharedPreferencesUtil.getPluginMD5(mContext);
            if (fileMD5 != null && fileMD5.equalsIgnoreCase(plugindMD5)) {
                isExist = true;
            }
        }
        return isExist;
    }

    /**
     * Picks the plugin view class by decoding type: soft → VideoView, VR system player →
     * VideoViewVR, hardware → VideoViewHard, system player → SystemVideoView. Load code 0 means
     * success; anything else shows a toast. Other types load nothing, and the method still returns
     * whatever DLPluginManager's getVideoView yields.
     */
    public ISinaVideoView getRemoteView(eVDDecodingType decodingType) {
        while (!mIsReady) {
        };

        // A failed copy releases readiness without plugin info, which this guards against.
        if (mPluginInfo == null) {
            return null;
        }
        if (decodingType == eVDDecodingType.eVDDecodingTypeSoft) {
            int code = DLPluginManager
                    .getInstance(mContext)
                    .loadPluginView(mPluginInfo.packageName, mClassName + "VideoView");
            if (code == 0) {
                LogS.d("DLPluginManager", "LoadPlugin VideoView success");
            } else {
                Toast.makeText(mContext, "pluging Class not found", Toast.LENGTH_LONG).show();
            }

        } else if (decodingType == eVDDecodingType.eVDVRSystemPlayer) {
            int code = DLPluginManager
                    .getInstance(mContext)
                    .loadPluginView(mPluginInfo.packageName, mClassName + "VideoViewVR");
            if (code == 0) {
                LogS.d("DLPluginManager", "LoadPlugin VideoView success");
            } else {
                Toast.makeText(mContext, "pluging Class not found", Toast.LENGTH_LONG).show();
            }
        } else if (decodingType == eVDDecodingType.eVDDecodingTypeHardWare) {
            int code = DLPluginManager
                    .getInstance(mContext)
                    .loadPluginView(mPluginInfo.packageName, mClassName + "VideoViewHard");
            if (code == 0) {
                LogS.d("DLPluginManager", "LoadPlugin VideoView success");
            } else {
                Toast.makeText(mContext, "pluging Class not found", Toast.LENGTH_LONG).show();
            }
        } else if (decodingType == eVDDecodingType.eVDSystemPlayer) {
            int code = DLPluginManager
                    .getInstance(mContext)
                    .loadPluginView(mPluginInfo.packageName, mClassName + "SystemVideoView");
            if (code == 0) {
                LogS.d("DLPluginManager", "LoadPlugin VideoView success");
            } else {
                Toast.makeText(mContext, "pluging Class not found", Toast.LENGTH_LONG).show();
            }
        }
        Object object = DLPluginManager.getInstance(mContext).getVideoView();
        return (ISinaVideoView) object;

    }

    @Override
    public Resources getResource() {
        // Unlike the other getters this does not wait for mIsReady and reads mPluginInfo directly.
        return DLPluginManager.getInstance(mContext).getPackageResource(mPluginInfo.packageName);
    }

    public ISinaDLNA getSinaDLNA() {
        while (!mIsReady) {
        };
        Object androidObject = DLPluginManager.getInstance(mContext).loadPluginClass(
                mPluginInfo.packageName, mDlnaClassName);
        mRemoteDlnaClass = (ISinaDLNA) androidObject;
        return mRemoteDlnaClass;
    }

    /**
     * True when no path was ever saved (nothing loaded before) or the saved version is lower than
     * the asset's, e.g. saved 10 and asset 12 → true, saved 12 and asset 12 → false.
     */
    public boolean getVersionCompare(String mApkName) {

        if (VDSharedPreferencesUtil.getPluginPath(mContext) == null) {
            return true;
        } else {
            int sharePluginVersion = VDSharedPreferencesUtil.getPluginVersion(mContext);
            int newPluginversion = getNewVersion(mApkName);
            if (sharePluginVersion < newPluginversion) {
                return true;
            }
            return false;
        }
    }

    public void hideLoadingDialog() {

    }

    /**
     * The worker thread prepares a Looper before copying; mIsReady is set after copyMINIcore
     * returns, whatever its outcome.
     */
    public void initPlayer() {

        new Thread() {
            public void run() {
                Looper.prepare();
                copyMINIcore();
                mIsReady = true;
            }
        }.start();

    }

    /**
     * Resolves the plugin's SPlayer class and invokes its static initialize(Context,
     * ISinaSplayer), passing this manager as the callback. Every reflection failure is caught and
     * ignored.
     */
    public void initSplayerCore(Context context, ISinaSplayer pm) {
        Class<?> libClass = null;
        try {
            libClass = DLPluginManager.getInstance(mContext).getPluginClass(
                    mPluginInfo.packageName, mPlayerClassName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (libClass == null) {
            try {
                BipManager.getBipLogManager().reportError("plugin", "plugin clazz not found",
                        "plugin path", mApkPath);
                // A missing class triggers one more copy and reload, which calls back into this
                // method from loadMINIcore; that inner call does not start another. libClass stays
                // null here, so the getMethod call below throws and the generic catch swallows it.
                if (!mReloading) {
                    mReloading = true;
                    copyMINIcore();
                    mReloading = false;
                }
            } catch (Exception e2) {
                return;
            }
        }
        try {
            Method method = libClass.getMethod("initialize", Context.class, ISinaSplayer.class);
            // The null receiver works because initialize is looked up as a static method.
            method.invoke(null, context, pm);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            e.getMessage();
        } catch (IllegalAccessException e) {
        } catch (NoSuchMethodException e) {
        } catch (InvocationTargetException e) {
        } catch (Exception e) {
        }
    }

    /**
     * Reads the APK's package info, falling back to getDefaultPackageInfo, then loads the APK and
     * reports a package that came back without a class loader. It then records the version and
     * path and initializes the player core. Any exception stops the sequence and is only printed.
     */
    public void loadMINIcore(String path) {
        if (path != null) {
            try {
                mPluginInfo = DLUtils.getPackageInfo(mContext, path);
                if (mPluginInfo == null) {
                    BipManager.getBipLogManager().reportError("plugin", "getPackageAchiveInfo error",
                            "plugin path", path);
                    mPluginInfo = getDefaultPackageInfo();
                }
                    DLPluginPackage dlpp = DLPluginManager.getInstance(mContext).loadApk(path);
                if (dlpp != null && dlpp.classLoader == null) {
                    if (dlpp.packageInfo != null) {
                        BipManager.getBipLogManager().reportError("plugin", "pluginPackage classLoader error",
                                "pluginPackage name", dlpp.packageInfo.packageName);
                        }
                    }
                    if (mPluginInfo != null) {
                        // 保存plugin版本号
                        VDSharedPreferencesUtil.setPluginVersion(mContext,
                                mPluginInfo.versionCode);
                        // Saves mApkPath rather than the path argument; copyMINIcore compares it
                        // on the next start to decide whether to recopy.
                        VDSharedPreferencesUtil.setPluginPath(mContext, mApkPath);
                    LogS.d("xianjia", "plugin load sucess versioncode = "
                            + mPluginInfo.versionCode);
                        initSplayerCore(mContext, this);
                    }
                }  catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showLoadingDialog() {
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs PluginManager. What 1 marks the plugin ready, what 0 only logs.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                VDLog.d("", "plugin not found");
                break;
            case 1:
                mIsReady = true;
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };

}
