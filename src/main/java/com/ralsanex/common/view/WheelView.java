/*
 * Shows a vertical wheel of adapter items centered on currentItem. On every measure and draw,
 * buildItems rebuilds a LinearLayout holding the current item plus visibleItems/2+1 rows on each
 * side, and onDraw paints it shifted by scrollingOffset with two divider lines around the middle
 * row. Touches go through a GestureDetector: drags feed doScroll directly, while a fling starts
 * the Scroller and flingRunnable feeds its per-frame deltas into doScroll until it stops. doScroll
 * moves currentItem once the offset passes half a row and keeps the remainder; justify ends the
 * scroll and zeroes the offset. Adapter data changes reach invalidateWheel through dataObserver.
 */
package com.ralsanex.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.ralsanex.common.view.adapter.WheelViewAdapter;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.common.view.listener.OnWheelClickedListener;
import com.ralsanex.common.view.listener.OnWheelScrollListener;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件: 显示 adapter 中当前项及其上下若干项, 上下拖动或甩动切换当前项, 停止后对齐到最近一项
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Fallback row height in dp, scaled by screen density until a built row reports its real
     * height.
     */
    private static final int DEF_ITEM_HEIGHT = 40;

    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private int itemHeight = 0;
    private boolean isCyclic = false;

    private WheelViewAdapter viewAdapter;
    private LinearLayout itemsLayout;
    /**
     * Adapter index, before wrapping, of the first child in itemsLayout; onDraw uses it to find
     * where currentItem's row sits inside the layout.
     */
    private int firstItem;

    /**
     * Pixel distance the wheel has been dragged past currentItem's resting position, positive when
     * the content moves down; doScroll keeps it near half a row or less by moving currentItem.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Scroller y seen at the previous fling frame, so each frame scrolls only by the change since
     * then.
     */
    private int lastScrollY;
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    /**
     * Any change or invalidation of the adapter's data rebuilds the wheel.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching during a fling stops the scroller; the pending flingRunnable then finds
                // it finished and calls justify.
                if (isScrollingPerformed) {
                    scroller.forceFinished(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is positive when the finger moves up, so negating it makes the content
                // follow the finger.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Velocity is negated here and flingRunnable negates the position change again, so
                // a downward fling gives positive deltas just like a downward drag. The bounds are
                // effectively unlimited; non-cyclic end stops come from doScroll.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                startScrolling();
                post(flingRunnable);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!isScrollingPerformed && getItemHeight() > 0) {
                    int distance = (int) e.getY() - getHeight() / 2;
                    // Rounds the tap's distance from the center to the nearest row. Example: view
                    // height 200, row 40, a tap at y 150 gives distance 50 and (50 + 20) / 40 = 1,
                    // the row below; a tap at y 110 gives (10 + 20) / 40 = 0 and counts as the
                    // current row, so no click is reported.
                    int items = (distance + (distance > 0 ? 1 : -1) * getItemHeight() / 2) / getItemHeight();
                    if (items != 0) {
                        int index = currentItem + items;
                        if (isValidItemIndex(index)) {
                            // In cyclic mode the index may lie outside 0..count-1, so it is
                            // wrapped before listeners see it.
                            notifyClickListenersAboutClick(normalizeIndex(index));
                        }
                    }
                }
                return true;
            }
        });
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(1f);
    }

    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset returns false once the scroller has finished or been
            // force-stopped, which leads straight to justify.
            if (scroller.computeScrollOffset()) {
                int currY = scroller.getCurrY();
                int delta = lastScrollY - currY;
                lastScrollY = currY;
                if (delta != 0) {
                    doScroll(delta);
                }
                if (!scroller.isFinished()) {
                    post(this);
                    return;
                }
            }
            justify();
        }
    };

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Moves dataObserver from the old adapter to the new one, so only the adapter being shown can
     * trigger rebuilds.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index, boolean animated) {
        setCurrentItem(index);
    }

    public void setCurrentItem(int index) {
        // With no items there is nothing to select, so the call is ignored.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            // Cyclic wheels wrap out-of-range indexes, for example -1 with 10 items becomes 9;
            // non-cyclic wheels ignore them.
            if (isCyclic) {
                index = normalizeIndex(index);
            } else {
                return;
            }
        }
        if (index != currentItem) {
            // Zeroes the drag offset; doScroll saves the offset before calling here and writes
            // back the adjusted remainder afterwards.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            // Listeners fire only when the index actually changes, and only after currentItem
            // already holds the new value.
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel();
    }

    public boolean isScrolling() {
        return isScrollingPerformed;
    }

    /**
     * Drops the built rows so the next measure and draw rebuild them, and clamps currentItem when
     * the adapter shrank, for example item 8 with 5 items becomes 4; this clamp does not notify
     * changing listeners.
     */
    public void invalidateWheel() {
        itemsLayout = null;
        scrollingOffset = 0;
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0 && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = viewAdapter.getItemsCount() - 1;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Wraps any index into 0..count-1, for example -3 with 10 items gives 7 and 12 gives 2.
     * Callers reach it only after checking that the adapter has items.
     */
    private int normalizeIndex(int index) {
        int count = viewAdapter.getItemsCount();
        while (index < 0) {
            index += count;
        }
        return index % count;
    }

    private boolean isValidItemIndex(int index) {
        return viewAdapter != null && viewAdapter.getItemsCount() > 0
                && (isCyclic || (index >= 0 && index < viewAdapter.getItemsCount()));
    }

    /**
     * The measured height is cached once a row reports one; until then the density-scaled default
     * is returned without being cached.
     */
    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getHeight() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getHeight();
            return itemHeight;
        }
        return (int) (DEF_ITEM_HEIGHT * getResources().getDisplayMetrics().density);
    }

    private void buildItems(int width) {
        itemsLayout = new LinearLayout(getContext());
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        // One row beyond half the visible count on each side, so rows scrolling in are already
        // filled; 5 visible items build 7 rows, currentItem-3 to currentItem+3.
        int half = visibleItems / 2 + 1;
        // Whole rows already covered by scrollingOffset shift the built window the opposite way.
        int shift = getItemHeight() > 0 ? scrollingOffset / getItemHeight() : 0;
        firstItem = currentItem - half - shift;
        for (int i = firstItem; i <= currentItem + half - shift; i++) {
            View view = null;
            if (isValidItemIndex(i)) {
                view = viewAdapter.getItem(normalizeIndex(i), null, itemsLayout);
            }
            // Indexes past either end of a non-cyclic wheel, or items the adapter returns null
            // for, get an empty placeholder so every row keeps its slot.
            if (view == null && viewAdapter != null) {
                view = viewAdapter.getEmptyItem(null, itemsLayout);
            }
            if (view != null) {
                itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // Laid out off-screen with the wheel's exact width and unbounded height, so onDraw can
        // draw the layout directly and the first row's height becomes known.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        buildItems(width);
        // Natural height is visibleItems rows; an exact spec replaces it and an at-most spec caps
        // it.
        int height = getItemHeight() * visibleItems;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        buildItems(getWidth());
        int h = getItemHeight();
        int shift = h > 0 ? scrollingOffset / h : 0;
        // Top of currentItem's row inside the layout, minus the gap that centers that row in the
        // view. Example: row 40, view 200, currentItem 5, firstItem 2, no shift: 3 * 40 + (40 -
        // 200) / 2 = 40, so after translating by -40 the row starts at y 80, exactly centered.
        int offset = (currentItem - shift - firstItem) * h + (h - getHeight()) / 2;
        canvas.save();
        // The part of the offset smaller than a whole row slides the content; Math.max avoids a
        // zero divisor.
        canvas.translate(0, -offset + scrollingOffset % Math.max(h, 1));
        itemsLayout.draw(canvas);
        canvas.restore();
        float center = getHeight() / 2f;
        // Two lines mark the top and bottom edges of the centered row.
        canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, linePaint);
        canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed when disabled or without an adapter, so they do not pass
        // through the wheel.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Keeps a scrolling parent from taking over a drag on the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        // The detector runs first, so a fling detected on this ACTION_UP has already started the
        // scroller; justify is then left to flingRunnable instead of ending the scroll now.
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    /**
     * Adds delta and turns whole rows, and remainders past half a row, into index changes.
     * Example, non-cyclic with 10 items, row 40, currentItem 5: delta 25 gives offset 25 and count
     * 0, and since 25 exceeds 20 the item moves to 4 with count 1, leaving offset 25 - 40 = -15.
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int h = getItemHeight();
        int count = scrollingOffset / h;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        int fixPos = scrollingOffset % h;
        // Remainders up to half a row stay on the current item.
        if (Math.abs(fixPos) <= h / 2) {
            fixPos = 0;
        }
        if (isCyclic && itemCount > 0) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            pos = normalizeIndex(pos);
        } else {
            // Non-cyclic wheels stop at the first or last item, and count becomes the number of
            // rows actually moved.
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            } else if (pos > 0 && fixPos > 0) {
                pos--;
                count++;
            } else if (pos < itemCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }
        // Saved because setCurrentItem zeroes scrollingOffset.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        // Keeps only the part of the offset the index change did not absorb.
        scrollingOffset = offset - count * h;
        if (scrollingOffset > getHeight() && getHeight() > 0) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    /**
     * Does nothing unless a scroll is running, so end listeners fire once even when both ACTION_UP
     * and flingRunnable call it.
     */
    private void justify() {
        if (!isScrollingPerformed) {
            return;
        }
        scroller.forceFinished(true);
        // The row snaps back to its resting position; the current item itself is not changed here.
        scrollingOffset = 0;
        isScrollingPerformed = false;
        invalidate();
        notifyScrollingListenersAboutEnd();
    }
}
