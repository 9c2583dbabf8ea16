/*
 * Fades an action bar view as a caller sets an alpha value. setActionBarAlpha applies the alpha to
 * the stored background drawable, swaps which buttons show at a fixed threshold, and sets the
 * view's own background alpha with a cap. A lock freezes the visible state while still recording
 * each requested alpha, and unlocking reapplies the last one.
 */
package com.ralsanex.platform.searchhouse.view;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ralsanex.platform.R;

public class FadingActionBarHelper {

	private static final String TAG = "FadingActionBarHelper";

	/**
	 * Above 220 the view's own background jumps to fully opaque 255 instead of following the
	 * alpha.
	 */
	private static final int MAX_ALPHA = 220;

	private final View mActionBar;

	private Drawable mDrawable;
	/**
	 * Last requested alpha, recorded even while locked.
	 */
	private int mAlpha = 0xFF;
	private boolean isAlphaLocked;

	/**
	 * Create a FadingActionBarHelper instance for the given action bar view.
	 * 
	 * @param actionBarWatch
	 *            The action bar view whose buttons and background are updated.
	 */
	public FadingActionBarHelper(View actionBarWatch) {
		mActionBar = actionBarWatch;
	}

	/**
	 * NOTE: actionBarBackgroundDrawable will be mutated and alpha will be set
	 * to 0.
	 */
	public FadingActionBarHelper(View actionBarWatch,
			Drawable actionBarBackgroundDrawable) {
		mActionBar = actionBarWatch;
		setActionBarBackgroundDrawable(actionBarBackgroundDrawable);
	}

	public void setActionBarBackgroundDrawable(Drawable drawable) {
		setActionBarBackgroundDrawable(drawable, true);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setActionBarBackgroundDrawable(Drawable drawable, boolean mutate) {
		// mutate keeps the alpha change from reaching other drawables that share the same constant
		// state.
		if (mutate)
		mDrawable = drawable.mutate();
		else
		mDrawable = drawable;

		setActionBarAlpha(0);

	}

	public Drawable getActionBarBackgroundDrawable() {
		return mDrawable;
	}

	public void setActionBarAlpha(int alpha) {
		// Before a drawable is set, calls do nothing, and mAlpha is not recorded either.
		if (mDrawable == null) {
			return;
		}

		if (!isAlphaLocked) {
			mDrawable.setAlpha(alpha);
			View actionbar = mActionBar;
			if (actionbar != null) {
				// At 55 or more, the back icon changes, the share button and title show, and the
				// pic button hides. Below 55 this is reversed. Example: alpha 100 sets both
				// backgrounds to 100; alpha 240 sets the drawable to 240 and the view background
				// to 255.
				if (alpha >= 55) {
					((ImageView) actionbar.findViewById(R.id.back_button))
							.setImageResource(R.mipmap.house_btn_back);
					actionbar.findViewById(R.id.pic_button).setVisibility(
							View.GONE);
					actionbar.findViewById(R.id.share_button).setVisibility(
							View.VISIBLE);
					actionbar.findViewById(R.id.actionbar_title).setVisibility(
							View.VISIBLE);
				} else {
					((ImageView) actionbar.findViewById(R.id.back_button))
							.setImageResource(R.mipmap.btn_back_pull);
					actionbar.findViewById(R.id.pic_button).setVisibility(
							View.VISIBLE);
					actionbar.findViewById(R.id.share_button).setVisibility(
							View.GONE);
					actionbar.findViewById(R.id.actionbar_title)
							.setVisibility(View.GONE);
				}
				if (actionbar.getBackground() != null) {
					if (alpha <= MAX_ALPHA) {
						actionbar.getBackground().setAlpha(alpha);
					} else {
						actionbar.getBackground().setAlpha(255);
					}
				}
			}
		}
		mAlpha = alpha;
	}

	public int getActionBarAlpha() {
		return mAlpha;
	}

	public void setActionBarAlphaLocked(boolean lock) {
		boolean revertToAlpha = this.isAlphaLocked;
		this.isAlphaLocked = lock;

		// Reapplies only on a change from locked to unlocked. For example, lock, then
		// setActionBarAlpha(120) records 120 with no visible change, and unlocking applies 120.
		if (revertToAlpha != lock && !isAlphaLocked) {
			setActionBarAlpha(mAlpha);
		}
	}

	public boolean isActionBarAlphaLocked() {
		return isAlphaLocked;
	}
}
