/*
 * Robolectric tests of how LivePusher turns push event codes into ISZBPushControl calls. Each test
 * gives the pusher a video holder and a control listener, then feeds codes straight to
 * onPushEvent. The first test checks that a run of five codes maps one to one onto connection
 * callbacks. The second checks that a single error code reaches its callback.
 */
package com.ralsanex.szb.push.b;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.ralsanex.szb.push.a.ISZBPushControl;
import com.ralsanex.szb.push.a.IVideoViewHolder;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The live room's push view (SZBCloudVideoView) is the pusher's control listener; the SDK's own
 * preview view does not load under Robolectric, so the pusher here feeds a listener directly.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePusherTest {

    @Test
    public void theSdksPushEventsReachTheControlListener() {
        List<String> heard = new ArrayList<>();
        LivePusher<IVideoViewHolder> pusher = new LivePusher<>();
        pusher.setVideoView(new IVideoViewHolder() {
            @Override
            public Context getLEJUCloudVideoViewContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public TXCloudVideoView getTXCloudVideoView() {
                return null;
            }
        });
        pusher.setControlListener(new ISZBPushControl() {
            // Each callback adds its own tag, so a code mapped to the wrong callback, or to none,
            // shows in the final list.
            @Override public void onConnectionLost() { heard.add("lost"); }
            @Override public void onReconnecting() { heard.add("reconnecting"); }
            @Override public void onReconnected() { heard.add("reconnected"); }
            @Override public void onPushStarted() { heard.add("started"); }
            @Override public void onStatusUpdate(String msg) { heard.add("status"); }
            @Override public void onBuffering() { heard.add("buffering"); }
            @Override public void onBufferEnd() { heard.add("bufferEnd"); }
            @Override public void onPushResumed() { heard.add("resumed"); }
            @Override public void onPushEnd() { heard.add("end"); }
            @Override public void onPushReady() { heard.add("ready"); }
            @Override public void onNetworkError() { heard.add("networkError"); }
            @Override public void onPushError(int errCode) { heard.add("error " + errCode); }
            @Override public void onHardwareError() { heard.add("hardwareError"); }
            @Override public void onHardwareReleased() { heard.add("hardwareReleased"); }
        });

        // Every event comes with an empty Bundle, so no parameter values are supplied with any
        // code.
        pusher.onPushEvent(1001, new Bundle());
        pusher.onPushEvent(1101, new Bundle());
        pusher.onPushEvent(3001, new Bundle());
        pusher.onPushEvent(3002, new Bundle());
        pusher.onPushEvent(3004, new Bundle());

        // Codes 1001, 1101, 3001, 3002 and 3004 must give ready, started, lost, reconnected and
        // end, one call each and in the order sent.
        assertEquals("[ready, started, lost, reconnected, end]", heard.toString());
    }

    @Test
    public void aNetworkErrorReachesTheControlListenerOnce() {
        List<String> heard = new ArrayList<>();
        LivePusher<IVideoViewHolder> pusher = new LivePusher<>();
        // A dynamic proxy answers every holder method with null, so the holder supplies neither a
        // context nor a view.
        pusher.setVideoView((IVideoViewHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IVideoViewHolder.class}, (proxy, method, args) -> null));
        pusher.setControlListener((ISZBPushControl) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISZBPushControl.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                }));

        pusher.onPushEvent(-1307, new Bundle());

        // One entry means -1307 produced exactly one onNetworkError call and nothing else.
        assertEquals("[onNetworkError]", heard.toString());
    }
}
