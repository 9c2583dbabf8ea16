/*
 * Builds tag TextViews from strings and places them left to right, starting a new row when the
 * next tag would pass the content width. onMeasure and onLayout walk the visible children with the
 * same wrap rule, so the measured size and the placed positions agree. Each tag's click reports
 * its current child index through the listener set by setTagClickListener.
 */
package com.ralsanex.platform.ranklist.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Lays tag views out in rows, wrapping to a new row when one is full. A tapped tag is reported
 * with its index; the selected state is drawn with an orange outline.
 */
class FlowTagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var tagClickListener: ((View, Int) -> Unit)? = null
    /**
     * Gap in pixels, used both between tags in a row and between rows.
     */
    private val spacing = dp(8f)

    fun setTagClickListener(listener: (view: View, position: Int) -> Unit) {
        tagClickListener = listener
    }

    fun addTags(tags: List<String>) {
        tags.forEach { addTag(it) }
    }

    fun addTag(text: String) {
        val tag = TextView(context).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(Color.parseColor("#333333"))
            setPadding(dp(10f), dp(4f), dp(10f), dp(4f))
            background = tagBackground()
        }
        // The index is looked up at click time, so after removeTag it is the tag's current
        // position, not its position when it was added.
        tag.setOnClickListener { v -> tagClickListener?.invoke(v, indexOfChild(v)) }
        addView(tag)
    }

    /**
     * Removes the last tag, if any.
     */
    fun removeTag() {
        if (childCount > 0) {
            removeViewAt(childCount - 1)
        }
    }

    /**
     * The empty state set matches every state, so it has to be added after the selected state or
     * the orange outline would never be chosen.
     */
    private fun tagBackground(): StateListDrawable {
        val selected = GradientDrawable().apply {
            cornerRadius = dp(4f).toFloat()
            setColor(Color.parseColor("#FFF1EC"))
            setStroke(dp(1f), Color.parseColor("#FF764D"))
        }
        val normal = GradientDrawable().apply {
            cornerRadius = dp(4f).toFloat()
            setColor(Color.parseColor("#F5F5F5"))
        }
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), selected)
            addState(intArrayOf(), normal)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // Wraps only when the row already holds a tag, so a tag wider than the content width
            // still gets a row of its own. The maxWidth > 0 check keeps everything on one row when
            // the width spec gives size 0.
            if (x > 0 && x + child.measuredWidth > maxWidth && maxWidth > 0) {
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            // x carries a trailing gap after each tag, which widest takes off again; tags of 60
            // and 80 px with 16 px spacing give x = 152 and widest = 140.
            x += child.measuredWidth + spacing
            widest = maxOf(widest, x - spacing)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // The rows above plus the last row's height; with no visible children only the padding is
        // left.
        val height = y + rowHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Follows the same wrap rule as onMeasure, so each child lands inside the measured
            // height.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            child.layout(
                paddingLeft + x, paddingTop + y,
                paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight
            )
            x += child.measuredWidth + spacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }

    /**
     * Converts dp to whole pixels for the screen density, truncating any fraction.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
