package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

/** The introduction tab's error view: asks for the particulars again. */
class IntroductionErrorClickListener implements View.OnClickListener {

    private final NewHouseIntroductionFragment fragment;

    IntroductionErrorClickListener(NewHouseIntroductionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData(0);
    }
}
