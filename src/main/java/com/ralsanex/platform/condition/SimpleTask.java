package com.ralsanex.platform.condition;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A background step followed by a step on the main thread (PicSelectorFragment hands the scanned
 * pictures to its adapters in onPostExecute).
 */
public abstract class SimpleTask {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void doInBackground();

    public abstract void onPostExecute();

    public void execute() {
        EXECUTOR.execute(() -> {
            doInBackground();
            MAIN.post(this::onPostExecute);
        });
    }
}
