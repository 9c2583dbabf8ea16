package com.ralsanex.platform.ranklist.view.wheelview.base

/**
 * One row of a wheel: the text it shows.
 */
open class WheelItem(val `package`: String?) {
    fun getShowText(): String = `package` ?: ""

    override fun toString(): String = getShowText()
}
