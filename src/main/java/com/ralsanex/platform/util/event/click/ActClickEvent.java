/*
 * Click event named "act_click" carrying the page class name, with extras passed to
 * ResourceUtils.mapToJson.
 */
package com.ralsanex.platform.util.event.click;

import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.event.BaseEvent;

/**
 * <pre>
 *     desc   : 活动进入事件
 * </pre>
 */
public class ActClickEvent extends BaseEvent {

    public ActClickEvent(Class clazz) {
        super(clazz);
        this.eventName = "act_click";
    }

    @Override
    public String getExpandJson() {
        return ResourceUtils.mapToJson(getExpandMap());
    }

}
