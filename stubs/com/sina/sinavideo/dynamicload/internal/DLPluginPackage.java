/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: a loaded plugin APK (its package info, class loader and resources). */
package com.sina.sinavideo.dynamicload.internal;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

public class DLPluginPackage {

    public String packageName;
    public ClassLoader classLoader;
    public AssetManager assetManager;
    public Resources resources;
    public PackageInfo packageInfo;

    public DLPluginPackage(ClassLoader loader, Resources resources, PackageInfo packageInfo) {
        this.packageName = packageInfo.packageName;
        this.classLoader = loader;
        this.assetManager = resources.getAssets();
        this.resources = resources;
        this.packageInfo = packageInfo;
    }
}
