/*
 * Arranges children in rows of two: even indexes go in the left half and odd indexes start at the
 * horizontal midpoint. onMeasure gives each child half the width and adds the tallest child of
 * each row to the layout's height. onLayout repeats the same row walk to place children by their
 * measured sizes.
 */
package com.ralsanex.platform.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays children out in two columns, each column half of the width.
 */
public class HorizontalGridLayout extends ViewGroup {
    private static final String TAG = HorizontalGridLayout.class.getSimpleName();

    public HorizontalGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // MarginLayoutParams lets XML margin attributes be parsed, though placement in onLayout
        // uses only measured sizes.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int myWidth = getWidth();
        int myHeight = getHeight();
        int count = getChildCount();
        int childTop = 0;
        int childLeft = 0;
        int rowMaxHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            rowMaxHeight = Math.max(rowMaxHeight, childHeight);
            if (i % 2 == 0) {
                childLeft = 0;
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            } else {
                // childLeft was set to 0 by the preceding even child, so this lands on the
                // midpoint; with a width of 600 the odd child starts at x=300.
                childLeft += myWidth / 2;
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                // The row advances by the taller child of the pair, then the max resets for the
                // next row.
                childTop += rowMaxHeight;
                rowMaxHeight = 0;
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int rowChildWidth = sizeWidth / 2;
        int parentHeight = 0;

        int maxHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Each child gets half the width with the parent's width mode, and the parent's full
            // height spec.
            measureChild(child, MeasureSpec.makeMeasureSpec(rowChildWidth, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            if (i % 2 != 0) {
                parentHeight += maxHeight;
                maxHeight = 0;
            }
            // An odd child count leaves a final single-child row that the odd-index branch never
            // adds, so it is added here; heights 30, 50, 40 give 50 + 40 = 90.
            if (i == count - 1 && i % 2 == 0) {
                parentHeight += maxHeight;
            }
        }
        // An exact height from the parent replaces the summed row heights.
        if (modeHeight == MeasureSpec.EXACTLY) {
            parentHeight = sizeHeight;
        }
        setMeasuredDimension(sizeWidth, parentHeight);
    }
}
