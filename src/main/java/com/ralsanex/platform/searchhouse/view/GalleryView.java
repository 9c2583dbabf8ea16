/*
 * A Gallery that turns each fling into exactly one D-pad step, so a fling moves by a single item.
 * With lastLimit on, a leftward finger move that starts from the second-to-last item goes back one
 * item instead of forward. onTouchEvent records the selected position and the down X on
 * ACTION_DOWN. On ACTION_UP it repeats the backward step and reports index 0 to changeListener.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GalleryView extends Gallery {

	private float touchDownX;

	private boolean lastLimit = false;

	private int lastPosition;

	public GalleryView(Context context) {
		super(context);
	}

	public GalleryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Whether the fling gesture moves to the right
	 * 
	 * @param e1
	 *            MotionEvent where the gesture starts
	 * @param e2
	 *            MotionEvent where the gesture ends
	 */
	protected boolean isFlingToRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int kCode;
		// A finger moving right shows the previous item, so it maps to DPAD_LEFT; any other fling
		// maps to DPAD_RIGHT.
		if (isFlingToRight(e1, e2)) {
			kCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			kCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		// For example, with 5 items and lastPosition 3, a leftward fling is forced to DPAD_LEFT,
		// so the last item is not reached by flinging.
		if (lastLimit && e2.getX() - e1.getX() < 0 && lastPosition == getCount() - 2) {
			kCode = KeyEvent.KEYCODE_DPAD_LEFT;
		}
		// Returning true consumes the fling, so the Gallery's own momentum scroll never runs.
		onKeyDown(kCode, null);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (lastLimit && event.getAction() == MotionEvent.ACTION_DOWN) {
			lastPosition = getSelectedItemPosition();
			touchDownX = event.getX();
		}

		boolean onTouchEvent = super.onTouchEvent(event);

		if (lastLimit && event.getAction() == MotionEvent.ACTION_UP) {

			// lastPosition and touchDownX come from the ACTION_DOWN of the same gesture.
			if (event.getX() - touchDownX < 0 && lastPosition == getCount() - 2) {
				onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
				if (changeListener != null) {
					changeListener.onViewChanged(0);
				}
			}
		}

		return onTouchEvent;
	}

	/**
	 * 从倒数第二项向左滑动时特殊处理
	 * 
	 * @param lastLimit
	 */
	public void setLastLimit(boolean lastLimit) {
		this.lastLimit = lastLimit;
	}

	public OnChangeViewListener changeListener;

	public void setOnChangeViewListener(OnChangeViewListener changeListener) {
		this.changeListener = changeListener;
	}

	public interface OnChangeViewListener {

		void onViewChanged(int index);

	}

}
