/*
 * Makes a Gallery advance one item per fling by turning each fling into a single directional key
 * press. With setLastLimit(true), a leftward swipe that starts while the second-to-last item is
 * selected sends the left key instead and reports position 0 to the listener. onTouchEvent records
 * the start of each gesture, lets Gallery process it (which may call onFling), then checks the
 * finished swipe, and the shared limitFlung flag keeps the key from being sent twice.
 */
package com.ralsanex.platform.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GalleryView extends Gallery {
	
	private boolean lastLimit = false;
	
	private int lastSelectedPosition;
	
	private float touchStartX;
	
	private boolean limitFlung;
	
	public interface OnChangeViewListener{
		void onPositionChanged(int position);
	}
	
	public OnChangeViewListener listener;

	public GalleryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GalleryView(final Context context) {
		super(context);
	}
	protected boolean isFlingRight(MotionEvent start, MotionEvent end){
		return (end.getX() > start.getX()); 
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean rightFling = isFlingRight(e1,e2);
		int keyCode;
		//最后一个界面左滑支持，需监听item position的变化
		if(lastLimit && (e2.getX() - e1.getX()) < 0 && lastSelectedPosition == getCount()-2){
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
			limitFlung = true;
		}else{
			keyCode = rightFling ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		return true;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(lastLimit && event.getAction() == MotionEvent.ACTION_DOWN){
			lastSelectedPosition = getSelectedItemPosition();
			touchStartX = event.getX();
			limitFlung = false;
		}
		// Start values are saved before super so onFling sees this gesture's position, and the
		// up-check runs after super so limitFlung already reflects any fling in the same gesture.
		boolean result = super.onTouchEvent(event);
		if(lastLimit && event.getAction() == MotionEvent.ACTION_UP){
			if((event.getX() - touchStartX) < 0 && lastSelectedPosition == getCount()-2){
				if(!limitFlung){
					onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
				}
				if(listener != null){
					listener.onPositionChanged(0);
				}
			}
		}
		return result;
	}

	public void setLastLimit(boolean lastLimit) {
		this.lastLimit = lastLimit;
	}

	public void setOnChangeViewListener(OnChangeViewListener listener) {
		this.listener = listener;
	}

}
