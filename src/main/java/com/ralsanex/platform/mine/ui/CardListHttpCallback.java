package com.ralsanex.platform.mine.ui;

import com.ralsanex.platform.http.HttpResponseCallback;

/**
 * The answer to CardListFragment's first and next-page requests: the page is added to the cards
 * held; a failed request is the list's error message (256).
 */
class CardListHttpCallback extends HttpResponseCallback {
    private final CardListFragment fragment;

    CardListHttpCallback(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object content) {
        fragment.parseCards(String.valueOf(content), false);
    }

    @Override
    public boolean onFailure(String code, String msg) {
        fragment.handler.sendMessage(fragment.handler.obtainMessage(256));
        return false;
    }
}
