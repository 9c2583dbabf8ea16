/*
 * Decorator that writes the given location under "loc" into the wrapped event's field map.
 */
package com.ralsanex.platform.util.event.wrap;

import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.event.BaseEvent;

import java.util.HashMap;

/**
 * 扩展位置
 */
public class LocationEventWrapper extends EventWrapper {

    private String location = "";

    public LocationEventWrapper(String location, BaseEvent cyioClickEvent) {
        super(cyioClickEvent);
        this.location = location;
    }


    @Override
    public String getExpandJson() {
        // If the wrapped event is itself a wrapper, this call makes it add its own entry first, so
        // every entry lands in the innermost event's map.
        HashMap<String, String> expandMap = cyioClickEvent.getExpandMap();
        expandMap.put("loc",location);
        return ResourceUtils.mapToJson(expandMap);
    }
}
