/*
 * Draws two horizontal lines along the bottom of the view: a thin full-width line and, just above
 * it, a thicker line of configurable length in the foreground color. The constructor reads the
 * colors and length from styled attributes and builds both paints. onDraw places the lines from
 * the measured size, and setForgroundColor changes only the short line's color.
 */
package com.ralsanex.platform.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralsanex.platform.R;

public class LineView extends View {

    // 线的颜色
    private int lineColor;

    // 前景色
    private int foregroundColor;

    // 第二条线长度
    private int lineLength;

    // 线宽
    private int strokeWidth;

    private Paint linePaint, secondLinePaint;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineView, defStyleAttr, 0);

        linePaint = new Paint();
        secondLinePaint = new Paint();

        linePaint.setAntiAlias(true);
        secondLinePaint.setAntiAlias(true);

        if (a != null) {
            // Attributes are read by index; the defaults are black for the line, gray for the
            // foreground and 10 px for the short line's length.
            lineColor = a.getColor(1, Color.BLACK);
            foregroundColor = a.getColor(0, Color.GRAY);
            lineLength = a.getDimensionPixelOffset(2, 10);
            a.recycle();
        }
        // One dp in pixels, e.g. 2 px at density 2; the short line uses twice that width.
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.getResources().getDisplayMetrics());
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidth);

        secondLinePaint.setColor(foregroundColor);
        secondLinePaint.setStrokeWidth(strokeWidth * 2);
    }

    public void setForgroundColor(int color) {
        foregroundColor = color;
        secondLinePaint.setColor(foregroundColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a 2 px stroke and a 40 px height, the full line is centred at y 37.5 and the 4 px
        // short line at 35.5, so the short line's bottom edge meets the full line's centre.
        canvas.drawLine(0, (float) (getMeasuredHeight() - strokeWidth - 0.5), getMeasuredWidth(), (float) (getMeasuredHeight() - strokeWidth - 0.5), linePaint);
        canvas.drawLine(0, (float) (getMeasuredHeight() - strokeWidth * 2 - 0.5), lineLength, (float) (getMeasuredHeight() - strokeWidth * 2 - 0.5), secondLinePaint);
    }
}
