package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

/** The comment tab's error view: asks for the comments and the review again. */
class ErrorRetryListener implements View.OnClickListener {

    private final NewHouseCommentFragment fragment;

    ErrorRetryListener(NewHouseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadLayout.showContentAndShow(fragment.containerView);
        fragment.loadComments(0);
        fragment.loadDetail(0);
    }
}
