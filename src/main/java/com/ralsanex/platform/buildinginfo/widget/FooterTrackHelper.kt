/*
 * Builds analytics parameters for building-footer call buttons. buildFooterParams maps a footer
 * entry to a service_type and a telaRole label, and the two track builders return the click event
 * name paired with a page source and a position string. The object keeps no state, so its methods
 * can be called in any order.
 */
package com.ralsanex.platform.buildinginfo.widget

import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity
import com.ralsanex.platform.util.event.BaseEvent

object FooterTrackHelper {
    enum class FooterPosition { BOTTOM, BOTTOMFLOAT }

    private fun mapPosition(pos: FooterPosition): String = when (pos) {
        FooterPosition.BOTTOM -> "bottom"
        FooterPosition.BOTTOMFLOAT -> "bottomfloat"
    }

    /**
     * The isNullOrEmptyLaikeTong check comes first, so an entry for which it returns false is
     * reported as "来客通" even when tel_type is "laike".
     */
    private fun mapServiceType(entry: HouseFooterEntity.FooterEntry): String {
        return when {
            !entry.isNullOrEmptyLaikeTong() -> "来客通"
            "laike" == entry.tel_type -> "来客"
            else -> "楼盘电话"
        }
    }

    fun buildFooterParams(footer: HouseFooterEntity.FooterEntry): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["service_type"] = mapServiceType(footer)
        // An is_qygw of 1 overrides the other checks.
        map["telaRole"] = if (1 == footer.is_qygw) {
            "区域置业顾问"
        } else {
            when {
                !footer.isNullOrEmptyLaikeTong() -> "来客通顾问"
                "laike" == footer.tel_type -> "来客顾问"
                else -> "楼盘电话"
            }
        }
        return map
    }

    fun buildPositionTrack(pageSource: String, pos: FooterPosition): Triple<String, String, String> {
        return Triple(BaseEvent.LIUZI_IVRCALL_CLICK, pageSource, mapPosition(pos))
    }

    fun buildPositionTrackByName(pageSource: String, position: String): Triple<String, String, String> {
        return Triple(BaseEvent.LIUZI_IVRCALL_CLICK, pageSource, position)
    }
}
