package com.ralsanex.platform.util.event.wrap;

import com.ralsanex.platform.util.event.BaseEvent;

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
}
