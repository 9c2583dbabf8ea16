/*
 * Draws a row of dots for a ViewPager2, one per page but never more than visibleDotCount at once.
 * attachToPager connects it to a pager: a page callback keeps currentPosition, and an adapter
 * observer keeps dotCount equal to the adapter's item count, with each change causing a redraw.
 * setDotCount also lets a caller set the count directly. onMeasure sizes the view to the dots
 * shown, and onDraw slides the shown window so the current page stays near its middle, drawing end
 * dots smaller where more pages lie beyond them.
 */
package com.ralsanex.platform.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 页面圆点指示器：最多显示 visibleDotCount 个圆点，页数更多时圆点窗口随当前页滚动
 */
public class ScrollingPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float dotSpacing;
    private int visibleDotCount = 5;
    private int dotCount;
    private int currentPosition;
    private ViewPager2 pager;
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            invalidate();
        }
    };
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateDotCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateDotCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateDotCount();
        }
    };
    private RecyclerView.Adapter<?> observedAdapter;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Both are 6 dp in pixels, e.g. 12 px each at density 2.
        dotSize = 6 * density;
        dotSpacing = 6 * density;
    }

    public void setVisibleDotCount(int visibleDotCount) {
        // Clamped to at least 1 so the window can always hold a dot.
        this.visibleDotCount = Math.max(1, visibleDotCount);
        requestLayout();
        invalidate();
    }

    public int getVisibleDotCount() {
        return visibleDotCount;
    }

    public void attachToPager(ViewPager2 viewPager) {
        // Removes the old pager's callback and the old adapter's observer first, so an earlier
        // pager no longer moves these dots.
        if (pager != null) {
            pager.unregisterOnPageChangeCallback(pageCallback);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        pager = viewPager;
        if (pager == null) {
            dotCount = 0;
            invalidate();
            return;
        }
        pager.registerOnPageChangeCallback(pageCallback);
        // Only the adapter set on the pager at this moment is observed, so attach after the pager
        // has its adapter.
        observedAdapter = pager.getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerAdapterDataObserver(dataObserver);
        }
        currentPosition = pager.getCurrentItem();
        updateDotCount();
    }

    public void setDotCount(int count) {
        // A negative count is treated as 0, which draws nothing and measures 0 wide.
        dotCount = Math.max(0, count);
        requestLayout();
        invalidate();
    }

    private void updateDotCount() {
        setDotCount(pager != null && pager.getAdapter() != null ? pager.getAdapter().getItemCount() : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int shown = Math.min(dotCount, visibleDotCount);
        // Example: 5 dots of 12 px with 12 px gaps give 5*12 + 4*12 = 108 px, plus the horizontal
        // padding.
        int width = shown <= 0 ? 0 : (int) (shown * dotSize + (shown - 1) * dotSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int shown = Math.min(dotCount, visibleDotCount);
        if (shown <= 0) {
            return;
        }
        int first = 0;
        if (dotCount > visibleDotCount) {
            // Centres the window on the current page and clamps it at both ends. With 10 pages, 5
            // visible and page 4 current, first is 4 - 2 = 2 (dots 2 to 6). Page 1 gives -1,
            // clamped to 0; page 8 gives 6, clamped to 10 - 5 = 5.
            first = Math.max(0, Math.min(currentPosition - visibleDotCount / 2, dotCount - visibleDotCount));
        }
        float total = shown * dotSize + (shown - 1) * dotSpacing;
        // Centre of the first dot, with the row centred in the view's width.
        float cx = (getWidth() - total) / 2f + dotSize / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < shown; i++) {
            int position = first + i;
            boolean selected = position == currentPosition;
            // An end dot shrinks only when pages lie past it. With first = 2 of 10 pages, both
            // ends shrink; with first = 0, only the last one does.
            boolean edge = dotCount > visibleDotCount
                    && ((i == 0 && first > 0) || (i == shown - 1 && first + shown < dotCount));
            paint.setColor(selected ? Color.parseColor("#FFFFFF") : Color.parseColor("#80FFFFFF"));
            // End dots get a third of the dot size as radius instead of half.
            float radius = edge ? dotSize / 3f : dotSize / 2f;
            canvas.drawCircle(cx, cy, radius, paint);
            cx += dotSize + dotSpacing;
        }
    }
}
