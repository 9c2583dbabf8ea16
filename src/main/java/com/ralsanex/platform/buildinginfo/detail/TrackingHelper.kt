/*
 * Builds JSON click parameters and forwards events to the analytics agent.
 */
package com.ralsanex.platform.buildinginfo.detail

import com.ralsanex.analytics.sdk.AnalyticsAgent
import org.json.JSONObject

/**
 * 埋点上报辅助类
 */
object TrackingHelper {
    /**
     * 构建点击埋点参数
     */
    fun buildClickParams(city: String, hid: String, btnName: String, skuid: String): String {
        // The keys are fixed: city is stored under ci and skuid under skuId, so callers pass plain
        // values.
        val body = JSONObject()
        body.put("hid", hid)
        body.put("ci", city)
        body.put("btnName", btnName)
        body.put("skuId", skuid)
        return body.toString()
    }

    /**
     * 上报埋点事件
     */
    fun trackEvent(eventType: String ="click", eventId: String, params: String="{}") {
        // With the defaults, this sends a click event whose parameters are an empty JSON object.
        AnalyticsAgent.getInstance()
            .onEvent(eventType, eventId, params)
    }
}
