/*
 * Creates an instance of a named class from a loaded plugin. The constructor resolves the plugin
 * package once through the DLPluginManager singleton, and loadTargetClass then uses that package's
 * class loader to build the class.
 */
package com.sina.sinavideo.dynamicload;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;

import java.lang.reflect.Constructor;

public class DLProxyClass {
	private String mPackageName;
	private Context mContext;
	private DLPluginPackage mPluginPackage;
	private DLPluginManager mPluginManager;
	private String mClass;

	public DLProxyClass(Context context, String packageName, String className) {
		this.mContext = context;
		this.mPackageName = packageName;
		this.mClass = className;

		mPluginManager = DLPluginManager.getInstance(mContext);
		mPluginPackage = mPluginManager.getPackage(mPackageName);
	}

	public ClassLoader getClassLoader() {
		return mPluginPackage.classLoader;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public Object loadTargetClass() {
		Object object = null;

		try {
			Class<?> cls = getClassLoader().loadClass(mClass);
			// Only a public constructor taking exactly one Context is found; a missing class or
			// constructor, or a constructor that throws, is caught below and the method returns
			// null.
			Constructor<?> constructor = cls.getConstructor(new Class<?>[] { Context.class });
			object = constructor.newInstance(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return object;
	}
}
