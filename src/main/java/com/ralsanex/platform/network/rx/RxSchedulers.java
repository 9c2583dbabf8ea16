/*
 * Lazily created singleton whose transformer subscribes on the io scheduler and delivers results
 * on the Android main thread; getInstance is synchronized, so concurrent first calls yield one
 * instance.
 */
package com.ralsanex.platform.network.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

  private static RxSchedulers instance;

  private RxSchedulers() {
  }

  public static synchronized RxSchedulers getInstance() {
    if (instance == null) {
      instance = new RxSchedulers();
    }

    return instance;
  }

  private ObservableSource applySchedulers(Observable observable) {
    // Compose this last so that observeOn moves every later callback to the main thread.
    return observable.subscribeOn(ioScheduler()).observeOn(mainScheduler());
  }


  public <T> ObservableTransformer<T, T> transformer() {
    return upstream -> applySchedulers(upstream);
  }


  public Scheduler ioScheduler() {
    return Schedulers.io();
  }

  public Scheduler mainScheduler() {
    return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
  }
}
