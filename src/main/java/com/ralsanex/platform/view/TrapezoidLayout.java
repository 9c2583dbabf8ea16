/*
 * A LinearLayout that fills a white trapezoid behind its children. The top edge spans the full
 * width, and the bottom edge is shorter by an inset read from a dimension resource. initDrawing
 * prepares the paint, path and inset once, and onDraw rebuilds the path from the measured size on
 * every draw.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralsanex.platform.R;

/**
 * 梯形布局
 */

public class TrapezoidLayout extends LinearLayout {

    private Path path;
    private Paint paint;
    private int widthDifference;

    public TrapezoidLayout(Context context) {
        super(context);
        initDrawing();
    }

    public TrapezoidLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDrawing();
    }

    private void initDrawing() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        path = new Path();
        widthDifference = getResources().getDimensionPixelSize(R.dimen.width_differences);
        // ViewGroups skip onDraw by default; clearing this flag is what lets the trapezoid be
        // painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The path object is reused, so it is cleared before each redraw to avoid stacking old
        // outlines.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        // Only the bottom-right corner is pulled in: with width 300 and an inset of 40 the corners
        // are (0,0), (300,0), (260,h) and (0,h).
        path.lineTo(width - widthDifference, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
    }

}
