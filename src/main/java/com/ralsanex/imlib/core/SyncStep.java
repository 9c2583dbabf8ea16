/*
 * Sync events: shared static steps identify phases by number, and each instance carries its own
 * mutable extras map.
 */
package com.ralsanex.imlib.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天消息同步相关事件
 */
public class SyncStep {
    public static SyncStep IDLE = new SyncStep(0, "");
    // 开始同步消息
    public static SyncStep START_SYNC = new SyncStep(1, "开始同步");
    // 结束同步消息
    public static SyncStep END_SYNC = new SyncStep(2, "结束同步");

    // 会话列表滑动到顶
    public static SyncStep SESSION_LIST_SLIDE_TOP = new SyncStep(3, "会话列表滑动到顶");
    // 聊天窗口界面交互
    public static SyncStep MESSAGE_LIST_INTERACT = new SyncStep(4, "消息列表交互事件");

    private int step;
    private String description;
    /**
     * Extras belong to the instance, so putExtra on a shared constant such as START_SYNC is seen
     * by everyone who later reads that constant.
     */
    private Map<String, Object> extras = new HashMap<>();

    public SyncStep(int step, String description) {
        this.step = step;
        this.description = description;
    }

    public int getStep() {
        return step;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * Returns this for chaining; a repeated key replaces the earlier value.
     */
    public SyncStep putExtra(String key, String value) {
        this.extras.put(key, value);
        return this;
    }
}
