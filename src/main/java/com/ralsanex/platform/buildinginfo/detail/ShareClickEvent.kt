/*
 * Analytics event named shareClick whose expand JSON adds its own fixed newsource value to the
 * base event's map.
 */
package com.ralsanex.platform.buildinginfo.detail

import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.event.BaseEvent

internal class ShareClickEvent(activityClass: Class<BuildingInformationActivity>) : BaseEvent(activityClass) {
    override fun getEventName(): String = "shareClick"
    /**
     * Repeated calls overwrite the same newsource key rather than adding entries.
     */
    override fun getExpandJson(): String {
        expandMap.put("newsource", "新闻详情页")
        return ResourceUtils.toJsonStr(getExpandMap())
    }
}
