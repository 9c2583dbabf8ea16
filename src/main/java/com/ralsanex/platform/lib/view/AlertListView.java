/*
 * A ListView whose height is capped at the screen height minus twice the common_margin_large
 * dimension and minus the status bar. onMeasure applies this cap as AT_MOST, so short lists wrap
 * their rows and longer lists scroll within it.
 */
package com.ralsanex.platform.lib.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ralsanex.platform.lib.R;
import com.ralsanex.platform.lib.util.ViewUtil;

public class AlertListView extends ListView {

    private int listHeight;

    public AlertListView(Context context) {
        super(context);
        updateHeight(context);
    }

    public AlertListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateHeight(context);
    }

    public AlertListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateHeight(context);
    }

    private void updateHeight(Context context) {
        // The cap is computed once when the view is constructed and needs an Activity context
        // because of the casts. Example: screen 1920, margin 48, status bar 72 give 1920 - 96 - 72
        // = 1752.
        listHeight = ViewUtil.getScreenHeight((Activity) context)
                - context.getResources().getDimensionPixelSize(R.dimen.common_margin_large) * 2
                - ViewUtil.getStatusBarHeight((Activity) context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(listHeight, MeasureSpec.AT_MOST));
    }

}
