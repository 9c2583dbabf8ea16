/*
 * Fades an ActionBar's background drawable and, at an alpha threshold, swaps the back and picture
 * button icons in the bar's custom view. A background drawable must first be set, through the
 * two-argument constructor or setActionBarBackgroundDrawable; until then setActionBarAlpha only
 * logs a warning. A lock stops alpha changes from reaching the views but still records them, and
 * releasing the lock reapplies the latest one.
 */
package com.ralsanex.platform.searchhouse.view;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.ralsanex.platform.R;

public class HeaderViewChangeHelper {
	
	private static final String TAG = "HeaderViewChangeHelper";
	
	/**
	 * Upper bound for the alpha given to the custom view's own background: a request above 220
	 * leaves that background at its previous alpha, while the bar drawable still takes the full
	 * value.
	 */
	private static final int MAX_ALPHA = 220;
	
	private final ActionBar mActionBar;
	private Drawable mDrawable;
	/**
	 * Last requested alpha, recorded even while locked so that unlocking can reapply it.
	 */
	private int mAlpha = 255;
	
	private boolean isAlphaLocked;
	
	public HeaderViewChangeHelper(ActionBar actionBar) {
		mActionBar = actionBar;		
	}
	
	public HeaderViewChangeHelper(ActionBar actionBar, Drawable bg) {
		mActionBar = actionBar;
		setActionBarBackgroundDrawable(bg);
	}
	
	public void setActionBarBackgroundDrawable(Drawable d) {
		setActionBarBackgroundDrawable(d, true);
	}
	
	@TargetApi(19)
	public void setActionBarBackgroundDrawable(Drawable d, boolean mutate) {
		// mutate() gives the drawable its own state, so later setAlpha calls don't change other
		// drawables loaded from the same resource; d must be non-null.
		mDrawable = mutate ? d.mutate() : d;
		mActionBar.setBackgroundDrawable(mDrawable);
		
		// At the default full alpha (255) the alpha level is read back from the drawable; otherwise it is applied to it.
		if (mAlpha == 255) {
			// Drawable.getAlpha exists only from API 19, hence the check and @TargetApi(19); on
			// older devices mAlpha stays 255.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				mAlpha = (mDrawable.getAlpha());
			}
		} else {
			setActionBarAlpha(mAlpha);
		}
	}
	
	public Drawable getActionBarBackgroundDrawable() {
		return mDrawable;
	}
	
	public void setActionBarAlpha(int alpha) {
		if (mDrawable != null) {
			if (!isAlphaLocked) {
				mDrawable.setAlpha(alpha);
				
				// The custom view must contain back_button and pic_button, or findViewById returns
				// null and the icon swap throws.
				View titleView = mActionBar.getCustomView();
				
				if (titleView != null) {
					// Threshold 55 picks the icon pair, e.g. alpha 40 uses the downbar message and
					// phone icons and alpha 200 uses the information icons.
					if (alpha >= 55) {
						titleView.findViewById(R.id.back_button).setBackgroundResource(R.mipmap.icon_information_normal);
						titleView.findViewById(R.id.pic_button).setBackgroundResource(R.mipmap.icon_mobile_information_normal);
					} else {
						titleView.findViewById(R.id.back_button).setBackgroundResource(R.mipmap.icon_newhouse_detail_downbar_message);
						titleView.findViewById(R.id.pic_button).setBackgroundResource(R.mipmap.icon_newhouse_detail_downbar_phone);
					}
					
					if (titleView.getBackground() != null) {
						if (alpha <= MAX_ALPHA) {
							titleView.getBackground().setAlpha(alpha);
						}
					}
					
				}
			}
			mAlpha = alpha;
		} else {
			Log.w(TAG, "Set action bar background before setting the alpha level!");
		}
	}
	
	public int getActionBarAlpha() {
		return mAlpha;
	}
	
	public void setActionBarAlphaLocked(boolean locked) {
		boolean oldLocked = isAlphaLocked;
		isAlphaLocked = locked;
		// Reapplies only on a locked-to-unlocked change; e.g. lock, request 100, unlock, and 100
		// reaches the views.
		if ((oldLocked != isAlphaLocked) && !isAlphaLocked) {
			setActionBarAlpha(mAlpha);
		}
	}
	
	public boolean isActionBarAlphaLocked() {
		return isAlphaLocked;
	}
}
