/*
 * One shared instance hands out the io and main-thread schedulers, plus a transformer that
 * combines them and is applied with compose after each request is built.
 */
package com.ralsanex.platform.network.scheduler;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Threads of the app's requests: work on the io scheduler, results on the main thread.
 */
public class SchedulerProvider {

    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    private SchedulerProvider() {
    }

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    public Scheduler io() {
        return Schedulers.io();
    }

    /**
     * Returns the same Schedulers.io() as io().
     */
    public Scheduler ioScheduler() {
        return Schedulers.io();
    }

    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn moves the subscription and the network work to the io pool, and observeOn
        // delivers onNext and onError on the main thread, so subscribers may touch views.
        return upstream -> upstream.subscribeOn(io()).observeOn(mainThread());
    }
}
