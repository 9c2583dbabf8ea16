/*
 * A RecyclerView that, on every touch move, asks its parent not to intercept while the list can
 * still scroll horizontally in that direction, and releases the parent when the gesture ends. Once
 * the finger passes the touch slop it feeds moves to a velocity tracker and moves its anchor point
 * with each move. The inner layout manager places items side by side in one row. When scrolling
 * reveals a gap at either edge, it adds the next item from the other end of the adapter, so the
 * row wraps around. Views that move fully off screen are recycled.
 */
package com.ralsanex.platform.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.platform.lib.util.Logger2

/**
 * 实现滚动的时候 把事件拦截
 */

class MyLiveRecyclerView @kotlin.jvm.JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, def: Int = 0) : androidx.recyclerview.widget.RecyclerView(ctx, attrs, def) {
    /**
     * Obtained on each ACTION_DOWN and recycled on UP or CANCEL, so it is null between gestures.
     */
    var mTracker: VelocityTracker? = null
    var mMinimumVelocity: Float = 0.toFloat()
    var mIsDragging: Boolean = false
    /**
     * Distance in pixels the finger must travel from the down point before the gesture counts as a
     * drag.
     */
    var mTouchSlop: Float = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    /**
     * Anchor point: set on down and, once dragging, moved to each new point, so dx then measures a
     * single move.
     */
    var startX: Int = 0
    var startY: Int = 0

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                mTracker = VelocityTracker.obtain()
                mTracker?.addMovement(event)
                startX = event.x.toInt()
                startY = event.y.toInt()
                mIsDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x.toInt()
                val moveY = event.y.toInt()
                if (!mIsDragging) {
                    // Straight-line distance from the anchor: 3 px right and 4 px down is 5 px, a
                    // drag when the slop is at most 5; once true it stays true until the next
                    // down.
                    mIsDragging = Math.sqrt((((moveX - startX) * (moveX - startX) + (moveY - startY) * (moveY - startY)).toDouble())) >= mTouchSlop
                }
                // Positive when the finger moves left, which is the direction passed to
                // canScrollHorizontally.
                val dx = startX - moveX
                Logger2.debug("dx : $dx")
                if (mIsDragging) {
                    val can = canScrollHorizontally(dx)
                    // Blocks parent interception only while this list can scroll that way;
                    // otherwise the parent may take the gesture.
                    parent.requestDisallowInterceptTouchEvent(can)
                    mTracker?.addMovement(event)
                    startX = moveX
                    startY = moveY
                } else {
                    // Before the slop is passed the anchor stays at the down point, so dx here is
                    // the total travel so far.
                    val can = canScrollHorizontally(dx)
                    parent.requestDisallowInterceptTouchEvent(can)
                }

            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (mIsDragging && mTracker != null) {
                    startX = event.x.toInt()
                    startY = event.y.toInt()
                    mTracker?.addMovement(event)
                    // Velocity is computed in pixels per 500 ms.
                    mTracker?.computeCurrentVelocity(500)
                }
                // Runs on every UP or CANCEL, even without a drag, so the parent regains
                // interception.
                parent?.requestDisallowInterceptTouchEvent(false)
                mTracker?.recycle()
                mTracker = null
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Lays children in one horizontal row from x = 0, each top-aligned at y = 0, with no vertical
     * scrolling.
     */
    inner class MyLinearLayoutManager : androidx.recyclerview.widget.LinearLayoutManager(null) {
        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
            return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }

        override fun onLayoutChildren(recycler: Recycler?, state: State?) {
            super.onLayoutChildren(recycler, state)
            // With an empty adapter every attached view is scrapped and nothing is laid out.
            if (itemCount <= 0) {
                if (recycler != null) {
                    detachAndScrapAttachedViews(recycler)
                }
                return
            }
            // Pre-layout passes are skipped; a null state throws here.
            if (state?.isPreLayout!!) {
                return
            }
            recycler?.let { detachAndScrapAttachedViews(it) }

            var left = 0
            val itemCount = itemCount
            // Adds items left to right and stops after the first whose right edge passes the
            // width: 400 px items in a 1000 px view place items 0, 1 and 2, with right edges at
            // 400, 800 and 1200.
            for (i in 0..itemCount - 1) {
                val child = recycler?.getViewForPosition(i)
                if (child != null) {
                    addView(child)
                    measureChildWithMargins(child, 0, 0)
                    val w = getDecoratedMeasuredWidth(child)
                    val h = getDecoratedMeasuredHeight(child)
                    layoutDecorated(child, left, 0, left + w, h)
                    left += w

                }
                if (left > width) break
            }
        }

        override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
            // fillOnScroll adds at most one view at the revealed edge and returns dx unchanged
            // while children exist, so every scroll is fully consumed.
            val consume = fillOnScroll(dx, recycler, state)
            if (consume == 0) {
                return 0
            }
            // Children move against dx: a positive dx shifts them left.
            offsetChildrenHorizontal(consume * -1)
            recycleOffscreenViews(dx, recycler, state)
            return consume
        }

        /**
         * 通过dx确认子View从哪个位置开始填充
         */
        private fun fillOnScroll(dx: Int, recycler: Recycler?, state: State?): Int {
            val realDis = dx
            if (realDis > 0) { //想右滑动
                // With no children there is nothing to scroll, so 0 stops the scroll.
                val lastVisibleItmView = getChildAt(childCount - 1) ?: return 0
                val lastVisibleItmViewPos = getPosition(lastVisibleItmView)
                // Only when the last view's right edge is inside the width does one more item get
                // attached, wrapping from the last position to 0; with 5 items, item 0 follows
                // item 4.
                if (lastVisibleItmView.right < width) {//全出现在屏幕中
                    val itemCount1 = itemCount
                    val scrapView: View? = if (lastVisibleItmViewPos == itemCount1 - 1) {
                        recycler?.getViewForPosition(0)
                    } else {
                        recycler?.getViewForPosition(lastVisibleItmViewPos + 1)
                    }
                    if (scrapView == null) {
                        return dx
                    }

                    addView(scrapView)
                    measureChildWithMargins(scrapView, 0, 0)
                    val mw = getDecoratedMeasuredWidth(scrapView)
                    val mh = getDecoratedMeasuredHeight(scrapView)
                    layoutDecorated(scrapView, lastVisibleItmView.right, 0, lastVisibleItmView.right + mw, mh)
                }

            } else {
                //在最左边添加
                val firstView = getChildAt(0) ?: return 0
                val startPos = getPosition(firstView)
                // Mirror case: a gap at the left edge gets the previous item, wrapping from 0 to
                // itemCount - 1, inserted at child index 0 so child order keeps matching screen
                // order.
                if (firstView.left > 0) {
                    var scrapView: View?
                    var needViewPos = startPos
                    if (needViewPos == 0) {
                        scrapView = recycler?.getViewForPosition(itemCount - 1)
                    } else {
                        --needViewPos
                        scrapView = recycler?.getViewForPosition(needViewPos)
                    }
                    if (scrapView == null) {
                        return 0
                    }
                    addView(scrapView, 0)
                    measureChildWithMargins(scrapView, 0, 0)
                    val mw = getDecoratedMeasuredWidth(scrapView)
                    val mh = getDecoratedMeasuredHeight(scrapView)
                    // Placed so its right edge meets the old first view's left edge.
                    layoutDecorated(scrapView, firstView.left - mw, 0, firstView.left, mh)
                }
            }
            return dx
        }

        /**
         * 在移动view的过程中，移除屏幕外的view
         */
        private fun recycleOffscreenViews(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            val childCount = childCount
            if (childCount <= 0) {
                return
            }
            // Walks backwards so that removing a child does not shift the indices still to be
            // visited.
            for (i in childCount - 1 downTo 0) {
                val itemView = getChildAt(i) ?: continue
                if (dx > 0) {
                    // Scrolling forward recycles views fully past the left edge, and scrolling
                    // back recycles views fully past the right edge.
                    if (itemView.right < 0) {
                        if (recycler != null) {
                            this.removeAndRecycleView(itemView, recycler)
                        }

                    }
                } else {
                    if (itemView.left > width) {
                        if (recycler != null) {
                            this.removeAndRecycleView(itemView, recycler)
                        }
                    }
                }
            }
        }

        override fun canScrollVertically(): Boolean {
            return false
        }

        override fun canScrollHorizontally(): Boolean {
            return true
        }
    }
}
