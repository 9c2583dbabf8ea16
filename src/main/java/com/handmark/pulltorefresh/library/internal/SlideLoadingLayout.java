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
 * Loading header whose refreshing state plays an endless vertical slide on mHeaderProgress instead of a spin;
 * the other state hooks are left empty.
 */
public class SlideLoadingLayout extends LoadingLayout {

	private Animation slideAnimation;

	public SlideLoadingLayout(Context context, final PullToRefreshBase.Mode mode, final PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
		// Moves mHeaderProgress from its own position down by 38 pixels over two seconds, then jumps back and
		// repeats until cleared.
		slideAnimation = new TranslateAnimation(0, 0, 0, 38);
		slideAnimation.setDuration(2000);
		slideAnimation.setRepeatCount(Animation.INFINITE);
		slideAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	protected void pullToRefreshImpl() {

	}

	@Override
	protected void refreshingImpl() {
		if (mHeaderProgress != null) {
			mHeaderProgress.clearAnimation();
			// Clearing first restarts the slide from the top when refreshingImpl() is called again while it is
			// already running.
			mHeaderProgress.startAnimation(slideAnimation);
			// mHeaderProgress is made visible right after the slide starts, so the animation shows while refreshing.
			mHeaderProgress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void releaseToRefreshImpl() {

	}

	@Override
	protected void resetImpl() {
		mHeaderImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_start_state));
		// Must clear the infinite animation, or it keeps running on the hidden view after reset.
		mHeaderProgress.clearAnimation();
		mHeaderProgress.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {

	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.ic_start_state;
	}
}
