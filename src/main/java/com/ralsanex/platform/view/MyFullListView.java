package com.ralsanex.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures all its rows, for use inside a ScrollView.
 */
public class MyFullListView extends ListView {

    public MyFullListView(Context context) {
        super(context);
    }

    public MyFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
