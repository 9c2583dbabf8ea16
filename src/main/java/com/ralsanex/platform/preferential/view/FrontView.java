/*
 * Camera-scan overlay that dims the whole screen except a centred square frame, outlines that
 * frame, prints a hint below it and draws a red line across its middle. The constructor derives
 * two squares from the display size: the drawn frame with a side margin of width/7, and a slightly
 * larger capture area with margin width/9, which callers read through getClipRect. onDraw narrows
 * the clip so only the area outside the frame is dimmed, then restores it before the scan line.
 */
package com.ralsanex.platform.preferential.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Region.Op;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.zxing.Result;

public class FrontView extends View {

	private Rect mDrawRect; // 画出框的方框
	private Rect mClipRect; // 实际剪切方框
	private Rect mScreenRect;
	private Paint mPaint;

	private Bitmap mBitmap;

	private Result mResult;

	int width = 0;
	int height = 0;

	public FrontView(Context context) {
		this(context, null);
	}

	public FrontView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		mPaint.setAntiAlias(true); // 抗锯齿

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
		mScreenRect = new Rect(0, 0, width, height);
		// Each square's side is width minus both margins and topOffset centres it vertically; for
		// a 700x1200 screen space is 100, the side is 500, topOffset is (1200-500)/2 = 350, giving
		// (100,350,600,850).
		int space = width / 7;
		int topOffset = (height - (width - space * 2)) / 2;
		mDrawRect = new Rect(space, topOffset, width - space, height
				- topOffset);

		// 截图区域比画框略大
		space = width / 9;
		// With the same 700x1200 screen space becomes 77, the side 546 and topOffset 327, giving
		// (77,327,623,873), which encloses the drawn frame.
		topOffset = (height - (width - space * 2)) / 2;
		mClipRect = new Rect(space, topOffset, width - space, height - topOffset);

	}

	public Rect getClipRect() {
		return mClipRect;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// 限定绘图区域
		canvas.save();
		canvas.clipRect(mScreenRect);
		// XOR against the full-screen clip leaves every pixel except the frame interior, so the
		// translucent gray fill below dims only the surroundings.
		canvas.clipRect(mDrawRect, Op.XOR);

		mPaint.setStyle(Style.FILL);
		mPaint.setColor(Color.GRAY);
		mPaint.setAlpha(100);

		canvas.drawRect(mScreenRect, mPaint);

		mPaint.setStyle(Style.STROKE);
		mPaint.setColor(Color.BLACK);
		mPaint.setAlpha(255);
		mPaint.setStrokeWidth(3);

		canvas.drawRect(mDrawRect, mPaint);

		mPaint.setStyle(Style.FILL);
		mPaint.setColor(Color.WHITE);
		mPaint.setTextSize(23);
		mPaint.setTextAlign(Align.CENTER);

		// The hint is centred horizontally on the frame and its baseline sits two text heights
		// below the frame's bottom edge.
		canvas.drawText("将二维码置于方框内进行扫描获取信息",
				mDrawRect.left + mDrawRect.width() / 2, mDrawRect.bottom
						+ mPaint.getTextSize() * 2, mPaint);
		
		//画扫描线
		mPaint.setColor(Color.RED);
		// The clip is restored first, so the line shows inside the frame.
		canvas.restore();
		canvas.drawLine(mDrawRect.left, (mDrawRect.bottom + mDrawRect.top)/2,
				mDrawRect.right, (mDrawRect.bottom + mDrawRect.top)/2, mPaint);

	}

	/**
	 * A null bitmap is ignored; otherwise the pair is stored and a redraw requested with
	 * postInvalidate, which may be called from a non-UI thread.
	 */
	public void setClipBitmap(Bitmap bmp, Result rst) {
		if (bmp != null) {
			mBitmap = bmp;
			mResult = rst;
			postInvalidate();
		}
	}

}
