package com.ralsanex.platform.base;

import java.lang.ref.WeakReference;

/**
 * Holds the attached view weakly: after detachView, or once the screen is gone, getMvpView
 * returns null, so callbacks that arrive late must check it.
 */
public abstract class BasePresenter<V extends BaseView> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getMvpView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getMvpView() != null;
    }
}
