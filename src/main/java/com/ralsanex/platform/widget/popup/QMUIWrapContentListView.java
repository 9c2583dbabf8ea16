/*
 * A ListView with a capped height. onMeasure always swaps the incoming height spec for AT_MOST
 * maxHeight, so the list wraps its rows but never exceeds the cap.
 */
package com.ralsanex.platform.widget.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class QMUIWrapContentListView extends ListView {

    /**
     * This default stays inside the size range of a MeasureSpec, so the height is effectively
     * unlimited by default.
     */
    private int maxHeight = Integer.MAX_VALUE >> 2;

    public QMUIWrapContentListView(Context context) {
        super(context);
    }

    public QMUIWrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIWrapContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's own height spec, even an exact one, is discarded.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }

    public void setMaxHeight(int maxHeight) {
        if (this.maxHeight != maxHeight) {
            this.maxHeight = maxHeight;
            // A new measure pass happens only for a changed value.
            requestLayout();
        }
    }
}
