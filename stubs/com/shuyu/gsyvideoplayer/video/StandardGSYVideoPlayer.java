/* Plain stand-in for GSYVideoPlayer 1.x/2.x (com.shuyu.gsyvideoplayer) as the app modified it, not served (no video decoding here): the standard player view. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View mThumbImageView;

    /** Shows the view (a cover image) over the player until it is cleared. */
    public void setThumbImageView(View view) {
        clearThumbImageView();
        mThumbImageView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void clearThumbImageView() {
        if (mThumbImageView != null) {
            removeView(mThumbImageView);
            mThumbImageView = null;
        }
    }
}
