/*
 * Extends ViewPager with a flag that turns touch paging on or off and a way to replace its
 * Scroller; the over-scroll glow is turned off on construction.
 */
package com.ralsanex.platform.housecirclenew.view.loopviewpager.horizontal

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

open class HorizontalViewPager : ViewPager {
    /**
     * 设置true让viewpager可以左右滚动，反之不可滚动
     */
    var scroll = true

    constructor(context: Context):super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?):super(context,attrs) {
        init()
    }

    private fun init() {
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When scroll is false, touches are never intercepted, so child views still get them.
        return if (scroll) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // With scroll off, events are consumed here and never reach ViewPager, so the page does
        // not move.
        return if (!scroll) true else super.onTouchEvent(ev)

    }

    fun setScroller(scroller: Scroller?) {
        try {
            // Replaces ViewPager's private mScroller by reflection; any failure is printed and the
            // old scroller stays in place.
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(this, scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
