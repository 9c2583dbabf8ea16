/*
 * Click event named "MessageClick", tied to the building detail class, that adds newsource to the
 * expand map before returning it serialized as JSON.
 */
package com.ralsanex.platform.buildinginfo.housetype

import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.event.BaseEvent

class MessageClickEvent(aClass: Class<BuildingInformationActivity>) : BaseEvent(aClass) {
    override fun getEventName(): String = "MessageClick"

    override fun getExpandJson(): String {
        expandMap["newsource"] = "楼盘详情页"
        return ResourceUtils.toJsonStr(getExpandMap())
    }
}
