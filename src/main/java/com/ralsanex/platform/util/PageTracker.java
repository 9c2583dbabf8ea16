package com.ralsanex.platform.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.analytics.sdk.viewlocator.EventTracker;

import org.json.JSONObject;

import java.util.Map;

/**
 * Page and click statistics through the analytics SDK: a page counts as viewed when it starts;
 * onEvent, track, trackClick and trackEvent take the event id as their first value and the rest
 * as its parameters.
 */
public class PageTracker {

    private static final String EVENT_TYPE = "click";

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
        sendNamedByFirst(values);
    }

    public static void track(Context context, Object... values) {
        sendNamedByFirst(values);
    }

    public static void trackClick(Context context, Object... values) {
        sendNamedByFirst(values);
    }

    public static void trackEvent(Context context, Object... values) {
        sendNamedByFirst(values);
    }

    private static void sendNamedByFirst(Object[] values) {
        if (values != null && values.length > 0 && values[0] instanceof CharSequence
                && !TextUtils.isEmpty((CharSequence) values[0])) {
            send(values[0].toString(), values, 1);
        } else {
            send("event", values, 0);
        }
    }

    /**
     * The values from index start on become the event's parameters: a map's entries by their keys,
     * any other value as p0, p1, ... in the order given (null as "").
     */
    static String params(Object[] values, int start) {
        JSONObject params = new JSONObject();
        if (values == null) {
            return params.toString();
        }
        int index = 0;
        try {
            for (int i = start; i < values.length; i++) {
                Object value = values[i];
                if (value instanceof Map) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        params.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                    }
                } else {
                    params.put("p" + index++, value == null ? "" : String.valueOf(value));
                }
            }
        } catch (Exception ignore) {
        }
        return params.toString();
    }

    private static void send(String eventId, Object[] values, int start) {
        EventTracker.trackEvent(EVENT_TYPE, eventId, params(values, start));
    }
}
