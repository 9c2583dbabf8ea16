/* Plain stand-in for GSYVideoPlayer 1.x/2.x (com.shuyu.gsyvideoplayer) as the app modified it, not served (no video decoding here): the list player view, with the app's added getters (top bar, surface frame, detail text, scale and
   close buttons) and reLayout. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.util.ArrayList;
import java.util.List;

public class ListGSYVideoPlayer extends StandardGSYVideoPlayer {

    protected List<GSYVideoModel> mUriList = new ArrayList<>();
    protected int mPlayPosition;

    public ListGSYVideoPlayer(Context context) {
        super(context);
    }

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position, Object... objects) {
        mUriList = url;
        mPlayPosition = position;
        if (url == null || position < 0 || position >= url.size()) {
            return false;
        }
        GSYVideoModel model = url.get(position);
        return setUp(model.getUrl(), cacheWithPlay, model.getTitle());
    }

    @Override
    public int getPlayPosition() {
        return mPlayPosition;
    }

    public ViewGroup getLayoutTop() {
        return mTopContainer;
    }

    public ViewGroup getSufurce() {
        return mTextureViewContainer;
    }

    public TextView getDetailView() {
        return mDetailView;
    }

    public ImageView getScalButton() {
        return mScaleButton;
    }

    public ImageView getCloseButton() {
        return mCloseButton;
    }

    public void reLayout() {
        requestLayout();
    }
}
