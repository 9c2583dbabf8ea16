package com.ralsanex.platform.network.rx;

import f.a.g_2;
import f.a.j_2;
import f.a.k_2;
import f.a.m;
import f.a.x.a;

/**
 * Lazy singleton; getInstance is synchronized so only one instance is made across threads.
 */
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

  /**
   * Subscription runs on the io scheduler and results are delivered on the main scheduler.
   */
  private j_2 applySchedulers(g_2 observable) {
    return observable.J(ioScheduler()).t(mainScheduler());
  }


  /**
   * The same transformer can be applied to any stream type T.
   */
  public <T> k_2<T, T> transformer() {
    return upstream -> applySchedulers(upstream);
  }


  public m ioScheduler() {
    return a.b();
  }

  public m mainScheduler() {
    return f.a.o.c.a.a();
  }
}
