/*
 * Caps a ScrollView's height at the screen height minus the title bar and status bar heights. The
 * cap is computed at construction from an Activity context and applied in every measure pass.
 */
package com.ralsanex.platform.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.ViewUtil;

/**
 * 对话框内容的父VIEW,主要用来设置最大高度
 * <p>
 */
public class AlertContentView extends ScrollView {
    private int maxHeight;

    public AlertContentView(Context context) {
        super(context);
        updateHeight(context);
    }

    public AlertContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateHeight(context);
    }

    public AlertContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateHeight(context);
    }

    /**
     * Needs an Activity context for the casts; in this class the cap is computed only in the
     * constructors.
     */
    private void updateHeight(Context context) {
        //maxHeight = screenHeight - titleBarHeight - statusBarHeight
        maxHeight = ViewUtil.getScreenHeight((Activity) context)
                - context.getResources().getDimensionPixelSize(R.dimen.title_bar_height)
                - ViewUtil.getStatusBarHeight((Activity) context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's spec with AT_MOST maxHeight, so shorter content wraps and longer
        // content scrolls. A 1920 px screen, 144 px title bar and 72 px status bar give a 1704 px
        // cap.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
