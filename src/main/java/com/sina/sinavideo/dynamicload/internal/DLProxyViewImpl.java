/*
 * Loads a named class from a plugin package and keeps the resulting video view or plugin view,
 * plus the package's assets and resources. onCreate must run first: it stores the class and
 * package names, fetches the package from the shared plugin manager, copies its asset manager and
 * resources, then builds the video view. Both loaders create instances by reflection through the
 * package's class loader. Failures are printed and swallowed, so callers must check for null
 * results.
 */
package com.sina.sinavideo.dynamicload.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import com.sina.sinavideo.coreplayer.ISinaVideoView;
import com.sina.sinavideo.dynamicload.DLPluginView;

import java.lang.reflect.Constructor;

public class DLProxyViewImpl {

    private static final String TAG = "DLProxyImpl";

    private DLPluginManager mPluginManager;
    private DLPluginPackage mPluginPackage;
    protected DLPluginView mPluginView;
    private ISinaVideoView mVideoView;

    private String mPackageName, mClass;
    private Resources mResources;
    private Context mContext;
    public ClassLoader mPluginClassLoader;

    private AssetManager mAssetManager;

    private Theme mTheme;
    private ActivityInfo mActivityInfo;
    private ViewGroup mProxyView;

    public DLProxyViewImpl(Context context) {
        mContext = context;
    }

    public AssetManager getAssets () {
        return mAssetManager;
    }

    public ClassLoader getClassLoader () {
        // Throws a NullPointerException if called before onCreate has set mPluginPackage.
        return mPluginPackage.classLoader;
    }

    public ISinaVideoView getRemoteVideoView () {
        return mVideoView;
    }

    public Resources getResources () {
        return mResources;
    }

    public Theme getTheme () {
        return mTheme;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void launchTargetView() {
        try {
            // The class comes from the plugin's own class loader, so mClass must name a class
            // inside the plugin package.
            Class<?> localClass = getClassLoader().loadClass(mClass);
            // Requires a public no-argument constructor, and the new object must be a DLPluginView
            // or the cast below fails.
            Constructor<?> localConstructor = localClass.getConstructor(new Class[] {});

            Object instance = localConstructor.newInstance(new Object[] {});
            mPluginView = (DLPluginView) instance;

            ((DLAttachableView)mProxyView).attach(mPluginView,mPluginManager );

            Log.d(TAG, "instance = " + instance);

            // Links both ways: the proxy first receives the plugin view and manager, then the
            // plugin view receives the proxy and its package.
            mPluginView.attach(mProxyView, mPluginPackage);

        } catch (Exception e) {
            // A missing class, missing constructor or failed cast only prints a stack trace;
            // mPluginView keeps its earlier value.
            e.printStackTrace();
        }
        return;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void loadTargetVideoView() {
        try {
            Class<?> localClass = getClassLoader().loadClass(mClass);
            // Only a public constructor taking exactly one Context matches here.
            Constructor<?> localConstructor = localClass.getConstructor(new Class[] {
                Context.class
            });

            Object instance = localConstructor.newInstance(new Object[] {
                mContext
            });;

            mVideoView = (ISinaVideoView) instance;

            Log.d(TAG, "instance = " + instance);

        } catch (Exception e) {
            // On any failure mVideoView stays unchanged, so getRemoteVideoView may return null.
            e.printStackTrace();
        }
        return;
    }

    public void onCreate(String className, String packageName) {
        mPackageName = packageName;
        mClass = className;
        Log.d(TAG, "mClass=" + mClass + " mPackageName=" + mPackageName);
        mPluginManager = DLPluginManager.getInstance(mContext);
        // If the manager has no package under this name, the next line throws a
        // NullPointerException.
        mPluginPackage = mPluginManager.getPackage(mPackageName);
        mAssetManager = mPluginPackage.assetManager;
        mResources = mPluginPackage.resources;
        // Must come after mPluginPackage is set, because loading goes through getClassLoader.
        loadTargetVideoView();
    }
}
