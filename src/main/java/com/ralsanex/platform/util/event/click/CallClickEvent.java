/*
 * Call event named "call_click" carrying the page class name, with extras passed to
 * ResourceUtils.mapToJson.
 */
package com.ralsanex.platform.util.event.click;

import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.event.BaseEvent;

/**
 * <pre>
 *     desc   : 呼叫事件统计
 * </pre>
 */
public class CallClickEvent extends BaseEvent {
    public CallClickEvent(Class clazz) {
        super(clazz);
        this.eventName = "call_click";
    }

    @Override
    public String getExpandJson() {
        return ResourceUtils.mapToJson(getExpandMap());
    }

}
