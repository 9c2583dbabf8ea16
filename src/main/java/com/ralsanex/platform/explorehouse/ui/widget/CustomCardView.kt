/*
 * A card view that clips everything it draws to a rounded rectangle whose four corner radii are
 * read separately from XML attributes in the constructor. The clip path is rebuilt on each onDraw
 * call, before the card's own drawing runs.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet

import androidx.cardview.widget.CardView

import com.ralsanex.platform.R

class CustomCardView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int? = 0) : CardView(context, attributeSet) {
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f
    /**
     * When an attribute is absent its radius stays 0. The card background is replaced with a
     * ColorDrawable that has no color set.
     */
    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.CustomCardView)
        topLeftRadius = array.getDimension(2, 0F)
        topRightRadius = array.getDimension(3, 0F)
        bottomRightRadius = array.getDimension(1, 0F)
        bottomLeftRadius = array.getDimension(0, 0F)
        array.recycle()
        background = ColorDrawable()
    }
    private fun getRectF(): RectF? {
        val rect = Rect()
        getDrawingRect(rect)
        return RectF(rect)
    }
    override fun onDraw(canvas: Canvas) {
        val path = Path()
        val rectF = getRectF()
        // Path.addRoundRect takes x/y radius pairs clockwise from top-left, so each corner value
        // appears twice; for example, a topLeft of 8 starts the array with 8, 8 for a circular
        // corner.
        val radius = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
        if (rectF != null) {
            path.addRoundRect(rectF, radius, Path.Direction.CW)
        }
        // Intersecting the clip with this path keeps everything super draws inside the rounded
        // outline, so pixels outside the corners stay undrawn.
        canvas.clipPath(path, Region.Op.INTERSECT)
        super.onDraw(canvas)
    }

}
