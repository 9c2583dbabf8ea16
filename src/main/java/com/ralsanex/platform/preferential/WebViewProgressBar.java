/*
 * Draws a bar whose filled width follows a 0–100 progress value. setProgress clamps the value and
 * asks for a redraw, and onDraw fills a rectangle from the left edge in one fixed colour, leaving
 * the rest of the view unpainted.
 */
package com.ralsanex.platform.preferential;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载进度条：按 WebChromeClient.onProgressChanged 的 0~100 画出已加载的宽度
 */
public class WebViewProgressBar extends View {

	private int progress;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WebViewProgressBar(Context context) {
		this(context, null);
	}

	public WebViewProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.parseColor("#FF4A4A"));
	}

	public void setProgress(int newProgress) {
		// Clamped so the bar never draws past either edge; 150 is kept as 100 and -5 as 0.
		progress = Math.max(0, Math.min(100, newProgress));
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The filled width is the view's width scaled by progress; at width 400 and progress 25
		// the rectangle ends at x = 100.
		canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
	}
}
