package com.ralsanex.imkit.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息行上的角标状态，按键（消息或会话）保存
 */
public class BadgeManager {
    private static final Map<Object, UnreadState> badges = new HashMap<>();

    public static synchronized UnreadState getBadge(Object key) {
        return badges.get(key);
    }

    public static synchronized void setBadge(Object key, UnreadState state) {
        badges.put(key, state);
    }

    public static synchronized void clearBadge(Object key) {
        badges.remove(key);
    }
}
