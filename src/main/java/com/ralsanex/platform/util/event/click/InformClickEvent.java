/*
 * News entry event named "inform_click" carrying the page class name, with extras passed to
 * ResourceUtils.mapToJson.
 */
package com.ralsanex.platform.util.event.click;

import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.event.BaseEvent;

/**
 * <pre>
 *     desc   : 资讯进入事件统计
 * </pre>
 */
public class InformClickEvent extends BaseEvent {
    public InformClickEvent(Class clazz) {
        super(clazz);
        this.eventName = "inform_click";
    }

    @Override
    public String getExpandJson() {
        return ResourceUtils.mapToJson(getExpandMap());
    }

}
