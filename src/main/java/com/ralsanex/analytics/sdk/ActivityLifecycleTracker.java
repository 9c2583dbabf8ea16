/*
 * Counts started activities and reports screen views. On each resume, when auto tracking is
 * enabled, it reports a page view named by the report URL, or by the "screen_name" property if
 * that URL is empty. When the started count falls back to zero on a stop, it reports "BACKGROUND".
 * The constructor registers itself on the application stored in BaseConfig.appContext, so that
 * context must be set first.
 */
package com.ralsanex.analytics.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onStart and onStop; reaching zero on a stop means none is
     * visible.
     */
    private int startedActivityCount = 0;

    public ActivityLifecycleTracker() {
        // AnalyticsSdk sets appContext to an application context just before creating this
        // tracker, which this cast and the registration rely on.
        Application application = (Application) BaseConfig.appContext;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (AnalyticsSdk.getInstance().isAutoTrackEnabled()) {
            JSONObject properties = com.ralsanex.analytics.sdk.viewlocator.ActivityProperties.getProperties(activity);
            try {
                String clsName = com.ralsanex.analytics.sdk.viewlocator.DeviceInfoUtils.getReportUrl(activity);
                // Falls back to the "screen_name" property; getString throws if the key is absent,
                // the catch below logs it, and no page view is sent.
                if(TextUtils.isEmpty(clsName)){
                    clsName = properties.getString("screen_name");
                }
                Logger.info("activity url",clsName);
                com.ralsanex.analytics.sdk.viewlocator.EventTracker.trackPageView(clsName);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }


        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        // Example: A starts (1), B starts (2), A stops (1), B stops (0) and only then is
        // "BACKGROUND" reported.
        if (startedActivityCount == 0) {
            com.ralsanex.analytics.sdk.viewlocator.EventTracker.trackPageView("BACKGROUND");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
