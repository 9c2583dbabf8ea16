package com.ralsanex.platform.searchhouse.task;

import android.os.Handler;
import android.os.Looper;

/**
 * The comment editor's send step: runInBackground (encoding the pictures) runs on a thread of
 * its own, then onFinished (the post) on the main thread.
 */
public abstract class CommentSubmitTask {

    public abstract void runInBackground();

    public abstract void onFinished();

    public void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                runInBackground();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onFinished();
                    }
                });
            }
        }, "comment-submit").start();
    }
}
