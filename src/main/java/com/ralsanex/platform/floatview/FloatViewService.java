/*
 * Runs the floating video player as an Android service that is both started and bound. The static
 * show methods put a "cmd_show_video" command, the bean and the float type into one intent, then
 * both start and bind the service with it. onStartCommand reads those extras back and calls
 * showFloat, which creates one FloatViewController on first use and registers the service as its
 * close listener. The binding flag, the bound instance and the listener are static, so all callers
 * share them, and a later showVideoWithListener replaces an earlier listener.
 */
package com.ralsanex.platform.floatview;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * <p>FileName:FloatViewService
 * <p>Description:浮窗播放服务
 */
public final class FloatViewService extends Service implements FloatViewController.CloseListener{

    /**
     * Callbacks driven by the shared connection: onConnected receives the instance taken from the
     * binder, and onDisconnected runs when the system drops the binding.
     */
    public interface ServiceListener {
        void onDisconnected();
        void onConnected(FloatViewService service);
    }

    /**
     * Null until the first showFloat and again after onClose or onDestroy; each getter returns
     * null while it is.
     */
    private FloatViewController controller;

    /**
     * Static, so it reflects only the most recent bindService result across all callers; unbind
     * relies on it to skip unbindService when nothing is bound.
     */
    private static boolean bound = false;

    /**
     * Set on connect and cleared on disconnect; onClose uses it to stop the service.
     */
    private static FloatViewService instance;

    private static ServiceListener listener;

    private static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because onBind always returns a LocalBinder, which works only for a
            // binding inside the same process.
            instance = ((LocalBinder) service).getService();
            if (listener != null)
                listener.onConnected(instance);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            instance = null;
            if (listener != null)
                listener.onDisconnected();
            // Cleared here because the system has already dropped the binding, so a later unbind
            // must not call unbindService.
            bound = false;
        }
    };

    /**
     * Starts the service so it outlives the caller, then binds to reach the instance. The bind
     * result is stored so unbind only calls unbindService on a live binding.
     */
    public static void showVideo(Context context, VDVideoBean bean, FloatViewController.FloatType type) {
        Intent intent = new Intent(context, FloatViewService.class);
        // These three keys must match the ones onStartCommand reads, or the command is ignored or
        // the extras come back null.
        intent.putExtra("cmd", "cmd_show_video");
        intent.putExtra("content", bean);
        intent.putExtra("content_type", type);
        context.startService(intent);
        bound = context.bindService(intent, connection, Service.BIND_AUTO_CREATE);
    }

    /**
     * Same intent as showVideo, but the listener is stored first so that onConnected can reach it,
     * and the bind happens before the start.
     */
    public static void showVideoWithListener(Context context, VDVideoBean bean, FloatViewController.FloatType type, ServiceListener listener) {
        setListener(listener);
        Intent intent = new Intent(context, FloatViewService.class);
        intent.putExtra("cmd", "cmd_show_video");
        intent.putExtra("content", bean);
        intent.putExtra("content_type", type);
        bound = context.bindService(intent, connection, Service.BIND_AUTO_CREATE);
        context.startService(intent);
    }

    private static void setListener(ServiceListener listener) {
        FloatViewService.listener = listener;
    }

    /**
     * Called by the controller when its float closes. stopSelf ends the started state, but while a
     * client is still bound Android keeps the service alive until unbind.
     */
    @Override
    public void onClose() {
        if (instance != null) {
            instance.stopSelf();
        }
        controller = null;
    }

    /**
     * bound is cleared only after unbindService returns normally; any exception it throws is
     * swallowed, and the flag keeps its value.
     */
    public void unbind(Context context) {
        try {
            if (connection != null && bound && context != null) {
                context.unbindService(connection);
                bound = false;
            }
        } catch (Exception e) {
            // 忽略
        }
    }

    /**
     * Later calls reuse the existing controller; the first call builds it with the application
     * object and sets this service as close listener before showing.
     */
    public void showFloat(VDVideoBean bean, FloatViewController.FloatType type) {
        if (controller != null) {
            controller.showFloat(bean, type);
        } else {
            controller = new FloatViewController(getApplication());
            controller.setCloseListener(this);
            controller.showFloat(bean, type);
        }
    }

    public View getFloatView() {
        return controller != null ? controller.detachFromWindow() : null;
    }

    public VDVideoBean getVideoBean() {
        return controller != null ? controller.getVideoBean() : null;
    }

    public FloatViewController.FloatType getFloatType() {
        return controller != null ? controller.getFloatType() : null;
    }

    public void reset() {
        if (controller != null) {
            controller.closeFloat();
        }
    }

    public class LocalBinder extends Binder {
        public FloatViewService getService() {
            return FloatViewService.this;
        }
    }

    public FloatViewService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every one of them returns this same service.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The close listener is removed before the controller is dropped, so the controller no
        // longer calls onClose on a destroyed service.
        if (controller != null) {
            controller.setCloseListener(null);
            controller = null;
        }
    }

    /**
     * The command "test" toasts the content extra, and "cmd_show_video" shows the float; a null
     * intent, an empty command or an unknown command does nothing. START_STICKY asks the system to
     * restart the service after it is killed, and that restart may deliver a null intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String cmd = intent.getStringExtra("cmd");
            if (!TextUtils.isEmpty(cmd)) {
                if (cmd.equals("test")) {
                    String content = intent.getStringExtra("content");
                    Toast.makeText(FloatViewService.this, content,
                            Toast.LENGTH_SHORT).show();
                } else if (cmd.equals("cmd_show_video")) {
                    FloatViewController.FloatType type = (FloatViewController.FloatType) intent.getSerializableExtra("content_type");
                    VDVideoBean bean = intent.getParcelableExtra("content");
                    showFloat(bean, type);
                }
            }
        }
        return START_STICKY;
    }
}
