/*
 * Handler whose messages go to the given callback, always on the main thread.
 */
package external.handler.lib.core;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler, 消息交给构造时传入的 Callback 处理
 */
public class CallbackHandler extends Handler {

    public CallbackHandler(Handler.Callback callback) {
        // Even when built on another thread, it runs callbacks on the main looper.
        super(Looper.getMainLooper(), callback);
    }
}
