/*
 * A FrameLayout whose height is forced to equal its measured width after normal measuring.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children keep the sizes measured against the original height spec; only this layout's
        // own height changes, e.g. 300 wide becomes 300 tall.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
