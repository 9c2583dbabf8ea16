/*
 * Wraps a single WheelView that the constructor creates, filling the frame's width. Each setter
 * and getter forwards straight to that wheel, so selection, styling and listeners live only in the
 * WheelView. getWheelView gives direct access for anything that is not forwarded.
 */
package com.ralsanex.platform.ranklist.view.wheelview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds one WheelView and passes the picker's settings to it.
 */
public class WheelItemView extends FrameLayout {

    private final WheelView wheelView;

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context);
        // WRAP_CONTENT lets the wheel's own onMeasure, which is rows times row height, decide the
        // frame's height.
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setItems(WheelItem[] items) {
        // Replaces the rows and resets the wheel to index 0 without calling the selection
        // listener.
        wheelView.setItems(items);
    }

    public int getSelectedIndex() {
        return wheelView.getSelectedIndex();
    }

    /**
     * The wheel clamps out-of-range indexes, and its listener fires only if the index actually
     * changes.
     */
    public void setSelectedIndex(int index) {
        wheelView.setSelectedIndex(index);
    }

    public void setTextColor(int color) {
        wheelView.setTextColor(color);
    }

    public void setTextSize(float size) {
        wheelView.setTextSize(size);
    }

    public void setItemVerticalSpace(int space) {
        wheelView.setItemVerticalSpace(space);
    }

    public void setMaskLineColor(int color) {
        wheelView.setMaskLineColor(color);
    }

    public void setTotalOffsetX(int offsetX) {
        wheelView.setTotalOffsetX(offsetX);
    }

    public boolean isScrolling() {
        return wheelView.isScrolling();
    }

    public void setShowCount(int count) {
        wheelView.setShowCount(count);
    }

    public void setOnSelectedListener(WheelView.OnSelectedListener listener) {
        wheelView.setOnSelectedListener(listener);
    }

    public void setOnClickSelectedListener(WheelView.OnClickSelectedListener listener) {
        wheelView.setOnClickSelectedListener(listener);
    }
}
