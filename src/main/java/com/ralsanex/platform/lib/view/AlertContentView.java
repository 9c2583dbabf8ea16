/*
 * A ScrollView whose height is capped at the screen height minus the title bar dimension and the
 * status bar height. onMeasure passes that cap as an AT_MOST spec, so short content shrinks to fit
 * and taller content scrolls inside the cap.
 */
package com.ralsanex.platform.lib.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ralsanex.platform.lib.R;
import com.ralsanex.platform.lib.util.ViewUtil;

public class AlertContentView extends ScrollView {

    private int contentHeight;

    public AlertContentView(Context context) {
        super(context);
        updateHeight(context);
    }

    public AlertContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateHeight(context);
    }

    public AlertContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateHeight(context);
    }

    private void updateHeight(Context context) {
        // Each constructor computes the cap once. The casts mean the view must be created with an
        // Activity context. Example: a 1920 screen, a 144 title bar and a 72 status bar give 1920
        // - 144 - 72 = 1704.
        contentHeight = ViewUtil.getScreenHeight((Activity) context)
                - context.getResources().getDimensionPixelSize(R.dimen.title_bar_height)
                - ViewUtil.getStatusBarHeight((Activity) context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced outright, so any height limit it gave is not used.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST));
    }

}
