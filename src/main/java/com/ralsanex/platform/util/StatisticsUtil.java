/*
 * Turns loosely typed statistics calls into one analytics event each: an event id plus a JSON
 * string of parameters, always with type "click". The generic calls take the id from the first
 * value through sendNamedByFirst. The named calls use their own method name as the id and send
 * every value as a parameter. params does the conversion, and no call here uses the Context
 * argument.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.analytics.sdk.viewlocator.EventTracker;

import org.json.JSONObject;

import java.util.Map;

/**
 * The app's statistics events, sent through the analytics SDK. The named calls send an event of
 * their own name; onEvent, logEvent, track and trackEvent take the event id as their first value.
 */
public class StatisticsUtil {

    private static final String EVENT_TYPE = "click";

    private StatisticsUtil() {
    }

    public static void logEvent(Context context, Object... values) {
        sendNamedByFirst(values);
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

    public static void logCall(Context context, Object... values) {
        send("logCall", values, 0);
    }

    public static void logCarOrder(Context context, Object... values) {
        send("logCarOrder", values, 0);
    }

    public static void logClick(Context context, Object... values) {
        send("logClick", values, 0);
    }

    public static void logPhoneCall(Context context, Object... values) {
        send("logPhoneCall", values, 0);
    }

    public static void logServiceClick(Context context, Object... values) {
        send("logServiceClick", values, 0);
    }

    public static void onAskEvent(Context context, Object... values) {
        send("onAskEvent", values, 0);
    }

    public static void onAutoSubscribe(Context context, Object... values) {
        send("onAutoSubscribe", values, 0);
    }

    public static void onCall(Context context, Object... values) {
        send("onCall", values, 0);
    }

    public static void onCallEvent(Context context, Object... values) {
        send("onCallEvent", values, 0);
    }

    public static void onChat(Context context, Object... values) {
        send("onChat", values, 0);
    }

    public static void onHouseAction(Context context, Object... values) {
        send("onHouseAction", values, 0);
    }

    public static void onPromotionClick(Context context, Object... values) {
        send("onPromotionClick", values, 0);
    }

    public static void onSubscribeEvent(Context context, Object... values) {
        send("onSubscribeEvent", values, 0);
    }

    public static void recordCarOrder(Context context, Object... values) {
        send("recordCarOrder", values, 0);
    }

    static void sendNamedByFirst(Object[] values) {
        // Only a non-empty CharSequence first value names the event, and it is then left out of
        // the parameters. For example, ("house_click", "bj", 5) sends event "house_click" with
        // {"p0":"bj","p1":"5"}.
        if (values != null && values.length > 0 && values[0] instanceof CharSequence
                && !TextUtils.isEmpty((CharSequence) values[0])) {
            send(values[0].toString(), values, 1);
        } else {
            // In every other case, including no values at all, the event is named "event" and
            // every value, the first one included, becomes a parameter.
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
            // A null array still sends an event, with the empty parameters "{}".
            return params.toString();
        }
        // Counts only non-map values, so a map in between leaves no gap in p0, p1, and so on. For
        // example, ("a", a map {k=1}, "b") from index 0 gives {"p0":"a","k":"1","p1":"b"}.
        int index = 0;
        try {
            for (int i = start; i < values.length; i++) {
                Object value = values[i];
                if (value instanceof Map) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        // A key seen again, in a later map or as a pN name, overwrites the earlier
                        // value. Every value is sent as a string.
                        params.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                    }
                } else {
                    params.put("p" + index++, value == null ? "" : String.valueOf(value));
                }
            }
        } catch (Exception ignore) {
        }
        // If a put throws, the loop stops there and the parameters gathered so far are still sent.
        return params.toString();
    }

    static void send(String eventId, Object[] values, int start) {
        EventTracker.trackEvent(EVENT_TYPE, eventId, params(values, start));
    }
}
