/*
 * Carries an event message, an Int type code and an optional map location. Each constructor sets
 * only some fields; the rest keep their defaults.
 */
package com.ralsanex.platform.recommend.ui.house_banner.event

import com.amap.api.location.AMapLocation

class EventBusBean {

    //消息
    var message: String = ""
    //消息类型
    var type: Int = 0
        get() = field
        set(value) {
            field = value
        }

    //定位
    var mMapLocation: AMapLocation? = null

    /**
     * Type codes for the type field; 0, the default when a constructor skips type, matches none of
     * them.
     */
    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        //单独定位
        const val TYPE_MAP_LOCATION_SUCCESS = 4
        //点击免费领票
        const val TYPE_FREE_TICKET_CLICKED = 5
        //登录失效
        const val TYPE_TOKEN_INVALID = 6
        //刷新userInfo
        const val TYPE_LOGIN_SUCCESS = 7
        //地址
        const val TYPE_COORDINATE = 8
        //已跳转依赖页面的警告(获得优惠券失败)
        const val TYPE_TICKET_NOTICE_SEEN = 9
        //退出登录
        const val TYPE_LOGIN_OUT = 10
    }

    /**
     * Leaves type at 0 and mMapLocation null.
     */
    constructor(msg: String) {
        this.message = msg
    }

    constructor(type: Int) {
        this.type = type
    }

    constructor(msg: String, type: Int) {
        this.message = msg
        this.type = type
    }
    /**
     * Pairs a location result with its type code; message stays empty.
     */
    constructor(aMapLocation: AMapLocation, type: Int) {
        this.mMapLocation = aMapLocation
        this.type = type
    }
}
