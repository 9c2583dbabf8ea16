/*
 * A TextView that shows the app's download speed in KB/s, refreshed about once a second. It is
 * made visible by the controller's showLoading and hidden by hideLoading. Construction registers
 * the loading listener and a connectivity receiver, starts the poll, and joins the
 * FloatViewManager float-type listeners. Attach and detach stop and restart the poll and the
 * receiver. The receiver keeps the last network type seen while the app's task is on top.
 */
package com.ralsanex.platform.floatview;

import cn.com.dradafen.base.utils.SysUtils;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.VDVideoViewListeners;
import com.sina.sinavideo.sdk.widgets.VDBaseWidget;

import java.util.List;

/**
 * <p>FileName:LJVDVideoLoadVelocity
 */
public class LJVDVideoLoadVelocity extends TextView implements FloatViewCallbacks.FloatTypeListener, VDVideoViewListeners.OnLoadingListener, VDBaseWidget {

    private Context context;

    NetworkReceiver networkReceiver;
    Handler handler = new Handler();

    /**
     * lastRxBytes is in KB, not bytes, and lastTime is in epoch milliseconds; both start at 0.
     */
    private long lastRxBytes = 0;
    private long lastTime = 0;

    public LJVDVideoLoadVelocity(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LJVDVideoLoadVelocity(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LJVDVideoLoadVelocity(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * The speed poll starts at construction and reposts itself every 1000 ms; the callback and
     * the receiver are released on detach and restored when the view is attached again.
     */
    private void init() {
        registerLoadingListener();
        registerNetworkReceiver();
        handler.postDelayed(speedUpdater, 1000);
        reset();
    }
    /*
         * 注册加载监听器
         */
    private void registerLoadingListener() {
        VDVideoViewController controller = VDVideoViewController.getInstance(this.getContext());
        if (controller != null) {
            controller.addOnLoadingListener(this);
        }
    }

    /*
     * 注册所有网络变化的广播接收器
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);

        networkReceiver = new NetworkReceiver();
        context.registerReceiver(networkReceiver, filter);
    }

    private long getTotalRxBytes() {

        // This counts only traffic received by this app's uid and divides by 1024 to get KB, for
        // example 2,048,000 bytes gives 2000. An UNSUPPORTED result gives 0. The counter is read
        // twice, once for the check and once for the value.
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) / 1024);//转为KB

    }

    private Runnable speedUpdater = new Runnable() {
        @Override
        public void run() {
            // The speed is the KB difference times 1000 divided by the elapsed ms, for example
            // (2300 − 2000) × 1000 / 1500 = 200 KB/s. On the first run lastTime is 0, so the
            // divisor is the whole current time and the first value is close to 0.
            long rxBytes = getTotalRxBytes();
            long curTime = System.currentTimeMillis();

            long speed = 0;
            // When no time has passed, the divisor is the current time instead of zero, which
            // avoids an ArithmeticException.
            if (curTime == lastTime) {
                speed = (rxBytes - lastRxBytes) * 1000 / (curTime);
            } else {
                speed = (rxBytes - lastRxBytes) * 1000 / (curTime - lastTime);
            }

            setText(String.valueOf(speed) + "KB/s");
            lastTime = curTime;
            lastRxBytes = rxBytes;
            // The runnable reposts itself, so it keeps running until removeCallbacks in
            // onDetachedFromWindow stops it.
            handler.postDelayed(speedUpdater, 1000);
        }
    };

    @Override
    public void showLoading() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        setVisibility(GONE);
    }

    class NetworkReceiver extends BroadcastReceiver {

        private String lastNetworkType;


        private boolean isAppOnTop(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
            // The list is read at index 0 directly, and the method only compares the top task's
            // package name with this app's own.
            ActivityManager.RunningTaskInfo runningTaskInfo = tasksInfo.get(0);

            ComponentName topActivityComp = runningTaskInfo.topActivity;

            String topPkgName = topActivityComp.getPackageName();

            if (!TextUtils.isEmpty(topPkgName) && topPkgName.equals(context.getPackageName())) {

                return true;

            }

            return false;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {

                if (isAppOnTop(context)) {

                    String networkType = SysUtils.getNetworkType(context);

                    // The stored type changes only when it differs from the previous value, and it
                    // is updated only while the app is on top.
                    if (!networkType.equals(lastNetworkType)) {

                        lastNetworkType = networkType;

                    }

                }

            }
        }

    }

    @Override
    public void onFloatTypeChanged(FloatViewController.FloatType type) {
        switch (type) {
            case Vertical_Float:
            case Horizontal_Float:

                break;

            case Vertical_Full:
            case Horizontal_Full:

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init has already registered a receiver, so a new one is registered only after detach has
        // released the old one; this avoids a double registration.
        if (networkReceiver == null) {
            registerNetworkReceiver();
        }
        // Any pending poll is removed before posting, so the poll posted in init and this one
        // never run side by side.
        handler.removeCallbacks(speedUpdater);
        handler.postDelayed(speedUpdater, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(speedUpdater);
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
            // The field is set to null so the next attach knows it has to register again.
            networkReceiver = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void reset() {
        FloatViewManager.getInstance().addFloatTypeListener(this);
    }

    @Override
    public void hide() {
        FloatViewManager.getInstance().removeFloatTypeListener(this);
    }
}
