/*
 * Decorator that writes the given service name under "service" into the wrapped event's field map.
 */
package com.ralsanex.platform.util.event.wrap;

import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.event.BaseEvent;

import java.util.HashMap;

/**
 * 扩展服务名称
 */
public class ServiceEventWrapper extends EventWrapper {

    private String service = "";

    public ServiceEventWrapper(String service, BaseEvent cyioClickEvent) {
        super(cyioClickEvent);
        this.service = service;
    }

    @Override
    public String getExpandJson() {
        // If the wrapped event is itself a wrapper, this call makes it add its own entry first, so
        // every entry lands in the innermost event's map.
        HashMap<String, String> expandMap = cyioClickEvent.getExpandMap();
        expandMap.put("service",service);
        return ResourceUtils.mapToJson(expandMap);
    }
}
