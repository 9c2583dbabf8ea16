/*
 * Draws a span's text on a filled rounded rectangle outlined in the text color. getSize measures
 * the text with the layout's paint and stores the width in textWidth. draw then sizes the
 * rectangle and centers the text from that stored value, so getSize must run before draw. draw
 * borrows the caller's paint and restores its color and stroke width at the end.
 */
package com.ralsanex.platform.live.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundBackgroundSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val cornerRadius: Int,
    private val textSize: Float) : ReplacementSpan() {
    // Width measured in getSize, used for the background's right edge and text centering
    private var textWidth: Int = 0


    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val color = paint.color
        val strokeWidth = paint.strokeWidth
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 1.0f
        paint.isAntiAlias = true
        val baseline = y.toFloat()

        // The top sits at baseline + ascent + descent/2 and the bottom at baseline + descent/2.
        // With baseline 40, ascent -30 and descent 8, that gives 14 and 44; the right edge is
        // textWidth - 6.
        val oval = RectF(x, (paint.ascent() + baseline + paint.descent() / 2), (textWidth - 6).toFloat(), (paint.descent() / 2 + baseline))
        canvas.drawRoundRect(oval, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        // A second pass in STROKE style draws the outline in textColor over the fill.
        paint.color = textColor
        paint.style = Paint.Style.STROKE
        canvas.drawRoundRect(oval, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        paint.textAlign = Paint.Align.LEFT
        paint.color = textColor
        paint.textSize = textSize
        paint.style = Paint.Style.FILL
        paint.strokeWidth = strokeWidth

        // Measured after textSize is applied, so this can differ from the width getSize stored.
        val measuredText = paint.measureText(text, start, end)
        // With textWidth 100 and measuredText 60, x is (94 - 60) / 2 = 17. The baseline rises by
        // half the descent, so 40 becomes 36.
        canvas.drawText(text, start, end, (textWidth - 6 - measuredText) / 2, (baseline - paint.descent()/2), paint)
        paint.color = color
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Measures with the incoming paint before draw changes textSize; fm is left untouched, so
        // line height is unchanged.
        textWidth = paint.measureText(text, start, end).toInt()
        return textWidth
    }
}
