package com.ralsanex.platform.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ListView that measures all its rows, for use inside a ScrollView: the name other screens use for
 * ScrollerListView.
 */
public class MyFullListView extends ScrollerListView {

    public MyFullListView(Context context) {
        super(context);
    }

    public MyFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
