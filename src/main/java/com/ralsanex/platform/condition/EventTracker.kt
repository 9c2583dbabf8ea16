/*
 * Wraps an event name, a string map and a class into a TrackEventTask and hands it to
 * EventReporter; the task later supplies the name and the map serialised as JSON.
 */
package com.ralsanex.platform.condition

import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.util.EventReporter

object EventTracker {
    fun <T> trackEvent(className: Class<T>, eventName: String, mapString: HashMap<String, String>) {
        EventReporter.report(TrackEventTask(eventName, mapString, className))
    }

    fun <T> trackEvent(className: Class<T>, eventName: String, mapString: Map<String, String>) {
        // Copies any Map into a new HashMap so both overloads build the task the same way.
        trackEvent(className, eventName, HashMap(mapString))
    }

    class TrackEventTask(private val eventName: String, private val mapString: HashMap<String, String>, private val className: Class<*>) : BaseEvent(className) {
        override fun getEventName(): String {
            return eventName
        }

        override fun getExpandJson(): String {
            // The map is assigned before serialising, so the JSON always reflects this task's map.
            expandMap = mapString
            return ResourceUtils.toJsonStr(getExpandMap())
        }
    }
}
