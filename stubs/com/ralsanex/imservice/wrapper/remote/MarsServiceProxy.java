/* Stand-in for the Mars IM transport (com.ralsanex.imservice.wrapper), not present: the long-link service proxy.
   There is no IM server here, so the link never connects (connect/reconnect only record the command) and every task
   sent ends on the main thread with a local failure (errType 9 "Local", errCode -1). */
package com.ralsanex.imservice.wrapper.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mars.app.AppLogic;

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
