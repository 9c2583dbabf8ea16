package com.ralsanex.platform.searchhouse.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * CarActivity's start box: text other than the chosen start place's name drops that choice and
 * asks for matching places; an empty box means the current location (no suggestions, no clear
 * button). The submit button follows.
 */
class StartTextWatcher implements TextWatcher {

    private final CarActivity activity;

    StartTextWatcher(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        if (keyword.isEmpty()) {
            activity.startPlace = null;
            activity.startClearIcon.setVisibility(View.GONE);
            activity.wordsListView.clearData();
            activity.wordsListView.setVisibility(View.GONE);
            activity.scrollView.setVisibility(View.VISIBLE);
        } else {
            activity.startClearIcon.setVisibility(View.VISIBLE);
            if (activity.startPlace == null || !keyword.equals(activity.startPlace.displayname)) {
                activity.startPlace = null;
                activity.requestAddressSuggest(keyword);
            }
        }
        activity.updateSubmitButton();
    }
}
