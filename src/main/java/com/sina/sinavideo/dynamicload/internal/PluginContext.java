/*
 * Keeps one shared context wrapper whose resources come from a plugin package. It is created on
 * the first call, and later calls ignore their argument.
 */
package com.sina.sinavideo.dynamicload.internal;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class PluginContext extends ContextWrapper {

    static private PluginContext sInstance = null;
    PluginContext(Context base) {
        super(base);
        mContext = base;
    }

    static public PluginContext getPluginContext (Context context) {
        // Not synchronized; the first context passed is kept for all later callers.
        if (sInstance == null)
            sInstance = new PluginContext(context);

        return sInstance;
    }

    public Context mContext;


    public Context getAppContext() {
        return mContext;
    }

    public Resources getResources() {
        // Resources are fetched through the plugin manager on every call, by a fixed package name.
        return DLPluginManager.getInstance(mContext).getPackageResource("com.sina.sinavideo.coreplayer");

    }
}
