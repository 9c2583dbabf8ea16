package com.ralsanex.platform.authen.ui;

public class TagSearchHelper {

    private f.a.p.a cache;
    String keyword, title;
    Callback callback;

    public TagSearchHelper(Callback callback, String keyword) {
        this.callback = callback;
        this.title = null;
        this.keyword = keyword;
        cache = new f.a.p.a();
    }

    public interface Callback {
    }
}
