package com.ralsanex.platform.network;

import f.a.l;
import f.a.p.b_2;

/**
 * 返回结果基类
 * @param <T>
 */

public abstract class BaseObserver<T> implements l<T> {

    @Override
    public void onSubscribe(b_2 d) {
        start(d);
    }

    public void start(b_2 d) {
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
        complete();
    }

    @Override
    public void onComplete() {
        complete();
    }

    public abstract void success(T result);
    public abstract void error(Throwable e);
}
