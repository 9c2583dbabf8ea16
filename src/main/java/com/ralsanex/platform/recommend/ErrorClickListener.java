package com.ralsanex.platform.recommend;

import android.view.View;

/**
 * The recommend page's error view: a tap loads the page again, as on its first load.
 */
class ErrorClickListener implements View.OnClickListener {

    private final RecommendFragment fragment;

    ErrorClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData(fragment.typeNone);
    }
}
