/* Stand-in for the Mars IM transport (com.ralsanex.imservice.wrapper), not present: the long-link service proxy.
   There is no IM server here, so the link never connects (connect/reconnect only record the command) and every task
   sent ends on the main thread with a local failure (errType 9 "Local", errCode -1).
   Push receivers are kept by command id; with no link, none is ever called. */
package com.ralsanex.imservice.wrapper.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mars.app.AppLogic;

import java.util.HashMap;
import java.util.Map;

import support.service.wrapper.push.PushReceiver;

public class MarsServiceProxy {

    public static final int ERR_TYPE_LOCAL = 9;
    public static final int ERR_CODE_NO_LINK = -1;

    public static MarsServiceProxy instance;

    public AppLogic.AccountInfo accountInfo;
    private Context context;
    private Handler handler;
    private int lastCmd;

    public interface LongLinkConnectListener {
        void onConnected();
    }

    public static void init(Context context, Looper looper, String packageName) {
        MarsServiceProxy proxy = new MarsServiceProxy();
        proxy.context = context.getApplicationContext();
        proxy.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        instance = proxy;
    }

    private static final Map<Integer, PushReceiver> pushReceivers = new HashMap<>();

    /** The receiver of the pushes of one command id (none arrive here: the link never connects). */
    public static void setOnPushMessageListener(int cmdId, PushReceiver receiver) {
        synchronized (pushReceivers) {
            pushReceivers.put(cmdId, receiver);
        }
    }

    public static void connect(int cmd, LongLinkConnectListener listener) {
        if (instance != null) {
            instance.lastCmd = cmd;
        }
    }

    public static void reconnect(int cmd) {
        if (instance != null) {
            instance.lastCmd = cmd;
        }
    }

    public static void send(final AbstractTaskWrapper task) {
        if (task == null) {
            return;
        }
        Handler h = instance != null ? instance.handler : new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                task.onTaskEnd(ERR_TYPE_LOCAL, ERR_CODE_NO_LINK);
            }
        });
    }
}
