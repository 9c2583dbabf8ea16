/*
 * A ViewPager that takes its height from its current page and that stops a parent ScrollView from
 * taking the touch stream once a scroll gesture starts. onTouchEvent feeds every event to a
 * GestureDetector, whose onScroll calls requestDisallowInterceptTouchEvent on the parent given to
 * setParentView. onMeasure casts the adapter to
 * NewHouseBuildingInfoluxuryView.InfoTypePageAdapter, so any other adapter type throws
 * ClassCastException during layout.
 */
package com.ralsanex.platform.newhouse.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class JudgeBottomluxuryViewPage extends ViewPager implements
		GestureDetector.OnGestureListener {
	/**
	 * Built in both constructors; onTouchEvent depends on it being non-null.
	 */
	private GestureDetector mGestureDetector;
	private ScrollView scrollview;

	public JudgeBottomluxuryViewPage(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(context, this);
		mGestureDetector.setIsLongpressEnabled(true);
	}

	/**
	 * Like the single-context constructor, this one creates the gesture detector used in
	 * onTouchEvent.
	 */
	public JudgeBottomluxuryViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, this);
		mGestureDetector.setIsLongpressEnabled(true);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以当前页的高度作为ViewPager的高度
		View itemView = ((NewHouseBuildingInfoluxuryView.InfoTypePageAdapter) getAdapter())
				.getItemView(getCurrentItem());
		// Measured with no height limit, the page reports its full content height, which then
		// becomes the pager's exact height.
		itemView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED));
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				itemView.getMeasuredHeight(), MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (scrollview != null) {
			// With the flag set, the parent skips its own intercept checks for the rest of the
			// gesture, so a vertical part of the drag no longer hands the gesture to the
			// ScrollView.
			scrollview.requestDisallowInterceptTouchEvent(true);
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// The detector's result is ignored, so ViewPager paging still gets every event through
		// super.
		this.mGestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	/***
	 * Sets the parent scrollview, which is asked not to intercept touch
	 * events while this pager scrolls.
	 * 
	 * @param scrollview
	 *            parent scrollview
	 */
	public void setParentView(ScrollView scrollview) {
		this.scrollview = scrollview;
	}
}
