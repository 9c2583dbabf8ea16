/*
 * Inflates a loading layout around a WaitingBar that PullVPlayerView shows over the video while
 * playback buffers. Each loading event creates a new instance, and destroy must be called on
 * removal so the bar's delayed messages stop and the children are cleared.
 */
package com.ralsanex.szb.pull.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralsanex.szb.ResIds.IdRes2;
import com.ralsanex.szb.ResIds.LayoutRes;

/**
 * 视频播放过程中卡顿的提示View
 */
public class StuckView extends RelativeLayout
{
    private WaitingBar  loadingBar;

    private ImageView   bgImage;
    private View        rootView;

    public StuckView(Context context)
    {
        super(context);
        initView(context);
    }

    public StuckView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);

    }

    public StuckView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }
    public void destroy()
    {
        Log.e("stuckview", "stuckview destory......");
        // Release stops the bar's repeating messages before the views are removed.
        loadingBar.release();
        removeAllViews();
    }

    void initView(Context context)
    {
        Log.e("stuckview", "stuckview init......");
        // Inflating with this as the root attaches the layout's children directly, so findViewById
        // searches that inflated tree.
        rootView = LayoutInflater.from(context).inflate(LayoutRes.layout_stuck_loading_view, this);
        loadingBar = (WaitingBar) rootView.findViewById(IdRes2.wait_stuck_loading);
        bgImage = (ImageView) rootView.findViewById(IdRes2.iv_bg);
    }

}
