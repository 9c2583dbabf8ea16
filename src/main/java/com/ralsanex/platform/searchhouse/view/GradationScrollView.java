/*
 * A ScrollView that passes each scroll change, with the new and old offsets, to at most one
 * listener set through setScrollViewListener.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GradationScrollView extends ScrollView {

	public GradationScrollView(Context context) {
		super(context);
	}

	public GradationScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GradationScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 滚动的回调接口
	 */
	public interface OnScrollViewListener {
		/**
		 * 回调方法，返回GradationScrollView的滚动位置
		 * 
		 * @param scrollView
		 * @param x
		 * @param y
		 * @param oldx
		 * @param oldy
		 */
		public void onScrollChanged2(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	/**
	 * Setting a new listener replaces the old one, and null stops the callbacks.
	 */
	private OnScrollViewListener scrollListener = null;

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The parent runs first, so the view's scroll state is already updated when the listener
		// reads it.
		super.onScrollChanged(x, y, oldx, oldy);

		if (scrollListener != null) {
			scrollListener.onScrollChanged2(this, x, y, oldx, oldy);
		}

	}

	/**
	 * 设置滚动接口
	 * 
	 * @param scrollViewListener
	 */
	public void setScrollViewListener(OnScrollViewListener scrollViewListener) {
		this.scrollListener = scrollViewListener;
	}
}
