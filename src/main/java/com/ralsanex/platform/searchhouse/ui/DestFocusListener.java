package com.ralsanex.platform.searchhouse.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * CarActivity's house box getting the focus with a word in it and no house chosen: the matching
 * houses are looked up again.
 */
class DestFocusListener implements View.OnFocusChangeListener {

    private final CarActivity activity;

    DestFocusListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String keyword = activity.destEdit.getText().toString().trim();
        if (hasFocus && activity.destPlace == null && !TextUtils.isEmpty(keyword)) {
            activity.wordsListView.updateSearch(keyword, "car_house");
        }
    }
}
