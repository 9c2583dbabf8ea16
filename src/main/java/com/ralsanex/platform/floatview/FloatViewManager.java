package com.ralsanex.platform.floatview;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;

import com.sina.sinavideo.sdk.VDVideoViewController;

/**
 * Ties the floating player together: it follows FloatViewService (bound without creating it, so it is connected
 * once a screen starts the service), takes FloatViewReceiver's switches between the floating window and the
 * full-screen LJVideoActivity, and holds the listeners of the player's widgets.
 */
public class FloatViewManager {
    private static FloatViewManager instance;

    private final Context context;
    private final FloatViewCallbacks callbacks = new FloatViewCallbacks();
    private FloatViewService service;
    private LJVideoActivity videoActivity;
    private Activity hostActivity;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof FloatViewService.LocalBinder) {
                service = ((FloatViewService.LocalBinder) binder).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    /** the player's buttons, as FloatViewReceiver forwards them */
    public final FloatVDVideoView.FloatViewClickListener floatViewClickListener = new FloatVDVideoView.FloatViewClickListener() {
        @Override
        public void onCarClick() {
            // no screen of this build takes the car, gift or house-detail buttons
        }

        @Override
        public void onGiftClick() {
        }

        @Override
        public void onHouseDetailClick() {
        }

        @Override
        public void onShareClick() {
            if (videoActivity != null && service != null) {
                videoActivity.shareVideo(service.getVideoBean());
            }
        }

        @Override
        public void onCloseClick() {
            if (videoActivity != null) {
                videoActivity.startCloseAnimation();
                videoActivity = null;
            }
            if (service != null) {
                service.reset();
            }
        }

        @Override
        public void onShowFloatClick() {
        }
    };

    private FloatViewManager(Context context) {
        this.context = context;
        context.bindService(new Intent(context, FloatViewService.class), connection, 0);
    }

    public static synchronized FloatViewManager create(Context context) {
        if (instance == null) {
            instance = new FloatViewManager(context.getApplicationContext());
        }
        return instance;
    }

    /** null until a screen has called create */
    public static FloatViewManager getInstance() {
        return instance;
    }

    /** plays the video in the floating window (the service takes it) */
    public void showVideo(Context context, VDVideoBean bean) {
        FloatViewService.showVideo(context, bean, FloatViewController.FloatType.Vertical_Float);
    }

    public void onResume(Activity activity) {
        hostActivity = activity;
    }

    public void onPause() {
        hostActivity = null;
    }

    public void setVideoActivity(LJVideoActivity activity) {
        videoActivity = activity;
    }

    /** the window went full screen: the full-screen screen takes it (with its opening animation the first time) */
    public void switchToFull(FloatViewController.FloatType type, Object parameter) {
        Context starter = hostActivity != null ? hostActivity : context;
        Intent intent = new Intent(starter, LJVideoActivity.class);
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("FloatType", type);
        if (parameter == FloatViewController.ShowState.FirstShow) {
            intent.putExtra("parameter_key", "isFirst");
        }
        starter.startActivity(intent);
        callbacks.notifyFloatTypeChanged(type);
    }

    /** back from full screen: the screen closes and the player returns to its floating window */
    public void switchToFloat(FloatViewController.FloatType type) {
        if (videoActivity != null) {
            videoActivity.startCloseAnimation();
            videoActivity = null;
        }
        if (service != null) {
            service.showFloat(null, type);
        }
        callbacks.notifyFloatTypeChanged(type);
    }

    /** puts the player, taken out of its floating window, into the full-screen screen's container */
    public void attachContainer(ViewGroup container) {
        View player = service != null ? service.getFloatView() : null;
        if (player != null) {
            container.removeAllViews();
            container.addView(player);
            player.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
            callbacks.showControllers();
        }
    }

    public VDVideoViewController getVideoController() {
        return VDVideoViewController.getInstance(context);
    }

    public FloatViewCallbacks getCallbacks() {
        return callbacks;
    }

    public void addFloatTypeListener(FloatViewCallbacks.FloatTypeListener listener) {
        callbacks.add(listener);
    }

    public void removeFloatTypeListener(FloatViewCallbacks.FloatTypeListener listener) {
        callbacks.remove(listener);
    }

    public void addPlayStateListener(FloatViewCallbacks.PlayStateListener listener) {
        callbacks.add(listener);
    }

    public void addControlBarListener(FloatViewCallbacks.ControlBarListener listener) {
        callbacks.add(listener);
    }

    public void removeControlBarListener(FloatViewCallbacks.ControlBarListener listener) {
        callbacks.remove(listener);
    }
}
