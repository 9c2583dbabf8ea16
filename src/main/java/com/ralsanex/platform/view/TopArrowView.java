/*
 * Draws an upward-pointing triangle that fills the whole view, first filled with the fill colour
 * and then outlined along its two slanted sides with the border colour. Colours and line width
 * come from XML attributes, defaulting to gray, white and a divider-height dimension. One paint
 * and one path are reused for both passes, with the style, colour and path reset in between.
 */
package com.ralsanex.platform.view;

import android.annotation.SuppressLint;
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

    private Path path;
    private Paint paint;
    private int strokeWidth;
    private int strokeColor;
    private int fillColor;

    public TopArrowView(Context context) {
        // Delegates to the attribute constructor so the default colours, stroke width, paint and
        // path are set up.
        this(context, null);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        path = new Path();
    }

    @SuppressLint("ResourceAsColor")
    public TopArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                com.ralsanex.platform.R.styleable.TopArrowView);
        strokeColor = mTypedArray.getColor(R.styleable.TopArrowView_arrowBorderColor, Color.GRAY);
        fillColor = mTypedArray.getColor(R.styleable.TopArrowView_arrowFillColor, Color.WHITE);
        strokeWidth = mTypedArray.getDimensionPixelSize(R.styleable.TopArrowView_arrowLineWidth, getResources().getDimensionPixelSize(R.dimen.common_divider_height));
        mTypedArray.recycle();
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        path.reset();
        // Fill triangle runs bottom-left, top-centre, bottom-right, and FILL style closes the open
        // contour. For a 40 x 20 view this is (0,20), (20,0), (40,20).
        path.moveTo(0, height);
        path.lineTo(width / 2, 0);
        path.lineTo(width, height);
        // Style and colour must be set before each drawPath, since both passes share the one
        // paint.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);

        path.reset();
        // The outline is left open, so no line is drawn along the base, and its ends sit
        // strokeWidth above the bottom. With strokeWidth 2, the 40 x 20 example strokes from
        // (0,18) to (20,0) to (40,18).
        path.moveTo(0, height - strokeWidth);
        path.lineTo(width / 2, 0);
        path.lineTo(width, height - strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        canvas.drawPath(path, paint);
    }
}
