/*
 * Turns an unread flag into a badge count of 1 or 0.
 */
package com.ralsanex.imkit.ui;

/**
 * 一个角标的状态：未读时计数为 1，否则为 0
 */
public class UnreadState {
    private final boolean unread;

    public UnreadState(boolean unread) {
        this.unread = unread;
    }

    public int getUnreadCount() {
        return unread ? 1 : 0;
    }
}
