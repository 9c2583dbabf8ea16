/*
 * Extends a pull-to-refresh scroll view so that scroll changes reach an optional scroll listener
 * and, once a border listener is set, also become top or bottom edge callbacks. Both setters
 * register this view as the library's scroll listener. Each onScrollChanged call passes on the raw
 * offsets first, then asks the library whether the view sits at its start or its end.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyScrollView extends PullToRefreshScrollView implements
		com.handmark.pulltorefresh.library.ScrollViewListener {

	private MyScrollViewListener scrollListener;
	private OnBorderListener borderListener;
	private View childView;

	public void setMyScrollViewListener(MyScrollViewListener scrollViewListener) {
		this.scrollListener = scrollViewListener;
		this.setListener(this);
	}

	public void setOnBorderListener(OnBorderListener borderListener) {
		this.borderListener = borderListener;
		this.setListener(this);
		// The first child is cached only once; if the view has no child yet, getChildAt returns
		// null and the lookup is tried again on the next call.
		if (borderListener != null && childView == null) {
			childView = getChildAt(0);
		}
	}

	@Override
	public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, left, top, oldLeft, oldTop);
		}

		if (borderListener != null) {
			dispatchBorderEvent();
		}
	}

	private void dispatchBorderEvent() {
		// Start is checked before end, so at most one of onTop or onBottom fires per scroll event.
		if (isReadyForPullStart()) {
			borderListener.onTop();
		} else if (isReadyForPullEnd()) {
			borderListener.onBottom();
		}
	}

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
