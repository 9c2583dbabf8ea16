package com.ralsanex.platform.util;

import android.content.Context;
import android.text.TextUtils;


import org.json.JSONObject;

import java.util.Map;

/**
 * Business events (calls, chats, shares, collects, searches ...) sent through the analytics SDK:
 * each named call sends an event of its own name; onEvent, track and trackEvent take the event id
 * as their first value.
 */
public class EventTracker {

    private static final String EVENT_TYPE = "click";

    private EventTracker() {
    }

    public static void onEvent(Context context, Object... values) {
        sendNamedByFirst(values);
    }

    public static void track(Context context, Object... values) {
        sendNamedByFirst(values);
    }

    public static void trackEvent(Context context, Object... values) {
        sendNamedByFirst(values);
    }

    public static void onChatClick(Context context, Object... values) {
        send("onChatClick", values, 0);
    }

    public static void trackAction(Context context, Object... values) {
        send("trackAction", values, 0);
    }

    public static void trackAdClick(Context context, Object... values) {
        send("trackAdClick", values, 0);
    }

    public static void trackCall(Context context, Object... values) {
        send("trackCall", values, 0);
    }

    public static void trackCarAppointment(Context context, Object... values) {
        send("trackCarAppointment", values, 0);
    }

    public static void trackCarEnroll(Context context, Object... values) {
        send("trackCarEnroll", values, 0);
    }

    public static void trackCategoryClick(Context context, Object... values) {
        send("trackCategoryClick", values, 0);
    }

    public static void trackChatClick(Context context, Object... values) {
        send("trackChatClick", values, 0);
    }

    public static void trackClick(Context context, Object... values) {
        send("trackClick", values, 0);
    }

    public static void trackCollect(Context context, Object... values) {
        send("trackCollect", values, 0);
    }

    public static void trackCollectOperate(Context context, Object... values) {
        send("trackCollectOperate", values, 0);
    }

    public static void trackCollectShare(Context context, Object... values) {
        send("trackCollectShare", values, 0);
    }

    public static void trackConditions(Context context, Object... values) {
        send("trackConditions", values, 0);
    }

    public static void trackFavorite(Context context, Object... values) {
        send("trackFavorite", values, 0);
    }

    public static void trackHeadLineClick(Context context, Object... values) {
        send("trackHeadLineClick", values, 0);
    }

    public static void trackHotHouseClick(Context context, Object... values) {
        send("trackHotHouseClick", values, 0);
    }

    public static void trackHouseClick(Context context, Object... values) {
        send("trackHouseClick", values, 0);
    }

    public static void trackItemClick(Context context, Object... values) {
        send("trackItemClick", values, 0);
    }

    public static void trackNewsAction(Context context, Object... values) {
        send("trackNewsAction", values, 0);
    }

    public static void trackNewsClick(Context context, Object... values) {
        send("trackNewsClick", values, 0);
    }

    public static void trackPhoneClick(Context context, Object... values) {
        send("trackPhoneClick", values, 0);
    }

    public static void trackPromotion(Context context, Object... values) {
        send("trackPromotion", values, 0);
    }

    public static void trackSearch(Context context, Object... values) {
        send("trackSearch", values, 0);
    }

    public static void trackShare(Context context, Object... values) {
        send("trackShare", values, 0);
    }

    public static void trackShopClick(Context context, Object... values) {
        send("trackShopClick", values, 0);
    }

    public static void trackShopListClick(Context context, Object... values) {
        send("trackShopListClick", values, 0);
    }

    public static void trackSubCategoryClick(Context context, Object... values) {
        send("trackSubCategoryClick", values, 0);
    }

    public static void trackTaskClick(Context context, Object... values) {
        send("trackTaskClick", values, 0);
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
        com.ralsanex.analytics.sdk.viewlocator.EventTracker.trackEvent(EVENT_TYPE, eventId, params(values, start));
    }
}
