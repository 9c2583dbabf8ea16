/*
 * Sets the frame's look once, at construction. The background is a white rounded rectangle with a
 * 1 dp translucent dark stroke. Equal padding on all sides keeps the children inside the rounded
 * corners.
 */
package com.ralsanex.platform.ranklist.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

/**
 * A card frame: white rounded background with a soft grey edge standing in for the shadow.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
        val edge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
        background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(Color.WHITE)
            setStroke(edge, Color.parseColor("#1A000000"))
        }
        // Padding is half the 8 dp corner radius, 4 dp, truncated to whole pixels.
        val pad = (radius / 2).toInt()
        setPadding(pad, pad, pad, pad)
    }
}
