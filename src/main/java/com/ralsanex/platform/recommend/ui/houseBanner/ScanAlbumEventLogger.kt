/*
 * Tracking event for the album viewer: reports a fixed event name and serializes the inherited
 * expandMap to JSON.
 */
package com.ralsanex.platform.recommend.ui.houseBanner

import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.event.BaseEvent

class ScanAlbumEventLogger(activityClass: Class<ScanAlbumActivity>) :
    BaseEvent(activityClass) {
    override fun getEventName(): String {
        return "ScanAlbumActivity"
    }

    override fun getExpandJson(): String {
        return ResourceUtils.toJsonStr(expandMap)
    }
}
