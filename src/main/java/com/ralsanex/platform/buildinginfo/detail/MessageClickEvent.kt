/*
 * Analytics event named MessageClick whose expand JSON adds a fixed newsource value to the base
 * event's map.
 */
package com.ralsanex.platform.buildinginfo.detail

import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.event.BaseEvent

internal class MessageClickEvent(activityClass: Class<BuildingInformationActivity>) : BaseEvent(activityClass) {
    override fun getEventName(): String = "MessageClick"
    override fun getExpandJson(): String {
        expandMap.put("newsource", "楼盘详情页")
        return ResourceUtils.toJsonStr(getExpandMap())
    }
}
