/*
 * Wraps a Tencent TXLivePusher for one host view of type V and acts as that pusher's listener. The
 * host view supplies the Context used to create the pusher and an optional TXCloudVideoView that
 * is given the SDK's log text. Raw SDK callbacks become ISZBPushControl calls: onNetStatus formats
 * a one-line statistics summary for onStatusUpdate, and onPushEvent maps event codes to named
 * callbacks. setVideoView must come before startPush, which reads the view's context. release ends
 * a session by stopping the pusher and dropping the view and listener.
 */
package com.ralsanex.szb.push.b;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.ralsanex.szb.push.a.IVideoViewHolder;
import com.ralsanex.szb.push.a.ISZBPushControl;
import com.ralsanex.szb.push.c.PushMonitor;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;

import java.util.Objects;

/**
 * 腾讯直播推流的类
 *
 */

public class LivePusher<V extends IVideoViewHolder> implements ITXLivePushListener {

    private static final String TAG = "a";
    /**
     * Created by startPush and never cleared, so after stopPush it still refers to the stopped
     * pusher; methods without a null guard need startPush to have run.
     */
    public TXLivePusher pusher;
    /**
     * Built in startPush and reused by setTouchFocus, which changes it and passes it back to the
     * pusher.
     */
    private TXLivePushConfig pushConfig;
    private PushMonitor monitor;
    /**
     * Set by setVideoView and cleared by release; both SDK callbacks return at once while it is
     * null.
     */
    private V videoView;
    // 控险推流相关监听器
    private ISZBPushControl controlListener;
    private boolean enabled = true;

    /**
     * Must be called before startPush, which reads the Context from this holder.
     */
    public void setVideoView(V videoView) {
        this.videoView = videoView;
    }

    /**
     * Stops the pusher first, then drops the view and listener, so any later onNetStatus or
     * onPushEvent call returns at its videoView check.
     */
    public void release() {
        stopPush();
        videoView = null;
        controlListener = null;
    }

    /**
     * 获取硬件支持的最大支持的Zoom倍数
     */
    public int getPushMaxZoom() {
        // Throws NullPointerException if called before startPush has created the pusher.
        return pusher.getMaxZoom();
    }

    /**
     * 开始直播推流
     */
    public void startPush(SZBPushConfig szbPushConfig) {
        // Rejects a null config with a NullPointerException carrying this message, before any
        // pusher is created.
        Objects.requireNonNull(szbPushConfig, "SZBLivePushConfig == null");
        // Each call creates a fresh pusher from the holder's context; videoView must already be
        // set.
        pusher = new TXLivePusher(videoView.getLEJUCloudVideoViewContext());
        // 设置回调监听器
        pusher.setPushListener(this);
        pushConfig = new TXLivePushConfig();
        throw new NullPointerException();
    }

    /**
     * 暂停直播推流
     */
    public void pausePush() {
        // Does nothing before startPush; resumePush uses the same guard.
        if (pusher == null) return;

        if (monitor != null) {
            throw new NullPointerException();
        }

        pusher.pausePusher();
    }

    /**
     * 恢复暂停推流
     */
    public void resumePush() {
        if (pusher == null) return;

        if (monitor != null) {
            throw new NullPointerException();
        }

        pusher.resumePusher();
    }

    /**
     * 应用
     */
    public void applyConfig(SZBPushConfig pushConfig) {
        throw new NullPointerException();
    }

    /**
     * 设置控制监听器
     */
    public void setControlListener(ISZBPushControl controlListener) {
        this.controlListener = controlListener;
    }

    /**
     * Has no null guard, so it throws before startPush.
     */
    public void setMute(boolean mute) {
        pusher.setMute(mute);
    }

    public void setRenderRotation(int rotation) {
        // Unlike setMute, this is silently ignored before startPush.
        if (pusher != null) {
            pusher.setRenderRotation(rotation);
        }
    }

    /**
     * Needs both pushConfig and pusher from startPush; the whole config is reapplied so the SDK
     * receives the changed focus flag.
     */
    public void setTouchFocus(boolean touchFocus) {
        //触摸对焦
        pushConfig.setTouchFocus(touchFocus);
        pusher.setConfig(pushConfig);
    }

    public void stopPush() {
        // Acts only when a pusher exists; the listener is cleared before stopPusher, and the
        // pusher reference is kept.
        if (pusher != null) {
            // The last term is true when stopPush runs off the main thread.
            Log.e("LivePush", "stopPush被执行了-----------" + System.currentTimeMillis() + "====" + (Looper.myLooper() != Looper.getMainLooper()));
            pusher.stopCameraPreview(true);
            pusher.setPushListener(null);
            pusher.stopPusher();
        }
    }


    @Override // CallBack when the status of SDK changed
    public void onNetStatus(Bundle bundle) {
        // After release, or before setVideoView, SDK statistics are ignored entirely.
        if (videoView == null) {
            return;
        }
        // The bundle goes in as the status argument with a null event bundle and event 0, the
        // reverse of the call in onPushEvent.
        if (videoView.getTXCloudVideoView() != null) {
            // 显示log
            videoView.getTXCloudVideoView().setLogText(bundle, null, 0);
        }

        if (controlListener != null) {
            // Bundle.getInt returns 0 for an absent key, so missing statistics show as 0 rather
            // than failing.
            int netSpeed = bundle.getInt("NET_SPEED");
            int audioBitrate = bundle.getInt("AUDIO_BITRATE");
            int videoBitrate = bundle.getInt("VIDEO_BITRATE");
            int netJitter = bundle.getInt("NET_JITTER");
            int videoFps = bundle.getInt("VIDEO_FPS");
            String videoRes = bundle.getInt("VIDEO_WIDTH") + "*" + bundle.getInt("VIDEO_HEIGHT");

            StringBuilder builder = new StringBuilder();
            // With NET_SPEED 800, AUDIO_BITRATE 48, VIDEO_BITRATE 700, NET_JITTER 5, VIDEO_FPS 15
            // and a 540 by 960 frame, the line is
            // pushKB:800Kbps|audio:48Kbps|video:700Kbps|netJitter:5|FPS:15|RES:540*960| with a
            // trailing pipe.
            builder.append("pushKB:").append(netSpeed).append("Kbps");
            builder.append("|").append("audio:").append(audioBitrate).append("Kbps");
            builder.append("|").append("video:").append(videoBitrate).append("Kbps");
            builder.append("|").append("netJitter:").append(netJitter);
            builder.append("|").append("FPS:").append(videoFps);
            builder.append("|").append("RES:").append(videoRes);
            builder.append("|");
            controlListener.onStatusUpdate(builder.toString());
        }

        // With no monitor, the same figures are only logged under TAG and the method ends here.
        if (monitor == null) {
            Log.d(TAG, "Current status, CPU:" + bundle.getString("CPU_USAGE") +
                    ", RES:" + bundle.getInt("VIDEO_WIDTH") + "*" + bundle.getInt("VIDEO_HEIGHT") +
                    ", SPD:" + bundle.getInt("NET_SPEED") + "Kbps" +
                    ", FPS:" + bundle.getInt("VIDEO_FPS") +
                    ", ARA:" + bundle.getInt("AUDIO_BITRATE") + "Kbps" +
                    ", VRA:" + bundle.getInt("VIDEO_BITRATE") + "Kbps");
            return;
        }

        // 将监控指标上报
        String speedValue = "" + bundle.getInt("NET_SPEED");
        String audioValue = "" + bundle.getInt("AUDIO_BITRATE");
        String videoValue = "" + bundle.getInt("VIDEO_BITRATE");
        String cpuLog = "Current status, CPU:" + bundle.getString("CPU_USAGE");
        String resLog = bundle.getInt("VIDEO_WIDTH") + "*" + bundle.getInt("VIDEO_HEIGHT");
        String speedLog = bundle.getInt("NET_SPEED") + "Kbps";
        String fpsLog = "" + bundle.getInt("VIDEO_FPS");
        String videoLog = "VRA:" + bundle.getInt("VIDEO_BITRATE") + "Kbps";
        throw new NullPointerException();
    }

    @Override // CallBack for push events
    public void onPushEvent(int event, Bundle bundle) {
        // Events that arrive after release are dropped before the log view or listener is touched.
        if (videoView == null) return;

        // The event bundle goes in as the second argument with a null status bundle, mirroring
        // onNetStatus.
        if (videoView.getTXCloudVideoView() != null) videoView.getTXCloudVideoView().setLogText(null, bundle, event);

        Log.e("获取推流状态码", "event ：" + event);
        if (controlListener == null) return;
        // Negative codes are errors: three get their own callbacks and the rest go to onPushError
        // unchanged. For example, -1307 calls onNetworkError while -1 calls onPushError(-1).
        if (event < 0) {
            if (event == -1307) {
                controlListener.onNetworkError();
            } else if (event == -1301) {
                controlListener.onHardwareError();
            } else if (event == -1302) {
                controlListener.onHardwareReleased();
            } else {
                controlListener.onPushError(event);
            }
        } else if (event == 1101) {
            controlListener.onPushStarted();
        } else if (event == 1102) {
            controlListener.onPushResumed();
        } else if (event == 3001) {
            controlListener.onConnectionLost();
        } else if (event == 3002) {
            controlListener.onReconnected();
        } else if (event == 3003) {
            controlListener.onReconnecting();
        } else if (event == 1001) {
            controlListener.onPushReady();
        } else if (event == 1002) {
            controlListener.onBuffering();
        } else if (event == 1003) {
            controlListener.onBufferEnd();
        } else if (event == 3004) {
            controlListener.onPushEnd();
        } else {
            // Every non-negative event not listed in this chain ends in onPushError.
            controlListener.onPushError(event);
        }

        bundle.getString("EVT_MSG");
        if (monitor != null) {
            String eventValue = "" + event;
            throw new NullPointerException();
        }
    }
}
