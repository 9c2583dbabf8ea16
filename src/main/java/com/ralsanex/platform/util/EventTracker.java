/*
 * Sends business events through StatisticsUtil. onEvent, track and trackEvent pass their values on
 * to sendNamedByFirst unchanged. Every other method calls StatisticsUtil.send with its own method
 * name as a string literal, its values and 0. None of the methods pass the Context on, and none
 * return anything, so callers only fire and forget.
 */
package com.ralsanex.platform.util;

import android.content.Context;

/**
 * Business events (calls, chats, shares, collects, searches ...) sent through the analytics SDK:
 * each named call sends an event of its own name; onEvent, track and trackEvent take the event id
 * as their first value.
 */
public class EventTracker {

    /**
     * Only static entry points; the class is never instantiated.
     */
    private EventTracker() {
    }

    /**
     * onEvent, track and trackEvent make the same call with the same values, so switching a caller
     * between them changes nothing that is sent.
     */
    public static void onEvent(Context context, Object... values) {
        StatisticsUtil.sendNamedByFirst(values);
    }

    public static void track(Context context, Object... values) {
        StatisticsUtil.sendNamedByFirst(values);
    }

    public static void trackEvent(Context context, Object... values) {
        StatisticsUtil.sendNamedByFirst(values);
    }

    /**
     * The event name is written out, not derived, so renaming a method leaves its sent name as it
     * was unless the literal is changed too. onChatClick sends "onChatClick" and trackChatClick
     * sends "trackChatClick", so counting one name leaves out the other.
     */
    public static void onChatClick(Context context, Object... values) {
        StatisticsUtil.send("onChatClick", values, 0);
    }

    public static void trackAction(Context context, Object... values) {
        StatisticsUtil.send("trackAction", values, 0);
    }

    public static void trackAdClick(Context context, Object... values) {
        StatisticsUtil.send("trackAdClick", values, 0);
    }

    public static void trackCall(Context context, Object... values) {
        StatisticsUtil.send("trackCall", values, 0);
    }

    public static void trackCarAppointment(Context context, Object... values) {
        StatisticsUtil.send("trackCarAppointment", values, 0);
    }

    public static void trackCarEnroll(Context context, Object... values) {
        StatisticsUtil.send("trackCarEnroll", values, 0);
    }

    public static void trackCategoryClick(Context context, Object... values) {
        StatisticsUtil.send("trackCategoryClick", values, 0);
    }

    public static void trackChatClick(Context context, Object... values) {
        StatisticsUtil.send("trackChatClick", values, 0);
    }

    public static void trackClick(Context context, Object... values) {
        StatisticsUtil.send("trackClick", values, 0);
    }

    /**
     * trackCollect, trackCollectOperate, trackCollectShare and trackFavorite each send a different
     * name, although they sound alike.
     */
    public static void trackCollect(Context context, Object... values) {
        StatisticsUtil.send("trackCollect", values, 0);
    }

    public static void trackCollectOperate(Context context, Object... values) {
        StatisticsUtil.send("trackCollectOperate", values, 0);
    }

    public static void trackCollectShare(Context context, Object... values) {
        StatisticsUtil.send("trackCollectShare", values, 0);
    }

    public static void trackConditions(Context context, Object... values) {
        StatisticsUtil.send("trackConditions", values, 0);
    }

    public static void trackFavorite(Context context, Object... values) {
        StatisticsUtil.send("trackFavorite", values, 0);
    }

    public static void trackHeadLineClick(Context context, Object... values) {
        StatisticsUtil.send("trackHeadLineClick", values, 0);
    }

    public static void trackHotHouseClick(Context context, Object... values) {
        StatisticsUtil.send("trackHotHouseClick", values, 0);
    }

    /**
     * trackHouseClick, trackHotHouseClick and trackItemClick are distinct events. A click routed
     * through the wrong method is counted under that method's name.
     */
    public static void trackHouseClick(Context context, Object... values) {
        StatisticsUtil.send("trackHouseClick", values, 0);
    }

    public static void trackItemClick(Context context, Object... values) {
        StatisticsUtil.send("trackItemClick", values, 0);
    }

    public static void trackNewsAction(Context context, Object... values) {
        StatisticsUtil.send("trackNewsAction", values, 0);
    }

    /**
     * trackNewsClick and trackNewsAction send separate names.
     */
    public static void trackNewsClick(Context context, Object... values) {
        StatisticsUtil.send("trackNewsClick", values, 0);
    }

    public static void trackPhoneClick(Context context, Object... values) {
        StatisticsUtil.send("trackPhoneClick", values, 0);
    }

    public static void trackPromotion(Context context, Object... values) {
        StatisticsUtil.send("trackPromotion", values, 0);
    }

    /**
     * The values array is passed through unchanged, with the constant 0 as the third argument of
     * send, as in every named method here.
     */
    public static void trackSearch(Context context, Object... values) {
        StatisticsUtil.send("trackSearch", values, 0);
    }

    public static void trackShare(Context context, Object... values) {
        StatisticsUtil.send("trackShare", values, 0);
    }

    public static void trackShopClick(Context context, Object... values) {
        StatisticsUtil.send("trackShopClick", values, 0);
    }

    public static void trackShopListClick(Context context, Object... values) {
        StatisticsUtil.send("trackShopListClick", values, 0);
    }

    public static void trackSubCategoryClick(Context context, Object... values) {
        StatisticsUtil.send("trackSubCategoryClick", values, 0);
    }

    /**
     * Follows the same pattern as the rest: the literal must match the event name reports expect.
     */
    public static void trackTaskClick(Context context, Object... values) {
        StatisticsUtil.send("trackTaskClick", values, 0);
    }
}
