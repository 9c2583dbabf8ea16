/*
 * Adapts RxJava's Observer callbacks to abstract success and error hooks plus optional start and
 * complete hooks, with complete() running after both normal completion and an error.
 */
package com.ralsanex.platform.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 返回结果基类
 * @param <T>
 */

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        start(d);
    }

    public void start(Disposable d) {
    }

    public void complete() {
    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    @Override
    public void onError(Throwable e) {
        error(e);
        // Called after error() so cleanup placed in complete() runs on either terminal path.
        complete();
    }

    @Override
    public void onComplete() {
        complete();
    }

    public abstract void success(T result);
    public abstract void error(Throwable e);
}
