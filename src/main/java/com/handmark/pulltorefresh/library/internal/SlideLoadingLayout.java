package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralsanex.platform.lib.R;

/**
 * Loading header whose refreshing state plays an endless vertical slide on c_3 instead of a spin;
 * the other state hooks are left empty.
 */
public class SlideLoadingLayout extends LoadingLayout {

	private Animation slideAnimation;

	public SlideLoadingLayout(Context context, final PullToRefreshBase.Mode mode, final PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
		// Moves c_3 from its own position down by 38 pixels over two seconds, then jumps back and
		// repeats until cleared.
		slideAnimation = new TranslateAnimation(0, 0, 0, 38);
		slideAnimation.setDuration(2000);
		slideAnimation.setRepeatCount(Animation.INFINITE);
		slideAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	protected void a() {

	}

	@Override
	protected void b() {
		if (c_3 != null) {
			c_3.clearAnimation();
			// Clearing first restarts the slide from the top when b() is called again while it is
			// already running.
			c_3.startAnimation(slideAnimation);
			// c_3 is hidden right after the slide starts, so the animation only shows once c_3 is
			// made visible again.
			c_3.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void c() {

	}

	@Override
	protected void d() {
		b_3.setImageDrawable(getResources().getDrawable(R.drawable.ic_start_state));
		// Must clear the infinite animation, or it keeps running on the hidden view after reset.
		c_3.clearAnimation();
		c_3.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void a(Drawable imageDrawable) {

	}

	@Override
	protected void a(float scaleOfLayout) {
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.ic_start_state;
	}
}
