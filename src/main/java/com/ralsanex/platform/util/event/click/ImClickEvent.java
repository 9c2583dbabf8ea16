/*
 * IM event named "im_click" carrying the page class name, with extras passed to
 * ResourceUtils.mapToJson.
 */
package com.ralsanex.platform.util.event.click;

import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.event.BaseEvent;

/**
 * <pre>
 *     desc   : IM点击事件
 * </pre>
 */
public class ImClickEvent extends BaseEvent {

    public ImClickEvent(Class clazz) {
        super(clazz);
        this.eventName = "im_click";
    }

    @Override
    public String getExpandJson() {
        return ResourceUtils.mapToJson(getExpandMap());
    }

}
