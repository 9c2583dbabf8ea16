/*
 * Draws a filled, anti-aliased rounded rectangle behind the text, covering the whole measured view
 * in roundColor. The corner radius comes from a dimension resource, and setRoundColor changes the
 * fill and redraws.
 */
package com.ralsanex.platform.recommend.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralsanex.platform.R;

/**
 * 圆角矩形TextView
 * 
 * @see #onDraw(Canvas)
 */
public class RoundTextView extends TextView {

	private Paint paint;
	private RectF roundRect;
	private int roundColor;
	/**
	 * Set once in initPaint from the small common radius dimension, in pixels.
	 */
	private int cornerRadius;

	public RoundTextView(Context context) {
		super(context);
		initPaint();
	}

	public RoundTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
		// Index 0 of the styleable; an opaque white fill when unset. The one-argument constructor
		// never sets this, so it stays 0 (fully transparent) until setRoundColor.
		roundColor = attribute.getColor(0, 0xffffffff);

		initPaint();

		attribute.recycle();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL);
		roundRect = new RectF();
		cornerRadius = getResources().getDimensionPixelOffset(R.dimen.common_radius_small); // 简单圆角
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(roundColor);
		// The background is drawn before super.onDraw so the text paints on top of it.
		setCorner(canvas);
		super.onDraw(canvas);
	}

	private void setCorner(Canvas canvas) {
		roundRect.left = 0;
		// Uses the measured size from the origin, so the rectangle spans the whole view.
		roundRect.right = getMeasuredWidth();
		roundRect.bottom = getMeasuredHeight();
		roundRect.top = 0;
		canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);
	}

	public void setRoundColor(int color) {
		roundColor = color;
		invalidate();
	}
}
