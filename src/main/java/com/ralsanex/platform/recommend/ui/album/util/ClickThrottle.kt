/*
 * Throttles clicks with a one-second window, using one shared timestamp that both methods read and
 * then overwrite.
 */
package com.ralsanex.platform.recommend.ui.album.util

import com.platform.lib.util.Logger2

object ClickThrottle {
    private var lastClickTime = 0L

    // 防重复点击工具
    fun isWithinInterval(): Boolean {
        val nowTime = System.currentTimeMillis()
        Logger2.log("devuser 时间差是：", (nowTime - lastClickTime).toString())
        // A difference of 999 ms or less counts as within. The initial 0 makes the first call
        // count as elapsed.
        val isWithinInterval: Boolean = (nowTime - lastClickTime < 1000)
        lastClickTime = nowTime
        return isWithinInterval
    }

    fun isIntervalElapsed(): Boolean {
        val nowTime = System.currentTimeMillis()
        Logger2.log("devuser 时间差是：", (nowTime - lastClickTime).toString())
        val isIntervalElapsed: Boolean = (nowTime - lastClickTime >= 1000)
        lastClickTime = nowTime
        return isIntervalElapsed
    }
}
