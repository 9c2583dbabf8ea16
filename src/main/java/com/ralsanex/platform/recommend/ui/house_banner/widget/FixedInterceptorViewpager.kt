/*
 * Wraps the ViewPager's hover interception, touch interception and touch handling so that each
 * call to the base implementation runs inside a try block. If the base call throws, the exception
 * is dropped and false is returned, so the event counts as neither intercepted nor consumed.
 */
package com.ralsanex.platform.recommend.ui.house_banner.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

//吞掉ViewPager事件处理中抛出的异常
class FixedInterceptorViewpager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onInterceptHoverEvent(event: MotionEvent): Boolean {
        var out = false
        try {
            out = super.onInterceptHoverEvent(event)
        } catch (e: Exception) {

        }
        return out
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var out = false
        try {
            out = super.onInterceptTouchEvent(event)
        } catch (e: Exception) {

        }
        return out
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var out = false
        try {
            out = super.onTouchEvent(event)
        } catch (e: Exception) {

        }
        return out
    }


}
