/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the loader of the player-core plugin APK. Plain: no plugin APK can be loaded on this host
 * (the player core is a native renderer), so loadApk answers null, lookups answer null and
 * loadPluginView answers an error code, as the SDK does when the APK is missing. */
package com.sina.sinavideo.dynamicload.internal;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

public class DLPluginManager {

    public static final int START_RESULT_SUCCESS = 0;
    public static final int START_RESULT_NO_PKG = 1;
    public static final int START_RESULT_NO_CLASS = 2;

    private static DLPluginManager sInstance;

    private final Context mContext;
    private final Map<String, DLPluginPackage> mPackagesHolder = new HashMap<>();
    private Object mVideoView;

    private DLPluginManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DLPluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLPluginManager(context);
        }
        return sInstance;
    }

    public DLPluginPackage loadApk(String dexPath) {
        return null;
    }

    public DLPluginPackage getPackage(String packageName) {
        return mPackagesHolder.get(packageName);
    }

    public Resources getPackageResource(String packageName) {
        DLPluginPackage pluginPackage = getPackage(packageName);
        return pluginPackage == null ? null : pluginPackage.resources;
    }

    public Class<?> getPluginClass(String packageName, String className) {
        DLPluginPackage pluginPackage = getPackage(packageName);
        if (pluginPackage == null || pluginPackage.classLoader == null) {
            return null;
        }
        try {
            return pluginPackage.classLoader.loadClass(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public Object loadPluginClass(String packageName, String className) {
        Class<?> cls = getPluginClass(packageName, className);
        if (cls == null) {
            return null;
        }
        try {
            return cls.getConstructor(Context.class).newInstance(mContext);
        } catch (Exception e) {
            return null;
        }
    }

    public int loadPluginView(String packageName, String className) {
        if (getPackage(packageName) == null) {
            return START_RESULT_NO_PKG;
        }
        Object view = loadPluginClass(packageName, className);
        if (view == null) {
            return START_RESULT_NO_CLASS;
        }
        mVideoView = view;
        return START_RESULT_SUCCESS;
    }

    public Object getVideoView() {
        return mVideoView;
    }
}
