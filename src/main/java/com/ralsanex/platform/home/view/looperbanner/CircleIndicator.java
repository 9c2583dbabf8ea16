/*
 * setViewPager stores the pager and registers a page listener that redraws the view on each page
 * selection. onMeasure sizes the row from the adapter's page count. onDraw centres the dots in the
 * view, paints the pager's current item opaque and paints the other dots in half-transparent
 * white.
 */
package com.ralsanex.platform.home.view.looperbanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a banner pager, one per page, with the current page's dot filled white.
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The dot radius and the spacing are fixed at 3 dp and 6 dp, converted to pixels in the
     * constructor.
     */
    private final float radius;
    private final float gap;
    private ViewPager viewPager;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With density 2, the radius is 6 px and the gap is 12 px.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    private int pageCount() {
        // No pager, or a pager with no adapter, counts as zero pages.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // The width is count dots plus count-1 gaps plus padding; for example, 4 pages at density
        // 2 give 4×12 + 3×12 = 84 px. Math.max keeps zero pages from producing a negative gap, and
        // resolveSize lets the parent's spec limit or override the size.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        // One page or none draws nothing, although one page still reserves a dot's width in
        // onMeasure.
        if (count <= 1) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * gap;
        // x starts at the first dot's centre, with the row centred in the full view width; for
        // example, width 100 and total 84 give x = 8 + 6 = 14.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            // 0x80FFFFFF is white at half alpha.
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
