/*
 * Lays children out left to right on one row. onMeasure adds up the widths of the visible
 * children, margins and child padding included, and unless overflow is allowed shrinks its own
 * width to the children that fit. onLayout then walks the children with the same width formula and
 * removes the first one that passes the available width, so a dropped child is also gone for later
 * passes. The flags come from XML attributes. alignEnd can also be set in code, but it only
 * matters when fillStart is on.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ralsanex.platform.R
import kotlin.math.min

/**
 * LinearLayout that lays its children out on a single line and drops the first child that does not fit.
 */
class SingleLineFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These two fields are reset at the start of every measure pass, so usedLineWidth and
     * lineHeight do not carry over from one measure pass to the next.
     */
    private var usedLineWidth = 0
    private var lineHeight = 0

    /**
     * All three flags are read by index from the SingleLineFlowLayout styleable, so they depend on
     * the order of its attributes.
     */
    private var fillStart = false
    private var alignEnd = false
    private var allowOverflow = false

    init {

        val ta = context.obtainStyledAttributes(attrs, R.styleable.SingleLineFlowLayout, defStyleAttr, 0)
        fillStart = ta.getBoolean(2, false)
        alignEnd = ta.getBoolean(0, false)
        allowOverflow = ta.getBoolean(1, false)
        ta.recycle()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var currentLength = if (fillStart) 0 else paddingLeft
        // Without fillStart, currentLength already counts the left padding, so only the right
        // padding is taken off the width that children are compared against.
        val parentWidth = width - paddingRight - if (fillStart) paddingLeft else 0
        val childCount = childCount
        if (childCount == 0) return

        // Children are checked in order whatever their visibility, unlike onMeasure. Example: with
        // 220 available and slot widths 120, 100 and 90, the first two end at 120 and 220, which
        // is not over the limit. The third would reach 310, so it is removed and the loop stops.
        loop@ for (i in 0 until childCount) {
            val child = getChildAt(i)
            val params = child.layoutParams as MarginLayoutParams
            val width = child.measuredWidth + params.leftMargin + params.rightMargin + child.paddingLeft + child.paddingRight
            val height = child.measuredHeight + params.topMargin + params.bottomMargin

            val nextLength = currentLength + width
            if (nextLength > parentWidth) { // the child would overflow: remove it and stop
                removeViewAt(i)
                break@loop
            } else {
                // With fillStart, the first and last children go through helpers that can pin the
                // last child to the end, and middle children are placed from the running offset.
                if (fillStart) {
                    if (i == 0) {
                        layoutFirstChild(i, child, parentWidth, width, paddingTop, params, height, currentLength)
                    } else if (i == childCount - 1) {
                        layoutLastChild(child, parentWidth, width, paddingTop, params, height, currentLength)
                    } else {
                        child.layout(
                            currentLength + params.leftMargin + child.paddingRight,
                            params.topMargin + paddingTop,
                            nextLength - child.paddingLeft,
                            height + paddingTop)
                    }
                } else {
                    // Each slot runs from currentLength to nextLength. The child's left edge is
                    // pushed in by its margin and its own horizontal padding, while its right edge
                    // sits at the end of the slot.
                    child.layout(currentLength + params.leftMargin + child.paddingLeft + child.paddingRight,
                        params.topMargin + paddingTop,
                        nextLength,
                        height + paddingTop)
                }
                // Only fitted children move the offset forward.
                currentLength = nextLength
            }
        }
    }

    /**
     * Lays out the first child; when it is also the last one it is aligned to the end if [alignEnd] is set.
     */
    private fun layoutFirstChild(
        i: Int,
        child: View,
        parentWidth: Int,
        width: Int,
        paddingTop: Int,
        params: MarginLayoutParams,
        height: Int,
        currentLength: Int
    ) {
        // A sole child is both first and last, so alignEnd applies here too.
        if (i == childCount - 1) {
            if (alignEnd) {
                // Example: with parentWidth 200, slot width 50, and no right padding or left
                // margin, the child spans 150 to 200.
                child.layout(parentWidth - width - child.paddingRight - params.leftMargin,
                    params.topMargin + paddingTop,
                    parentWidth - child.paddingRight - params.leftMargin,
                    paddingTop + height)
            } else {
                child.layout(currentLength + params.leftMargin,
                    params.topMargin + paddingTop,
                    currentLength + width - child.paddingLeft,
                    paddingTop + height)
            }
        } else {
            child.layout(currentLength + params.leftMargin,
                params.topMargin + paddingTop,
                currentLength + width - child.paddingLeft,
                paddingTop + height)
        }
    }

    /**
     * Lays out the last child, aligned to the end if [alignEnd] is set.
     */
    private fun layoutLastChild(
        child: View,
        parentWidth: Int,
        width: Int,
        paddingTop: Int,
        params: MarginLayoutParams,
        height: Int,
        currentLength: Int
    ) {
        if (alignEnd) {
            child.layout(parentWidth - width - child.paddingRight - params.leftMargin,
                params.topMargin + paddingTop,
                parentWidth - child.paddingRight - params.leftMargin,
                paddingTop + height)
        } else {
            child.layout(currentLength + params.leftMargin + child.paddingRight,
                params.topMargin + paddingTop,
                currentLength + width - child.paddingLeft,
                paddingTop + height)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size chosen by the super call is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The size is taken from the spec whatever its mode.
        var selfWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        usedLineWidth = 0
        lineHeight = 0

        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val childCount = childCount

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                val params = child.layoutParams as MarginLayoutParams
                val width = child.measuredWidth + params.leftMargin + params.rightMargin + child.paddingLeft + child.paddingRight
                val height = child.measuredHeight + params.topMargin + params.bottomMargin
                // Without allowOverflow, the first child that does not fit caps selfWidth at the
                // width used so far, so every later child of nonzero width also fails. Example:
                // spec 300, no padding, children 120, 100 and 90 give a measured width of 220.
                // With allowOverflow the width stays, and a later, narrower child can still be
                // counted.
                if (usedLineWidth + width > selfWidth) {
                    if (!allowOverflow) selfWidth = min(usedLineWidth, selfWidth)
                } else usedLineWidth += width
                // Height is the tallest visible child, including children that did not fit in
                // width.
                lineHeight = maxOf(lineHeight, height)
            }
        }

        setMeasuredDimension(selfWidth + paddingLeft + paddingRight, lineHeight + paddingTop + paddingBottom)
    }

    /**
     * Only stores the flag and does not request a layout; it takes effect on the next layout pass.
     */
    fun setAlignEnd(alignEnd: Boolean) {
        this.alignEnd = alignEnd
    }
}
