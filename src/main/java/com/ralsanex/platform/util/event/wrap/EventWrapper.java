package com.ralsanex.platform.util.event.wrap;

import com.ralsanex.platform.util.event.BaseEvent;

import java.util.HashMap;

/**
 * 装饰模式-基类
 */
public abstract class EventWrapper extends BaseEvent {

   protected BaseEvent cyioClickEvent;

    /**
     * Wrappers can nest, since the wrapped event may itself be a wrapper.
     */
    public EventWrapper(BaseEvent cyioClickEvent) {
        this.cyioClickEvent=cyioClickEvent;
    }

    /**
     * Reports the wrapped event's name, so wrapping never changes which event is logged.
     */
    @Override
    public String getEventName() {
        return cyioClickEvent.getEventName();
    }

    /**
     * Reports the wrapped event's map with this wrapper's own entry written into it, so a wrapper
     * around this one adds to the same map and keeps every entry of the events inside.
     */
    @Override
    public HashMap<String, String> getExpandMap() {
        getExpandJson();
        return cyioClickEvent.getExpandMap();
    }
}
