/*
 * Draws its text rotated 45 degrees around the view's centre by rotating the canvas before the
 * normal text drawing.
 */
package com.ralsanex.platform.car.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RotateTextView extends AppCompatTextView {
    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rotation has to come before super.onDraw, or the text would be drawn unrotated. The
        // pivot uses integer halves, so a 101x40 view pivots at (50, 20).
        canvas.rotate(45, getMeasuredWidth() / 2, getMeasuredHeight() / 2);// 将画布顺时针旋转45度
        super.onDraw(canvas);
    }
}
