package com.ralsanex.platform.view;

/**
 * Told of every scroll of a MyScrollView, with the view and its new and old scroll offsets.
 */
public interface MyScrollViewListener {
	void onScrollChanged(MyScrollView scrollView, int left, int top, int oldLeft, int oldTop);
}
