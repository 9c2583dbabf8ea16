/*
 * Builds one tab per page of a ViewPager inside a horizontally scrolling strip, and keeps the
 * selected tab in step with the pager in both directions. Tapping a tab sets the pager's current
 * item. A page change from any source goes through select, which marks the tab selected, scrolls
 * it toward the center and triggers a redraw. onDraw paints a 2dp bar under the tab stored in
 * selected.
 */
package com.ralsanex.platform.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling strip of tabs for a ViewPager: one tab a page, titled by the adapter's page title
 * (in the caller's tab layout and text view when set), a tap shows its page, the page shown has
 * its tab selected and underlined; with distributeEvenly the tabs share the width.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only child, and it holds the tabs in page order, so child index equals
     * page index.
     */
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private boolean distributeEvenly;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;
    /**
     * Page index that select records for onDraw.
     */
    private int selected;

    /**
     * Kept as a field so the same instance can be removed when the view is attached to a different
     * pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the scroll view's width, which the weight-1 tabs of
        // distributeEvenly need to share the space.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the indicator is painted there.
        setWillNotDraw(false);
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xFFE73E3E);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Only tabs built later use these ids, so this must be called before setViewPager. A layout id
     * of 0 means a plain TextView is used.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        // Tabs are rebuilt from scratch on every call, and a null pager leaves the strip empty.
        tabStrip.removeAllViews();
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gets no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            TextView title;
            if (tabViewLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                title = tab.findViewById(tabViewTextViewId);
            } else {
                title = new TextView(getContext());
                tab = title;
            }
            // When the custom layout lacks the given text view id, the tab is still added but gets
            // no title.
            if (title != null) {
                title.setText(adapter.getPageTitle(i));
            }
            if (distributeEvenly) {
                // A tab inflated with tabStrip as its parent already has LinearLayout params. A
                // plain TextView has none, so new params are made for it.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                }
                lp.width = 0;
                lp.weight = 1;
                tab.setLayoutParams(lp);
            }
            final int position = i;
            // Reads the field when the tap happens, so it uses whichever pager is current at that
            // moment.
            tab.setOnClickListener(v -> this.viewPager.setCurrentItem(position));
            tabStrip.addView(tab);
        }
        // Marks the pager's current page right away, without waiting for a page change.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's center meets the view's center. For example, a tab at left 300
            // and width 100 in a 400-wide view scrolls to 300 - 200 + 50 = 150. A result below 0
            // is clamped to 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2), 0);
        }
        // Causes onDraw to run again so the indicator moves to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index outside the strip, for example when there are no
        // tabs, and then nothing is drawn.
        View tab = tabStrip.getChildAt(selected);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
