/*
 * ListView that measures itself at full content height, for use inside a ScrollView.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 包裹在ScrollView的ListView
 * 
 */
public class ScrollerListView extends ListView {
	public ScrollerListView(Context context) {
		super(context);
	}

	public ScrollerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large size makes the list measure every row, so its height equals
		// its content and the outer ScrollView does the scrolling. The shift by 2 keeps the size
		// within MeasureSpec's 30 size bits, because the top two bits hold the mode.
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
