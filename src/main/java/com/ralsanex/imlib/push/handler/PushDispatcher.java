/*
 * Receives push messages from the service wrapper, queues them and dispatches each one to the
 * handlers that claim its command id. enqueue may be called from any thread. A "PUSH-RECEIVER"
 * thread, started by the constructor, takes messages off the queue and posts each dispatch to the
 * main looper, so handlers run on the main thread in arrival order. Handlers are tried in array
 * order, and dispatch stops at the first one that returns true.
 */
package com.ralsanex.imlib.push.handler;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mars.xlog.Log;

import support.service.wrapper.push.PushMessage;
import support.service.wrapper.push.PushReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class PushDispatcher implements PushReceiver {
    /**
     * Unbounded, so offer in enqueue always succeeds without blocking.
     */
    private LinkedBlockingQueue<PushMessage> queue = new LinkedBlockingQueue<PushMessage>();
    private PushHandler[] handlers;
    private Thread receiverThread;

    public PushDispatcher() {
        // Order matters: when command ids are shared, earlier handlers get the first chance.
        handlers = new PushHandler[]{
                new SessionPushHandler(),
                new StatsPushHandler(),
                new ConnectionStatusHandler(),
                new AuthResponseHandler()
        };
        startReceiver();
    }

    private boolean containsCmd(int[] cmdIds, int cmd) {
        for (int id : cmdIds) {
            if (id == cmd)
                return true;
        }
        return false;
    }

    @Override
    public void enqueue(PushMessage pushMessage) {
        queue.offer(pushMessage);
    }

    /**
     * Union of all handlers' command ids with duplicates removed, in first-seen order. For
     * example, {10001} and {10001, 20001} give [10001, 20001].
     */
    public List<Integer> getCmdIds() {
        List<Integer> cmdIds = new ArrayList<>();
        for (PushHandler ph : handlers) {
            int[] ids = ph.getCmdIds();
            for (int id : ids) {
                if (!cmdIds.contains(id))
                    cmdIds.add(id);
            }
        }
        return cmdIds;
    }

    public void startReceiver() {
        // Only the first call starts a thread; later calls do nothing once receiverThread is set.
        if (receiverThread == null) {
            receiverThread = new Thread(dispatchRunnable, "PUSH-RECEIVER");
            receiverThread.start();
        }
    }

    private final Runnable dispatchRunnable = new Runnable() {
        private void dispatch(PushMessage pushMessage) {
            Log.d("received-push",  "cmd:" + pushMessage.cmdId);
            for (PushHandler ph : handlers) {
                if (!containsCmd(ph.getCmdIds(), pushMessage.cmdId)) continue;
                // A false return, for example after a parse failure, lets the next matching
                // handler try. If none accepts the message, it is dropped.
                if (ph.handle(pushMessage)) break;
            }
        }

        @Override
        public void run() {
            while (true) {
                try {
                    PushMessage pushMessage = queue.take();
                    if (pushMessage != null) {
                        // Each message gets a new main-looper Handler. Order is kept because this
                        // single thread posts messages one at a time.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            dispatch(pushMessage);
                        });
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    };

}
