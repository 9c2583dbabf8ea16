/*
 * Application entry point that keeps static handles to itself. Only in the main process, it reads
 * version, channel and package metadata into static fields and starts the app's libraries and SDKs
 * in a fixed sequence. Other processes get the static context handles but none of that setup.
 */
package com.ralsanex.platform;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.ralsanex.platform.common.init.AnalyticsInitializer;
import com.ralsanex.platform.common.init.lifecycle.AppLifecycleManager;
import com.ralsanex.platform.mine.MineInitializer;
import com.ralsanex.platform.network.ApiClient;
import com.calvotix.lib.provider.ChatProvider;
import com.platform.lib.utils.AppInfoUtils;
import com.platform.lib.utils.LibInitializer;
import com.platform.lib.utils.NetworkUtils;
import com.platform.lib.utils.ToastUtil;
import com.umeng.commonsdk.UMConfigure;

/**
 * 常用的两个 context
 * 
 * @see getInstance: 获取当前工程内全局变量Context
 * @see getAppContext: 获取当前工程内APPContext
 * 
 * @see versionName: 当前版本号
 * @see buildVersion: 版本号
 * @see umengChannel: 渠道号
 * @see packageKey: 包名key
 */
public class LejuApplication extends MultiDexApplication {

	/**
	 * Set in onCreate and null until then, so code that runs earlier must not read it.
	 */
	private static Context appContext;

	private static LejuApplication instance;

	public static Context getAppContext() {
		return appContext;
	}

	public static LejuApplication getInstance() {
		return LejuApplication.instance;
	}

	/**
	 * These stay empty strings until onCreate finishes the main-process branch, and in any other
	 * process they stay empty.
	 */
	public static String versionName = "", buildVersion = "", umengChannel = "", packageKey = "";

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		// An Application's application context is the Application itself, so the cast holds.
		instance = (LejuApplication) getApplicationContext();
		// 初始化应用服务
		int pid = android.os.Process.myPid();
		// onCreate runs once in each process the app starts. Comparing the process name with the
		// package name limits the setup below to the main process, and a null name skips it.
		String processName = AppInfoUtils.getProcessName(instance, pid);
		if (null != processName && processName.equalsIgnoreCase(getPackageName())) {
			versionName = AppInfoUtils.getVersionName(getApplicationContext());
			buildVersion = AppInfoUtils.getVersionName(getApplicationContext());
			umengChannel = NetworkUtils.getMetaData(getApplicationContext(), "UMENG_CHANNEL");
			packageKey = NetworkUtils.getPackageKey(getApplicationContext());
			LibInitializer.init(instance);
			AnalyticsInitializer.init(getApplicationContext());
			BGASwipeBackHelper.init(this, null);
			ToastUtil.init(this);
			AppLifecycleManager.getInstance().init(this);
			ApiClient.getInstance().init();
			//初始化聊天
			ChatProvider.init(getAppContext());

			//初始化友盟
			initUmeng();
			MineInitializer mineInitializer = new MineInitializer();
			mineInitializer.init(this);
		}
	}

	private void initUmeng(){
		// Uses the static appContext, which onCreate has already set by the time this runs.
		UMConfigure.init(LejuApplication.appContext, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
	}

}
