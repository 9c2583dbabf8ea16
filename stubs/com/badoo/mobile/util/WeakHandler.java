/* Stand-in for android-weak-handler (com.badoo.mobile.util.WeakHandler), not served: a Handler on the main looper
   whose Handler.Callback is held weakly by the Handler, so a pending message does not keep its owner alive; the
   WeakHandler itself keeps the callback and the posted runnables, as the library does, so they live as long as their owner
   holds the WeakHandler. */
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class WeakHandler {

    private final Handler.Callback mCallback;
    private final ExecHandler mExec;
    private final Set<Runnable> mRunnables = new HashSet<>();

    public WeakHandler() {
        this(null);
    }

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        mExec = new ExecHandler(new WeakReference<>(callback));
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return mExec.sendMessageDelayed(msg, delayMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        mRunnables.add(r);
        final WeakReference<Runnable> ref = new WeakReference<>(r);
        return mExec.postDelayed(new Runnable() {
            @Override
            public void run() {
                Runnable runnable = ref.get();
                if (runnable != null) {
                    mRunnables.remove(runnable);
                    runnable.run();
                }
            }
        }, delayMillis);
    }

    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        ExecHandler(WeakReference<Handler.Callback> callback) {
            super(Looper.getMainLooper());
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = mCallback.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
