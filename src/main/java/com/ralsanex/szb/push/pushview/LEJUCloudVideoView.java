/*
 * Builds a FrameLayout around a TXCloudVideoView that fills it, and hands itself to its own
 * LivePusher as the IVideoViewHolder through which the pusher reaches the preview view and the
 * context.
 */
package com.ralsanex.szb.push.pushview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralsanex.szb.push.a.IVideoViewHolder;
import com.ralsanex.szb.push.b.LivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 推流控件：铺满的腾讯视频预览视图，和把它交给推流器的 livePusher
 */
public class LEJUCloudVideoView extends FrameLayout implements IVideoViewHolder {
    protected final LivePusher<LEJUCloudVideoView> livePusher = new LivePusher<>();
    private final TXCloudVideoView videoView;

    public LEJUCloudVideoView(Context context) {
        this(context, null);
    }

    public LEJUCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Registered after videoView is assigned, so getTXCloudVideoView already returns the
        // preview view when the pusher receives this holder.
        livePusher.setVideoView(this);
    }

    @Override
    public Context getLEJUCloudVideoViewContext() {
        return getContext();
    }

    @Override
    public TXCloudVideoView getTXCloudVideoView() {
        return videoView;
    }
}
