/*
 * View that draws an upward-pointing triangle filling its bounds: a fill color, with a stroked
 * outline of its two sloped sides on top. Colors and line width come from layout attributes, and
 * onDraw reuses one Paint and one Path, resetting the path for each shape.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.com.dradafen.R;

public class TopArrowView extends View {

    private Paint paint;

    private Path path;

    private int strokeColor;

    private int fillColor;

    private int strokeWidth;

    /**
     * This constructor uses the default colors and stroke width.
     */
    public TopArrowView(Context context) {
        this(context, null);
    }

    public TopArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, com.ralsanex.platform.R.styleable.TopArrowView);
        // The defaults are a gray border, a white fill and a line width taken from the common
        // divider height dimension.
        strokeColor = arr.getColor(R.styleable.TopArrowView_arrowBorderColor, Color.GRAY);
        fillColor = arr.getColor(R.styleable.TopArrowView_arrowFillColor, Color.WHITE);
        strokeWidth = arr.getDimensionPixelSize(R.styleable.TopArrowView_arrowLineWidth,
                context.getResources().getDimensionPixelSize(R.dimen.common_divider_height));
        // Recycled once its values are read; the TypedArray is not used again.
        arr.recycle();
        initDrawing();
    }

    private void initDrawing() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Filled triangle with its base on the bottom edge and its apex at top center; for
        // example, 40x20 gives (0,20), (20,0), (40,20).
        path.reset();
        path.moveTo(0, height);
        path.lineTo(width / 2, 0);
        path.lineTo(width, height);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);

        path.reset();
        // The outline is left open with no bottom side, and its legs end strokeWidth above the
        // bottom. With strokeWidth 2 that is (0,18), (20,0), (40,18).
        path.moveTo(0, height - strokeWidth);
        path.lineTo(width / 2, 0);
        path.lineTo(width, height - strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        canvas.drawPath(path, paint);
    }

}
