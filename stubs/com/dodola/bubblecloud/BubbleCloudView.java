/* Stand-in for BubbleCloudView (com.dodola.bubblecloud), not served: a plain layout of word bubbles
 * (its children); a() lays the bubbles out again and fades them in, as the cloud does when shown. */
package com.dodola.bubblecloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

public class BubbleCloudView extends FrameLayout {

    public BubbleCloudView(Context context) {
        super(context);
    }

    public BubbleCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the cloud again: lays out the bubbles and fades them in. */
    public void a() {
        requestLayout();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            child.startAnimation(fadeIn);
        }
    }
}
