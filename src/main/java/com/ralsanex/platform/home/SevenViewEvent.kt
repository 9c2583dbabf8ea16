/*
 * Analytics event named "sevenview" that sends its expandMap as JSON, converted by ResourceUtils.
 */
package com.ralsanex.platform.home

import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.event.BaseEvent

class SevenViewEvent(clazz: Class<NewsFlashActivity>) : BaseEvent(clazz) {
    override fun getEventName() = "sevenview"
    override fun getExpandJson(): String = ResourceUtils.mapToJson(expandMap)
}
