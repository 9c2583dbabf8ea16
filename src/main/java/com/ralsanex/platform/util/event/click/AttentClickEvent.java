/*
 * Follow event named "attent_click" carrying the page class name, with extras passed to
 * ResourceUtils.mapToJson.
 */
package com.ralsanex.platform.util.event.click;

import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.event.BaseEvent;

/**
 * <pre>
 *     desc   : 关注事件
 * </pre>
 */
public class AttentClickEvent extends BaseEvent {

    public AttentClickEvent(Class clazz) {
        super(clazz);
        this.eventName = "attent_click";
    }

    @Override
    public String getExpandJson() {
        return ResourceUtils.mapToJson(getExpandMap());
    }

}
