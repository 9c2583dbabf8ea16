package com.ralsanex.platform.authen.ui;

public class TagSearchHelper {

    private io.reactivex.disposables.CompositeDisposable cache;
    String keyword, title;
    Callback callback;

    public TagSearchHelper(Callback callback, String keyword) {
        this.callback = callback;
        this.title = null;
        this.keyword = keyword;
        cache = new io.reactivex.disposables.CompositeDisposable();
    }

    public interface Callback {
    }
}
