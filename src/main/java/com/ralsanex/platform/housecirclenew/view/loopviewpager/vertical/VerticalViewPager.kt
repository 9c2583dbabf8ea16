/*
 * Makes ViewPager page vertically by swapping touch x and y before ViewPager sees them, and sets a
 * FadePageTransformer at construction; the scroll flag can block touch paging.
 */
package com.ralsanex.platform.housecirclenew.view.loopviewpager.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.ralsanex.platform.housecirclenew.view.pager.FadePageTransformer

open class VerticalViewPager : ViewPager {
    private var scroll = true


    constructor(context: Context):super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?):super(context,attrs) {
        init()
    }

    private fun init() {
        this.setPageTransformer(true, FadePageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Swaps and rescales the axes in place: in a 100 x 200 view, (10, 50) becomes (25, 20), and a
     * second call restores (10, 50).
     */
    private fun swapAxes(event: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()
        event.setLocation(event.y / height * width, event.x / width * height)
        return event
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var intercepted = false
        if (scroll) {
            intercepted = super.onInterceptTouchEvent(swapAxes(ev))
            // Swaps back so the event passed on to children keeps its original coordinates.
            swapAxes(ev)
        }
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (!scroll) true else super.onTouchEvent(swapAxes(ev))

    }

    fun setScroll(scroll: Boolean) {
        this.scroll = scroll
    }

    fun setScroller(scroller: Scroller?) {
        try {
            // Sets ViewPager's private mScroller by reflection; errors are only printed.
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(this, scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
