/*
 * Wraps one scrollable child inside a ViewPager2, so a drag along the pager's axis scrolls the
 * child first and moves the pager only once the child cannot scroll that way. On each intercepted
 * touch it finds the nearest ViewPager2 ancestor and asks its parent chain to stop or resume
 * intercepting. The host itself keeps FrameLayout's default interception.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class NestedScrollHost : FrameLayout {
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    private var lastY = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleParentIntercept(ev)
        return super.onInterceptTouchEvent(ev)
    }

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                val parent = v.parent
                v = if (parent is View) parent else null
            }
            return v as? ViewPager2
        }

    private fun canScrollInDirection(orientation: Int, dir: Float): Boolean {
        // The sign is flipped because content moves against the finger: a rightward drag, dir > 0,
        // asks whether the child can scroll toward the left, d = -1.
        val d = -Math.signum(dir).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(d) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(d) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleParentIntercept(e: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return
        // With no pager ancestor, or a child that cannot scroll either way along the pager's axis,
        // parents keep normal interception.
        if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f)) return
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y
                // On down, parents are blocked so that move events reach this host before the
                // pager can take the gesture.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - lastX
                val dy = e.y - lastY
                val isVpHorizontal = (orientation == ViewPager2.ORIENTATION_HORIZONTAL)
                // Movement along the pager's own axis is halved. For a horizontal pager, dx=30 and
                // dy=20 give dx2=15 and dy2=20, so the drag counts as vertical and parents may
                // intercept.
                val dx2 = Math.abs(dx) * (if (isVpHorizontal) 0.5f else 1f)
                val dy2 = Math.abs(dy) * (if (isVpHorizontal) 1f else 0.5f)
                if (dx2 > touchSlop || dy2 > touchSlop) {
                    if (isVpHorizontal == (dy2 > dx2)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Along the pager's axis, parents stay blocked while the child can still
                        // scroll in the drag direction; at the child's edge they are released so
                        // the pager can change page.
                        if (canScrollInDirection(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null
}
