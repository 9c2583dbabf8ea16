/*
 * Runs one shared list video player inside an activity: showVideo and showVideoList each close any
 * visible playback, load a single url and title, wire the player's buttons and library callbacks,
 * start playback, then run the mobile-data check. closeVideo is the common teardown. It hides the
 * player, reports duration and watched position through VideoStaticsUtils with the start time
 * recorded in onPrepared, and releases the library's players. The ulive id and type from the
 * chained setters go into that report, so they should be set before a video is closed.
 * onConfigChanged lets the host activity turn device rotation into entering or leaving fullscreen.
 */
package cn.com.dradafen.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseActivity;
import cn.com.dradafen.base.utils.SysUtils;
import cn.com.dradafen.bean.HouseBean;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.shuyu.gsyvideoplayer.DragView;
import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.SampleListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放公共类
 */
public class VideoShowUtils {
    private final Activity activity;
    private final ListGSYVideoPlayer detail_player;
    /**
     * Only the four-argument constructor sets this; showVideoList calls dragView.show directly, so
     * that method needs an instance built with a drag view.
     */
    private DragView dragView;
    //记录最后一次点击的时间
    private long lastClickTime = 0;
    private String ulive_id;
    private String ulive_type;
    /**
     * Epoch milliseconds taken when the player reports prepared, or set by the caller; closeVideo
     * sends it and then resets it to 0.
     */
    private long startVideoTime = 0;
    //视频方向选择器
    private final OrientationUtils orientationUtils;

    /**
     * Leaves dragView null, which closeVideo tolerates by skipping the drag view close.
     */
    public VideoShowUtils(Activity activity, OrientationUtils orientationUtils, ListGSYVideoPlayer detail_player) {
        this.activity = activity;
        this.detail_player = detail_player;
        this.orientationUtils = orientationUtils;
    }

    public VideoShowUtils(Activity activity, DragView dragView, OrientationUtils orientationUtils, ListGSYVideoPlayer detail_player) {
        this.activity = activity;
        this.detail_player = detail_player;
        this.dragView = dragView;
        this.orientationUtils = orientationUtils;
    }

    //关闭视频播放
    public void closeVideo() {
        if (dragView != null)
            dragView.close();
        // Visibility acts as the "video open" flag, so the report and release run once per shown
        // video; a repeated call only reaches the dragView close. Duration and position come in
        // milliseconds and are cut to whole seconds, e.g. 95400 ms is reported as 95.
        if (detail_player.getVisibility() == View.VISIBLE) {
            detail_player.setVisibility(View.GONE);
            VideoStaticsUtils.videoStatics(activity, ulive_id, ulive_type,
                    detail_player.getDuration() / 1000,
                    detail_player.getCurrentPositionWhenPlaying() / 1000,
                    startVideoTime);
            // Cleared so a later close without a fresh onPrepared does not resend this video's
            // start time.
            startVideoTime = 0;
            GSYVideoPlayer.releaseAllVideos();
            GSYPreViewManager.instance().releaseMediaPlayer();
            if (orientationUtils != null) {
                orientationUtils.setEnable(false);
                orientationUtils.releaseListener();
            }
        }
    }

    //非wifi网络下暂停播放并提示
    public void isWiFiConnect() {
        // Acts only when the player is showing, a network is available and its type is not "WIFI".
        // It pauses the shared media player and asks the user: confirm resumes the same player,
        // cancel runs the full closeVideo teardown. The activity must be a BaseActivity for the
        // cast to its alertUtils.
        if (detail_player.getVisibility() == View.VISIBLE
                && Utils.ConnectNetwork.checkNetwork(activity)
                && !SysUtils.getNetworkType(activity).equals("WIFI")) {
            if (GSYVideoManager.instance().getMediaPlayer().isPlaying())
                GSYVideoManager.instance().getMediaPlayer().pause();
            ((BaseActivity) activity).alertUtils.showDialog_Cancel("您当前正在使用手机流量\r建议在wifi环境播放",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AnalyticsAgent.trackDialogClick(dialog, which);
                            GSYVideoManager.instance().getMediaPlayer().start();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AnalyticsAgent.trackDialogClick(dialog, which);
                            closeVideo();
                        }
                    }, "确定", "取消");
        }
    }

    //方向监听
    public void onConfigChanged(Configuration newConfig, boolean isPlay, boolean isPause) {
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Reacts only while playing and not paused. Landscape enters fullscreen unless already
            // there; any other orientation leaves fullscreen if needed and switches orientation
            // sensing off.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!detail_player.isIfCurrentIsFullscreen())
                    detail_player.startWindowFullscreen(activity, true, true);
            } else {
                if (detail_player.isIfCurrentIsFullscreen())
                    GSYVideoPlayer.backFromWindowFull(activity);
                if (orientationUtils != null)
                    orientationUtils.setEnable(false);
            }
        }
    }

    /**
     * Setters return this so they chain, e.g. new VideoShowUtils(a, o,
     * p).setUlive_id(id).setUlive_type(type).
     */
    public VideoShowUtils setStartVideoTime(long startVideoTime) {
        this.startVideoTime = startVideoTime;
        return this;
    }

    public VideoShowUtils setUlive_id(String ulive_id) {
        this.ulive_id = ulive_id;
        return this;
    }

    public VideoShowUtils setUlive_type(String ulive_type) {
        this.ulive_type = ulive_type;
        return this;
    }

    /**
     * Same as the four-argument showVideo with no close listener.
     */
    public void showVideo(String url, String name, OnPrepareListener onPrepareListener) {
        showVideo(url, name, onPrepareListener, null);
    }

    //开始播放视频列表视频
    public void showVideoList(final ListView listView, final View view, final HouseBean bean, final OnPrepareListener onPrepareListener) {
        // Any previous video is torn down and reported before the new one replaces it in the same
        // player.
        if (detail_player.getVisibility() == View.VISIBLE)
            closeVideo();
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //窗口的高度
        dragView.show(dm.heightPixels - listView.getMeasuredHeight() + view.getMeasuredHeight());
        detail_player.setVisibility(View.VISIBLE);
        //普通模式
        List<GSYVideoModel> urlList = new ArrayList<>();
        urlList.add(new GSYVideoModel(bean.getUlive().getVideo_url(), bean.getCommunityname()));
        detail_player.setUp(urlList, true, 0, "");
        detail_player.getTitleTextView().setVisibility(View.GONE);
        //点击小区名称跳转到相应详情页
        detail_player.getDetailView().setVisibility(View.VISIBLE);
        detail_player.getScalButton().setVisibility(View.VISIBLE);
        // Opens the house detail only when the detail text is non-empty. Playback is closed first,
        // so the view report is sent before leaving.
        detail_player.getDetailView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                if (!TextUtils.isEmpty(detail_player.getDetailView().getText())) {
                    closeVideo();
                    Utils.gotoHouseDetail(activity, bean, "");
                }
            }
        });
        //返回键
        detail_player.getBackButton().setVisibility(View.VISIBLE);
        // In this list mode the back button shows a close icon and only stops playback instead of
        // leaving the screen.
        detail_player.getBackButton().setImageDrawable(activity.getResources()
                .getDrawable(R.mipmap.esf_icon_close));
        detail_player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                closeVideo();
            }
        });
        //是否显示流量播放提示
        detail_player.setNeedShowWifiTip(true);
        //开始播放
        detail_player.startPlayLogic();
        //触摸事件是否可用
        detail_player.setIsTouchWiget(false);
        //是否自动旋转view
        detail_player.setRotateViewAuto(false);
        //是否锁定横屏
        detail_player.setLockLand(false);
        //是否展示全屏动画
        detail_player.setShowFullAnimation(false);
        //是否支持锁屏全屏
        detail_player.setNeedLockFull(false);
        detail_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                orientationUtils.resolveByClick();
                detail_player.startWindowFullscreen(activity, true, true);
            }
        });
        // Natural end closes and reports the video. onPrepared notifies the caller before stamping
        // the start time, and leaving fullscreen returns orientation to portrait.
        detail_player.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                closeVideo();
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                detail_player.reLayout();
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                detail_player.reLayout();
                if (onPrepareListener != null)
                    onPrepareListener.prepareListener();
                startVideoTime = System.currentTimeMillis();
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null)
                    orientationUtils.backToProtVideo();
            }
        });
        // Runs after startPlayLogic, so the player is already visible and the mobile-data check
        // applies to the new video.
        isWiFiConnect();

    }

    //开始播放视频
    public void showVideo(String url, String name, final OnPrepareListener onPrepareListener, final OnCloseListener onCloseListener) {
        if (detail_player.getVisibility() == View.VISIBLE)
            closeVideo();
        detail_player.setVisibility(View.VISIBLE);
        //普通模式
        List<GSYVideoModel> urlList = new ArrayList<>();
        urlList.add(new GSYVideoModel(url, name));
        detail_player.setUp(urlList, true, 0, "");
        // Pushes the player's top bar down by 15 dp, converted to pixels for this screen's
        // density.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) detail_player.getLayoutTop().getLayoutParams();
        lp.topMargin = Utils.dp2px(activity, 15);
        detail_player.getLayoutTop().setLayoutParams(lp);
        detail_player.getTitleTextView().setVisibility(View.GONE);
        detail_player.getBackButton().setVisibility(View.VISIBLE);
        //显示关闭按钮
        detail_player.getCloseButton().setVisibility(View.VISIBLE);
        // Closing reports and releases the video before the caller's close listener runs.
        detail_player.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                closeVideo();
                if (onCloseListener != null)
                    onCloseListener.closeListener();
            }
        });
        // Unlike the list mode, back here finishes the host activity rather than just stopping
        // playback.
        detail_player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                activity.finish();
            }
        });
        //开始播放
        detail_player.startPlayLogic();
        //触摸事件是否可用
        detail_player.setIsTouchWiget(true);
        //是否自动旋转view
        detail_player.setRotateViewAuto(false);
        //是否锁定横屏
        detail_player.setLockLand(false);
        //是否展示全屏动画
        detail_player.setShowFullAnimation(false);
        //是否支持锁屏全屏
        detail_player.setNeedLockFull(false);
        // The close button is hidden while fullscreen and shown again in onQuitFullscreen.
        detail_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                orientationUtils.resolveByClick();
                detail_player.startWindowFullscreen(activity, true, true);
                //隐藏关闭按钮
                detail_player.getCloseButton().setVisibility(View.GONE);
            }
        });
        // Two taps on the video surface within 300 ms enter fullscreen, e.g. taps at 1000 and 1250
        // ms differ by 250. lastClickTime starts at 0, so the first tap never qualifies. It is
        // updated on every tap, so a third quick tap can trigger again.
        detail_player.getSufurce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                //双击全屏
                if (System.currentTimeMillis() - lastClickTime < 300) {
                    orientationUtils.resolveByClick();
                    detail_player.startWindowFullscreen(activity, true, true);
                }
                lastClickTime = System.currentTimeMillis();
            }
        });
        // Same end, prepare and fullscreen-exit handling as the list mode, without the reLayout
        // calls. Leaving fullscreen also restores the close button.
        detail_player.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                closeVideo();
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                if (onPrepareListener != null)
                    onPrepareListener.prepareListener();
                startVideoTime = System.currentTimeMillis();
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null)
                    orientationUtils.backToProtVideo();
                //显示关闭按钮
                detail_player.getCloseButton().setVisibility(View.VISIBLE);
            }
        });
        isWiFiConnect();
    }

    /**
     * Called from onPrepared each time a shown video becomes ready, just before the start time is
     * recorded.
     */
    public interface OnPrepareListener {
        void prepareListener();
    }

    /**
     * Called only from the close button, after closeVideo has already reported and released the
     * player.
     */
    public interface OnCloseListener {
        void closeListener();
    }
}
