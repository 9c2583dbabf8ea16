/*
 * A video view extending TXCloudVideoView that only forwards its constructors and holds a
 * TXLivePlayer reference that starts as null.
 */
package com.ralsanex.szb.pull.player;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class SZBPlayerView extends TXCloudVideoView {

    private TXLivePlayer player = null;

    public SZBPlayerView(Context context) {
        super(context);
    }

    public SZBPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
