package com.ralsanex.platform.explorehouse.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 自定义ImageSpan使图片和文字垂直居中
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable){

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = drawable
        canvas.save()

        val d = b.bounds
        // Centres the drawable on the midpoint between the line's ascent and descent around its baseline,
        // for example y=40, ascent=-30, descent=10, height=30 gives 40+(10-30-30)/2 = 15.
        val transY = y + (paint.fontMetricsInt.descent + paint.fontMetricsInt.ascent - d.height()) / 2
        // Save and restore keep this translation from affecting anything drawn after the span.
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()

    }
}
