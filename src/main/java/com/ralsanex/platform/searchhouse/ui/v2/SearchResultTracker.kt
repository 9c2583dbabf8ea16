/*
 * Analytics event named search2view, built for a SearchHouseResultActivity class, whose extra data
 * is the base class's expandMap turned into JSON.
 */
package com.ralsanex.platform.searchhouse.ui.v2

import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.event.BaseEvent

class SearchResultTracker : BaseEvent {

    constructor(cls: Class<SearchHouseResultActivity?>?) : super(cls) {

    }

    override fun getEventName(): String {
        return "search2view"
    }

    override fun getExpandJson(): String {
        return ResourceUtils.mapToJson(expandMap)
    }
}
