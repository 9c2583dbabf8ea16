/*
 * RecyclerView that measures its height with a near-unlimited bound instead of the parent's limit,
 * so it grows to fit all its items, and keeps nested scrolling switched off.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyFullRecyclerView extends RecyclerView {
    public MyFullRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyFullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFullRecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the remaining
        // 30; shifting MAX_VALUE right by 2 gives the largest such value. Using AT_MOST with that
        // bound lets the layout manager measure every item.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // The argument is ignored; every call disables nested scrolling.
        super.setNestedScrollingEnabled(false);
    }
}
