/*
 * Measures the grid with an AT_MOST height so large that every row is laid out, so the grid grows
 * to its full content and the enclosing scroll container does the scrolling.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开全部行的 GridView，用在可滚动的容器里
 */
public class MyFullGridView extends GridView {

    public MyFullGridView(Context context) {
        super(context);
    }

    public MyFullGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFullGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The value is shifted right by 2 because a MeasureSpec keeps its mode in the top two
        // bits, so the size must fit in the rest.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
