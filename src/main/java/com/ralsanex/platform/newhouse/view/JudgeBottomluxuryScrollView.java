/*
 * A ScrollView that passes mostly sideways drags to its children instead of intercepting them, and
 * that shows a registered hidden view only once a registered normal view has scrolled level with
 * it or past it on screen. Call setShowView with both views first; until then, onScrollChanged
 * only scrolls.
 */
package com.ralsanex.platform.newhouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class JudgeBottomluxuryScrollView extends ScrollView {

	private float xLast;
	private float yLast;
	/**
	 * Total absolute travel on each axis since the last ACTION_DOWN, which resets both to zero.
	 */
	private float xDistance, yDistance;
	private View hiddenView;
	private View normalView;
	/**
	 * Reused buffer for normalView's screen position, so scrolling allocates no arrays.
	 */
	int[] location = new int[2];

	public JudgeBottomluxuryScrollView(Context context) {
		super(context);
	}

	public JudgeBottomluxuryScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public JudgeBottomluxuryScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();
			// Each step adds its absolute size, so a drag that turns back still adds up: moves of
			// +15 and -10 px sideways give xDistance 25, which passes the 20 px check below if
			// vertical travel is smaller.
			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;

			// 以横向滑动为主时不拦截，交给子控件处理
			if (xDistance > yDistance && xDistance > 20) {
				return false;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	int[] locationView = new int[2];

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (hiddenView != null && normalView != null) {

			normalView.getLocationOnScreen(location);
			hiddenView.getLocationOnScreen(locationView);
			// Compares screen y of the two tops: normal at 300 and hidden at 320 shows the hidden
			// view, while 340 against 320 hides it.
			if (location[1] <= locationView[1])
				hiddenView.setVisibility(View.VISIBLE);
			else
				hiddenView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置显示隐藏控件
	 * */
	public void setShowView(View hiddenView, View normalView) {
		this.hiddenView = hiddenView;
		this.normalView = normalView;
	}
}
