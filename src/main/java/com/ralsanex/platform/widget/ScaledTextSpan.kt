/*
 * Draws its range of text at a fixed dp size, converted to pixels once at construction, and
 * centers the glyphs vertically in the line box instead of resting them on the baseline. getSize
 * measures the width with the same resized copy of the paint and leaves fm untouched.
 */
package com.ralsanex.platform.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan
import android.util.TypedValue

class ScaledTextSpan constructor(
    private val context: Context,
    private val textSizeDp: Float
) : ReplacementSpan() {
    private var textSizePx = 0f


    init {
        textSizePx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeDp, context.resources.displayMetrics)
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val subSequence: CharSequence? = text?.subSequence(start, end)
        var newPaint = TextPaint(paint)
        newPaint.textSize = textSizePx
        val fm: Paint.FontMetricsInt = newPaint.fontMetricsInt
        // Moves the baseline by the gap between the text's middle and the line's middle: top 0,
        // bottom 40, y 30, ascent -16 and descent 4 give (30+4+30-16)/2 = 24 against 20, so the
        // baseline lands at 26.
        canvas.drawText(
            subSequence.toString(),
            x,
            (y - ((y + fm.descent + y + fm.ascent) / 2 - (top + bottom) / 2)).toFloat(),
            newPaint
        )
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val subSequence: CharSequence? = text?.subSequence(start, end)
        val newPaint: TextPaint = TextPaint(paint)
        newPaint.textSize = textSizePx
        return newPaint.measureText(subSequence.toString()).toInt()
    }

}
