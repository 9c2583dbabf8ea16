package com.ralsanex.platform.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.analytics.sdk.viewlocator.EventTracker;

/**
 * Page and click statistics through the analytics SDK: a page counts as viewed when it starts;
 * onEvent, track, trackClick and trackEvent take the event id as their first value and the rest
 * as its parameters.
 */
public class PageTracker {

    private PageTracker() {
    }

    public static void onPageStart(String pageTag) {
        if (!TextUtils.isEmpty(pageTag)) {
            EventTracker.trackPageView(pageTag);
        }
    }

    /**
     * Nothing is sent here: the next page view records how long this page was shown.
     */
    public static void onPageEnd(String pageTag) {
    }

    public static void onEvent(Context context, Object... values) {
        StatisticsUtil.sendNamedByFirst(values);
    }

    public static void track(Context context, Object... values) {
        StatisticsUtil.sendNamedByFirst(values);
    }

    public static void trackClick(Context context, Object... values) {
        StatisticsUtil.sendNamedByFirst(values);
    }

    public static void trackEvent(Context context, Object... values) {
        StatisticsUtil.sendNamedByFirst(values);
    }
}
