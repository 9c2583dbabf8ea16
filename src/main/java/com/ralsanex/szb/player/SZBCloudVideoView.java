/*
 * A view that renders video as the player's output layer; it only forwards its two constructors to
 * TXCloudVideoView.
 */
package com.ralsanex.szb.player;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * View for rendering video
 * <p>
 * 渲染视频的view,作为播放器的渲染层
 */
public class SZBCloudVideoView extends TXCloudVideoView {


    public SZBCloudVideoView(Context context) {
        super(context);
    }

    public SZBCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
