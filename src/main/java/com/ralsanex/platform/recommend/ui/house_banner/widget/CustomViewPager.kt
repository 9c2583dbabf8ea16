/*
 * Lets a ViewPager sit inside a scrolling parent and decides, on every gesture, whether the parent
 * may take over the touch stream. On down it forbids parent interception and records the start
 * point. On each move it compares horizontal with vertical travel. It hands control back to the
 * parent for vertical drags, and for horizontal drags that go past the first or last page. Any
 * exception during dispatch is logged and the event is reported as unhandled.
 */
package com.ralsanex.platform.recommend.ui.house_banner.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var startX: Int = 0
    private var startY: Int = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 通知其父控件，现在进行的是本控件的操作，不允许拦截
                    parent.requestDisallowInterceptTouchEvent(true)

                    // 记录开始时的坐标
                    startX = ev.rawX.toInt()
                    startY = ev.rawY.toInt()
                }

                MotionEvent.ACTION_MOVE -> {
                    val endX = ev.rawX.toInt()
                    val endY = ev.rawY.toInt()
                    // 计算偏移量
                    val disX = Math.abs(endX - startX)
                    val disY = Math.abs(endY - startY)

                    // A tie (disX equal to disY) falls to the vertical branch and releases the
                    // parent.
                    if (disX > disY) {
                        // 进行横向滑动
                        if (endX > startX) {
                            // 进行右拉动作
                            // 如果是第一张图，需要允许其父控件拦截事件
                            if (currentItem == 0) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        } else {
                            // 进行左拉动作
                            // 如果是最后一张图，需要允许其父控件拦截事件
                            if (currentItem == adapter!!.count - 1) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    } else {
                        // 进行纵向列表的上下滑动
                        // 允许其父控件拦截事件
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // The base dispatch runs for every action, after the interception flag has been set.
            return super.dispatchTouchEvent(ev)
        } catch (ex: Exception) {
            com.platform.lib.util.Logger2.log("mark,捕获到异常" + ex.message)
            // Returning false tells the caller this view did not consume the event.
            return false
        }

    }
}
