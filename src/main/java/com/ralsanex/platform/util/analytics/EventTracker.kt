/*
 * Sends an event's name and expanded JSON to the analytics SDK's shared manager. Any exception the
 * track call throws is printed and does not reach the caller.
 */
package com.ralsanex.platform.util.analytics

import com.ralsanex.analytics.sdk.AnalyticsManager
import com.ralsanex.platform.util.event.BaseEvent

object EventTracker {
    @JvmField
    val instance: EventTracker = this

    @JvmStatic
    fun trackEvent(event: BaseEvent) {
        try {
            AnalyticsManager.getInstance().track(event.eventName, event.expandJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
