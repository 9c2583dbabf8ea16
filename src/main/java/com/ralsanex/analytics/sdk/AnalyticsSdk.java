/*
 * Singleton entry point that stores settings and forwards values into static fields of
 * EventTracker. init sets the flags, log level, app key and context, then flushes pending events.
 * On the first call it resets the session, records an app start and creates the lifecycle tracker.
 * initLite does the startup without an app key or flush and marks lazyInit. The setters write
 * process-wide static fields, so the last call wins.
 */
package com.ralsanex.analytics.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

public class AnalyticsSdk extends BaseConfig {
    /**
     * Set by init; lazyInit is set by initLite and cleared again by a later init.
     */
    public static boolean initialized = false;
    public static boolean lazyInit = false;
    @SuppressLint("StaticFieldLeak")
    private static final AnalyticsSdk instance = new AnalyticsSdk();
    private ActivityLifecycleTracker lifecycleTracker;

    private AnalyticsSdk() {
    }

    public static AnalyticsSdk getInstance() {
        return instance;
    }

    public String getCurrentScreenName() {
        return com.ralsanex.analytics.sdk.viewlocator.EventTracker.currentTrackId;
    }

    public void init(Context context, String appId, boolean debugLog, boolean debugMode) {
        lazyInit = false;
        initialized = true;
        this.debugMode=debugMode;
        Logger.setDebugEnabled(debugLog);
        com.ralsanex.analytics.sdk.viewlocator.EventTracker.appKey = appId;
        // Must come before the tracker is created, because its constructor reads appContext.
        appContext = context.getApplicationContext();
        com.ralsanex.analytics.sdk.viewlocator.EventTracker.flushPendingEvents();
        // Makes init repeatable: a second init, or an init after initLite, updates settings and
        // flushes but neither restarts the session nor registers callbacks twice.
        if (lifecycleTracker == null) {
            com.ralsanex.analytics.sdk.viewlocator.DeviceInfoUtils.resetSessionStart();
            com.ralsanex.analytics.sdk.viewlocator.EventTracker.trackAppStart();
            lifecycleTracker = new ActivityLifecycleTracker();

        }
    }
    public void resetLoginId() {
        com.ralsanex.analytics.sdk.viewlocator.EventTracker.userId = "";
    }
    public void initLite(Context context) {
        lazyInit = true;
        appContext = context.getApplicationContext();
        // Unlike init, these run on every initLite call, even when the tracker already exists.
        com.ralsanex.analytics.sdk.viewlocator.DeviceInfoUtils.resetSessionStart();
        com.ralsanex.analytics.sdk.viewlocator.EventTracker.trackAppStart();
        if (lifecycleTracker == null) {
            lifecycleTracker = new ActivityLifecycleTracker();
        }
    }

    public void setAppId(String appId) {
        // The value goes to channelId, not to appKey, which only init sets.
        com.ralsanex.analytics.sdk.viewlocator.EventTracker.channelId = appId;
    }

    public void setChannel(String channel) {
        com.ralsanex.analytics.sdk.viewlocator.EventTracker.customId = channel;
    }

    public void setMaxCacheSize(int size) {

        // Clamps to 5..50: 3 becomes 5, 20 stays 20, 80 becomes 50.
        if (size < 5) {
            com.ralsanex.analytics.sdk.viewlocator.EventTracker.maxCacheSize = 5;
        } else {
            com.ralsanex.analytics.sdk.viewlocator.EventTracker.maxCacheSize = Math.min(size, 50);
        }
    }

    public void setLoginId(String loginId) {
        com.ralsanex.analytics.sdk.viewlocator.EventTracker.userId = loginId;
    }

    public void setProperty(String app, String city) {
        com.ralsanex.analytics.sdk.viewlocator.EventTracker.trackCustomEvent(app, city);
    }

    public void setPropertyWithGroup(String group, String name, String value) {
        com.ralsanex.analytics.sdk.viewlocator.EventTracker.trackEvent(group, name, value);
    }
}
