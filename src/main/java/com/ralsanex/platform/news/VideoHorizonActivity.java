/*
 * Plays one video with the VDVideoView player. init resolves a ParameterBean from the
 * "parameter_key" extra or, failing that, from a "vid" query parameter in the launching URI.
 * initView wraps that video in a one-item playlist, opens the player and starts item 0. Lifecycle
 * calls, key presses and orientation changes are forwarded to the player, which is released in
 * onDestroy. The ad callbacks are empty, while playlist clicks play the chosen index.
 */
package com.ralsanex.platform.news;

import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.sina.sinavideo.sdk.VDVideoExtListeners;
import com.sina.sinavideo.sdk.VDVideoView;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;
import com.sina.sinavideo.sdk.log.StatisticUtil;
import com.sina.sinavideo.sdk.widgets.playlist.VDVideoPlayListView;

import java.io.Serializable;

public class VideoHorizonActivity extends BaseActivity implements VDVideoExtListeners.OnVDVideoFrameADListener,
        VDVideoExtListeners.OnVDVideoInsertADListener, VDVideoExtListeners.OnVDVideoPlaylistListener {

    private String TAG = VideoHorizonActivity.class.getSimpleName();
    private VDVideoView videoView = null;
    private ParameterBean parameter;

    private void bindListeners() {
        videoView.setFrameADListener(this);
        videoView.setInsertADListener(this);
        videoView.setPlaylistListener(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_video_horizontal_layout;
    }

    @Override
    protected void init() {
        // 获取新闻的详细信息, 然后显示在页面上
        Serializable p = getIntent().getSerializableExtra("parameter_key");
        if (p != null) {
            parameter = (ParameterBean) p;
        }
        if (parameter == null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                parameter = new ParameterBean();
                // getBooleanQueryParameter is true when vid is present and is not "false" or "0",
                // so only such values are copied. A URI without vid still yields a ParameterBean
                // that has no vid.
                if (uri.getBooleanQueryParameter("vid", false)) {
                    parameter.setVid(uri.getQueryParameter("vid"));
                }
            }
        }
        initView();
    }

    @Override
    protected void initView() {
        // The player's statistics helper is set up before the view, and the player uses its own
        // parent as its container.
        StatisticUtil.init(this, null);

        videoView = (VDVideoView) this.findViewById(R.id.videoview);
        videoView.setVDVideoViewContainer((ViewGroup) videoView.getParent());

        // 监听器绑定
        bindListeners();

        // 片单设置
        VDVideoListInfo playList = new VDVideoListInfo();
        VDVideoInfo videoInfo = new VDVideoInfo();

        // With no parameter, a fixed sample title and id are used, so the playlist always holds
        // exactly one item.
        if (parameter != null) {
            videoInfo.mTitle = parameter.getTitle();
            videoInfo.mVMSId = parameter.getVid();
        } else {
            videoInfo.mTitle = "示例视频";
            videoInfo.mVMSId = "000000";
        }
        playList.addVideoInfo(videoInfo);

        // 获取播放列表控件, 并显示
        VDVideoPlayListView playListView = (VDVideoPlayListView) this
                .findViewById(R.id.play_list_view);
        // The playlist view may be absent from the layout; playback starts either way.
        if (playListView != null) {
            playListView.onVideoList(playList);
        }

        // 调用播放器接口播放视频
        videoView.open(this, playList);
        videoView.play(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 全屏、横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoView.setIsFullScreen(true);
            Log.e("VDVideoFullModeData", "onConfigurationChanged---横屏");
        }
        // 非全屏、竖屏
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoView.setIsFullScreen(false);
            Log.e("VDVideoFullModeData", "onConfigurationChanged---竖屏");
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown.
        videoView.release(false);
        super.onDestroy();
    }

    @Override
    public void onFrameADPrepared(VDVideoInfo videoInfo) {
    }

    @Override
    public void onInsertADClick(VDVideoInfo videoInfo) {
    }

    @Override
    public void onInsertADStepOutClick(VDVideoInfo videoInfo) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player sees each key first; only keys it does not consume reach the default
        // handling.
        if (!videoView.onVDKeyDown(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.onPause();
    }

    @Override
    public void onPlaylistClick(VDVideoInfo videoInfo, int index) {
        // A null info is only logged, and the index is played anyway.
        if (videoInfo == null) {
            Log.e(TAG, "info is null");
        }
        videoView.play(index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.onStop();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }
}
