package com.ralsanex.platform.assessment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * The filter panel of the older new-house list and map: a SlidingDrawer whose height wraps its
 * handle and content (the framework's drawer insists on an exact size), so it can sit at the
 * bottom of the screen over the list; the callers open and close it.
 */
@SuppressWarnings("deprecation")
public class WrapSlidingDrawer extends SlidingDrawer {

    public WrapSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View handle = getHandle();
        View content = getContent();
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        content.measure(childWidth, childHeight);
        int height = handle.getMeasuredHeight() + content.getMeasuredHeight();
        setMeasuredDimension(widthSize, height);
    }
}
