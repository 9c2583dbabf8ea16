package com.ralsanex.platform.searchhouse.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The grey band between the sections of the older house detail page: a plain view of the
 * background the layout gives it.
 */
public class RectangleLineView extends View {

    public RectangleLineView(Context context) {
        super(context);
    }

    public RectangleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
