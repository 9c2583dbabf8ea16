/*
 * A text view that centres a left compound drawable and its text as one block, by shifting the
 * canvas horizontally before the normal text-view drawing and restoring it afterwards.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class DrawableCenterText : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        //获取四个边的图片
        val drawables: Array<Drawable?> = compoundDrawables
        //获取左边的图片
        val drawableLeft = drawables[0]
        //判断图片是否存在
        if (drawableLeft != null) {
            //获取图片的宽度
            val drawableWidth: Int =  drawableLeft.intrinsicWidth
            //获取图片与文字间距
            val textPadding: Float = compoundDrawablePadding.toFloat()
            //获取画笔
            val textPaint: TextPaint = paint
            //获取内容
            val char: String = text.toString()
            //获取要显示的宽度
            val bodyWidth = drawableWidth+ textPadding + textPaint.measureText(char.trim())
             // Worked example: a view 300 wide with a 24 px drawable, 8 px padding and 108 px of
             // trimmed text gives a block 140 wide, so the canvas shifts (300 - 140) / 2 = 80 px
             // right.
             canvas.save()
            canvas.translate((width - bodyWidth) / 2, 0F)
        }
        super.onDraw(canvas)
        // The restore runs only when a save was made above, which keeps save and restore paired on
        // the canvas.
        if (drawableLeft != null) {
            canvas.restore()
        }
    }
}
