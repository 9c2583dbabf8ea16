package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

/** The retry of CarFragment's error page: loads the sales offices and pickup hours again. */
class LoadErrorClickListener implements View.OnClickListener {

    private final CarFragment fragment;

    LoadErrorClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadAddressList();
    }
}
