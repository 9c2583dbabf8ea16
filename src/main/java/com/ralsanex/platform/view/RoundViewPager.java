/*
 * ViewPager that clips its children to a rounded rectangle, so pages draw with rounded corners.
 * init replaces the field's default radius of 20 with 10dp converted to pixels. dispatchDraw
 * rebuilds the clip path on every draw.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 双侧圆角的ViewPager
 * 
 */
public class RoundViewPager extends ViewPager {
	private Path mPath;
	//圆角半径
    private int radio = 20;  

    public RoundViewPager(Context context) {
        super(context);
        init();
    }

    public RoundViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init () {
        mPath = new Path();
        // The radius is 10dp in pixels, truncated by the cast; for example, density 3.0 gives 30.
        radio = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int dx = getScrollX();
        int dy = getScrollY();
        mPath.reset();
        // The left edge is offset by getScrollX because the pager's canvas scrolls with the pages.
        // This keeps the rounded rectangle over the visible page during paging.
        mPath.addRoundRect(new RectF(getScrollX(), 0, getScrollX() + getWidth(), getHeight()), radio, radio,Path.Direction.CW);
        // 在这里将画布裁剪.
        canvas.clipPath(mPath);
        // The clip is applied before the children draw, so every page is cut to the rounded shape.
        super.dispatchDraw(canvas);
    }
}
