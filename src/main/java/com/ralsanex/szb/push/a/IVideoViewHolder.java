/*
 * LivePusher uses the context to create its TXLivePusher and, when non-null, the TXCloudVideoView
 * to display SDK log text.
 */
package com.ralsanex.szb.push.a;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 视频的保持的View
 *
 */

public interface IVideoViewHolder {
    Context getLEJUCloudVideoViewContext();
    TXCloudVideoView getTXCloudVideoView();
}
