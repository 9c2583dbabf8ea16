/*
 * Draws a rounded fill and a rounded outline behind the normal text of an AppCompatTextView.
 * initPaints creates the paints and rectangle once. onDraw recomputes the rectangle and recolors
 * both paints on every pass, so each setter only stores a value and requests a redraw.
 */
package com.ralsanex.platform.recommend.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.dradafen.R;

/**
 * 在TextView的基础上加上边框及背景
 */
public class BorderTextView extends AppCompatTextView {

    private int borderColor;

    private int backgroundColor;

    private int borderWidth;

    private int cornerRadius;

    private Paint borderPaint;

    private Paint backgroundPaint;

    private RectF rect;

    public BorderTextView(Context context) {
        super(context);
        // Without attributes, all four style fields keep 0, so the fill and border are fully
        // transparent and the width and radius are 0 until a setter changes them.
        initPaints();
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by raw index into the BorderTextView styleable array, so indices 0
        // to 3 must match that array's entry order. Width and radius fall back to the shared small
        // border and radius dimensions.
        TypedArray array = context.obtainStyledAttributes(attrs, com.ralsanex.platform.R.styleable.BorderTextView);
        borderColor = array.getColor(1, Color.WHITE);
        backgroundColor = array.getColor(0, Color.TRANSPARENT);
        borderWidth = array.getDimensionPixelOffset(3,
                getResources().getDimensionPixelOffset(R.dimen.common_border_small));
        cornerRadius = array.getDimensionPixelOffset(2,
                getResources().getDimensionPixelOffset(R.dimen.common_radius_small));
        initPaints();
        array.recycle();
    }

    private void initPaints() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        rect = new RectF();
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画背景色
        backgroundPaint.setColor(backgroundColor);
        // The rectangle is inset by the border width on each side, and the stroke is centered on
        // its edge. For a 100 px wide view with a 4 px border, the rectangle spans 4 to 96, and
        // the left stroke covers 2 to 6.
        rect.left = borderWidth;
        rect.right = getMeasuredWidth() - borderWidth;
        rect.bottom = getMeasuredHeight() - borderWidth;
        rect.top = borderWidth;
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        // 画边框
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        // Called last so the text is painted above the fill and the border.
        super.onDraw(canvas);
    }

    /**
     * 设置背景
     */
    public void setBorderBackgroundColor(int background) {
        this.backgroundColor = background;
        invalidate();
    }

    /**
     * 设置边框颜色
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * 设置边框尺寸
     */
    public void setBorderWidth(int width) {
        this.borderWidth = width;
        invalidate();
    }
}
