/*
 * Draws a short bar under the text, in the current text color, only while the flag is 0, and draws
 * nothing for any other value.
 */
package com.ralsanex.platform.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 登录方式标签：选中时（0）在文字下方画一条短横线，未选中（1）不画
 */
public class StrikethroughTextView extends AppCompatTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 1, so the bar is hidden until the flag is set to 0.
     */
    private int mShowStrikethrough = 1;

    public StrikethroughTextView(Context context) {
        this(context, null);
    }

    public StrikethroughTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.FILL);
    }

    public void setmShowStrikethrough(int show) {
        mShowStrikethrough = show;
        invalidate();
    }

    public int getmShowStrikethrough() {
        return mShowStrikethrough;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowStrikethrough != 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float lineWidth = 20 * density;
        float lineHeight = 3 * density;
        // The bar is 20dp by 3dp and centered horizontally. At density 2 on a 200px-wide view it
        // spans x 80 to 120.
        float left = (getWidth() - lineWidth) / 2f;
        // The bar's bottom sits half the bottom padding above the view's bottom edge. For example,
        // a height of 100 with padding of 20 gives a bottom of 90, and at density 2 the bar spans
        // y 84 to 90.
        float bottom = getHeight() - getPaddingBottom() / 2f;
        linePaint.setColor(getCurrentTextColor());
        canvas.drawRect(left, bottom - lineHeight, left + lineWidth, bottom, linePaint);
    }
}
