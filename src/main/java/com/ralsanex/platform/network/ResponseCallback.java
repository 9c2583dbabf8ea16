package com.ralsanex.platform.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An RxJava observer of an API answer whose steps the screen gives by name: start on subscribe,
 * success with each answer, error on a failure, complete at the end.
 */
public abstract class ResponseCallback implements Observer<Object> {

    public abstract void start(Disposable d);

    public abstract void success(Object data);

    public abstract void error(Throwable e);

    public abstract void complete();

    @Override
    public void onSubscribe(Disposable d) {
        start(d);
    }

    @Override
    public void onNext(Object data) {
        success(data);
    }

    @Override
    public void onError(Throwable e) {
        error(e);
    }

    @Override
    public void onComplete() {
        complete();
    }
}
