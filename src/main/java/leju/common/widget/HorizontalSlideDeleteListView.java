/*
 * A ListView that detects mostly horizontal swipes over a row and reports them to a
 * HorizontalSlideCallback instead of scrolling. The row position comes from pointToPosition and
 * can be -1 off the rows. Once a gesture turns horizontal, its later moves are consumed, and its
 * UP toggles isHorizontaling so that the next gesture's first move reports HIDE. The view also
 * manages row pressed states itself.
 */
package leju.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 
 * @类 名 ：HorizontalSlideDeleteListView.java
 * @描 述 ：实现新闻中水平滑动
 * 
 */

public class HorizontalSlideDeleteListView extends ListView {
	float lastX;
	float lastY;

	private final int MAX_TIME_SLOP = 200;

	private long lastMotionTime;
	private int HRIZONTAL_TOUCH_SLOP;
	
	boolean isHorizontal = false;

	boolean isHorizontaling = false;
	/**
	 * 滑动模式
	 */
	public static enum SlideMode {
		LEFT, RIGHT, HIDE, DEFAULT
	};

	private HorizontalSlideCallback callback;

	public interface HorizontalSlideCallback {
		/**
		 * 
		 * @param mode
		 *            滑动模式
		 * @param position
		 *            列表项
		 */
		void horizontalSlideCallback(SlideMode mode, int position);
	}

	/**
	 * @param callback
	 */
	public void setHorizontalSlideCallback(HorizontalSlideCallback callback) {
		this.callback = callback;
	}

	public HorizontalSlideDeleteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		HRIZONTAL_TOUCH_SLOP = ViewConfiguration.getTouchSlop();
	}

	private int getPositionByY(int x, int y) {
		return pointToPosition(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			isHorizontal = false;
			lastMotionTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_MOVE:
			// Offsets are measured from the DOWN point, not from the previous move, and are
			// positive when the finger has moved left or up.
			float dx = lastX - event.getX();
			float dy = lastY - event.getY();
			long currentTime = System.currentTimeMillis();
			// When an earlier swipe has left isHorizontaling set, the first move of the next
			// gesture reports HIDE and is consumed.
			if (isHorizontaling && !isHorizontal) {
				isHorizontal = true;
				if (callback != null)
					callback.horizontalSlideCallback(
							SlideMode.HIDE,
							getPositionByY((int) event.getX(),
									(int) event.getY()));
			} else if (!isHorizontal && dx != 0
					&& Math.abs(dx) > 10 * Math.abs(dy)
					&& Math.abs(dx) > HRIZONTAL_TOUCH_SLOP) {
				// Reached when horizontal travel exceeds both ten times the vertical travel and
				// the touch slop, e.g. dx 20 and dy 1 with a slop of 8. Any press highlights are
				// cleared first.
				if (isPressed()) {
					setPressed(false);
				}
				View view = getChildAt(getPositionByY((int) event.getX(),
						(int) event.getY()) - getFirstVisiblePosition());
				if (view != null && view.isPressed()) {
					view.setPressed(false);
				}
				if (callback != null) {
					// A positive dx, meaning the finger moved left, reports RIGHT; a negative dx
					// reports LEFT.
					if (dx > 0) {
						callback.horizontalSlideCallback(
								SlideMode.RIGHT,
								getPositionByY((int) event.getX(),
										(int) event.getY()));
					}
					if (dx < 0) {
						callback.horizontalSlideCallback(
								SlideMode.LEFT,
								getPositionByY((int) event.getX(),
										(int) event.getY()));
					}
				}
				isHorizontal = true;
			} else if (!isHorizontal
					&& Math.abs(dx) < 3 * Math.abs(dy)
					&& Math.abs(dy) < HRIZONTAL_TOUCH_SLOP
					&& (currentTime - lastMotionTime) > MAX_TIME_SLOP) {
				// A row is pressed only after the finger has stayed within the slop of its start
				// for more than MAX_TIME_SLOP milliseconds.
				View view = getChildAt(getPositionByY((int) event.getX(),
						(int) event.getY()) - getFirstVisiblePosition());
				if (view != null) {
					view.setPressed(true);
				}
			}
			if (isHorizontal) {
				return true;
			}
			result = super.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_UP:
			setPressed(false);
			View view = getChildAt(getPositionByY((int) event.getX(), (int) event.getY()) - getFirstVisiblePosition());
			if (view != null) {
				view.setPressed(false);
			}
			if (isHorizontal || isHorizontaling) {
				if (!isHorizontaling) {
					isHorizontaling = true;
				} else {
					isHorizontaling = false;
				}
				return true;
			}
		// A non-horizontal UP falls through to here because its case has no break.
		default:
			result = super.onTouchEvent(event);
			break;
		}
		return result;
	}
}
