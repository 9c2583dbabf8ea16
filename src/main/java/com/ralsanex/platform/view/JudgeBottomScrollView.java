/*
 * ScrollView that forwards each scroll change to one optional listener. Its overrides make the
 * vertical scroll offset and range public, so outside code can compare them, for example to detect
 * reaching the bottom.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class JudgeBottomScrollView extends ScrollView {

	private ScrollViewListener scrollViewListener = null;

	public JudgeBottomScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public JudgeBottomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JudgeBottomScrollView(Context context) {
		super(context);
	}

	/**
	 * Only widens access from protected to public; the value is the superclass's.
	 */
	@Override
	public int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
	}

	@Override
	public int computeVerticalScrollRange() {
		// Returns the vertical range, so anything comparing scroll offset
		// to range gets the height-based value.
		return super.computeVerticalScrollRange();

	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Runs the superclass first, then notifies with the new and old positions. With no
		// listener set, nothing else happens.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		}

	}

	public void setScrollViewListener(
			ScrollViewListener scrollViewListener) {
		// Replaces any earlier listener; passing null stops notifications.
		this.scrollViewListener = scrollViewListener;
	}

	public static interface ScrollViewListener {
		void onScrollChanged(JudgeBottomScrollView scrollView, int x, int y, int oldx,
				int oldy);
	}
}
