/*
 * Private-constructor singleton whose login and logout write EventTracker's shared static userId;
 * a null uid stores "", the same as logout.
 */
package com.ralsanex.analytics.sdk;

import com.ralsanex.analytics.sdk.viewlocator.EventTracker;

/**
 * 统计账户: 登录后上报的事件带上用户 uid, 登出后不再带
 */
public class AnalyticsSession {

    private static final AnalyticsSession instance = new AnalyticsSession();

    private AnalyticsSession() {
    }

    public static AnalyticsSession getInstance() {
        return instance;
    }

    public void login(String uid) {
        EventTracker.userId = uid == null ? "" : uid;
    }

    public void logout() {
        EventTracker.userId = "";
    }
}
