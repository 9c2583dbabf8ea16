/*
 * Draws a span of text as a badge: a filled rounded rectangle with a stroked border, an optional
 * bitmap icon on the left, then the text in bold. The icon is decoded once, at construction. draw
 * paints the background, icon, border and text in that order on the shared Paint, changing its
 * color, style, stroke width, typeface and size, and it restores the color it found. getSize gives
 * the width the layout reserves, from the text measured with the incoming Paint plus fixed padding
 * and the icon width.
 */
package com.ralsanex.platform.recommend.house_info_detail.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.style.ReplacementSpan

import com.platform.lib.util.DensityUtils

/**
 * cornerRadius and borderWidth are passed through DensityUtils.dp2px at draw time, and an
 * iconResId of 0 means no icon.
 */
class BadgeSpan(
    private val context: Context,
    private val textColor: Int,
    private val backgroundColor: Int,
    private val borderColor: Int,
    private val cornerRadius: Float,
    private val borderWidth: Float,
    private val iconResId: Int
) : ReplacementSpan() {
    private val icon: Bitmap?
    init {
        icon = if (iconResId == 0) null else BitmapFactory.decodeResource(context.resources, iconResId)
    }
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Saved so that the caller's text color is put back at the end of draw.
        val color = paint.color
        val iconWidth: Int = icon?.width?: 0
        paint.color = backgroundColor
        // This is the rectangle's right edge, not a width, because x is included with the text
        // width and padding; with no icon, x = 100, text 40 and dp2px(8f) = 24 give 164.
        val width: Float = if (icon != null) {
            paint.measureText(text, start, end) + x + DensityUtils.dp2px(context, 6f) + DensityUtils.dp2px(context, 4f) + iconWidth
        } else {
            paint.measureText(text, start, end) + x + DensityUtils.dp2px(context, 8f) + iconWidth
        }
        val rect = RectF(
            x,
            top * 1f,
            width, bottom * 1f - DensityUtils.dp2px(context, 1f)
        )
        canvas.drawRoundRect(
            rect,
            DensityUtils.dp2px(context, cornerRadius) * 1f,
            DensityUtils.dp2px(context, cornerRadius) * 1f, paint
        )
        if (icon != null) {
            // Centres the icon between top and bottom: top 0, bottom 60 and an icon 30 high give
            // 15.
            val top1 =
                top * 1f + (bottom - top - icon.height) / 2f
            canvas.drawBitmap(
                icon,
                x + DensityUtils.dp2px(context, 7f),
                top1,
                paint
            )
        }
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DensityUtils.dp2px(context, borderWidth) * 1f
        canvas.drawRoundRect(
            rect,
            DensityUtils.dp2px(context, cornerRadius) * 1f,
            DensityUtils.dp2px(context, cornerRadius) * 1f, paint
        )
        paint.style = Paint.Style.FILL
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.textSize = DensityUtils.dp2px(context, 11f).toFloat()
        paint.color = textColor
        if (icon != null) {
            canvas.drawText(
                text ?: "",
                start,
                end,
                x + DensityUtils.dp2px(context, 6f) + iconWidth + DensityUtils.dp2px(context, 4f),
                y * 1f - paint.descent() / 2,
                paint
            )
        } else {
            canvas.drawText(
                text ?: "",
                start,
                end,
                x + DensityUtils.dp2px(context, 8f),
                y * 1f - paint.descent() / 2,
                paint
            )
        }
        paint.color = color
    }
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The width is the text plus 10dp with no icon, or plus the icon width and 10dp; fm is left
        // untouched, so line height is not changed.
        return if (icon == null) {
            (paint.measureText(text, start, end) + DensityUtils.dp2px(context, 10f)).toInt()
        } else {
            (paint.measureText(
                text,
                start,
                end
            ) + icon.width + DensityUtils.dp2px(context, 6f) + DensityUtils.dp2px(context, 4f)).toInt()
        }
    }
}
