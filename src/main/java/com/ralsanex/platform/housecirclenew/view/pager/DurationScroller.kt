/*
 * A Scroller whose startScroll always uses its own duration, taken from the constructor or
 * setDuration, and ignores any duration passed in.
 */
package com.ralsanex.platform.housecirclenew.view.pager

import android.content.Context
import android.widget.Scroller

class DurationScroller(context: Context?, duration: Int) : Scroller(context) {

    /**
     * The default of 2000 is replaced at once in init by the constructor argument.
     */
    private var duration = 2000

    init {
        this.duration = duration
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }
}
