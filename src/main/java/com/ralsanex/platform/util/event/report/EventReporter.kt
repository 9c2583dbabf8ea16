package com.ralsanex.platform.util.event.report

import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.BaseEvent

/**
 * 自定义事件上报
 */
object EventReporter {

    @JvmStatic
    val instance: EventReporter
        get() = this

    @JvmStatic
    fun report(event: BaseEvent) {
        EventTracker.trackEvent(event)
    }

    fun trackEvent(event: BaseEvent) {
        report(event)
    }
}
