package com.ralsanex.platform.searchhouse.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * CarFragment's start-point box: a typed word drops the chosen start point and asks for matching
 * addresses; an empty box means the current location (no suggestions, no clear button). The
 * submit button follows.
 */
class CarTextWatcher implements TextWatcher {

    private final CarFragment fragment;

    CarTextWatcher(CarFragment fragment) {
        this.fragment = fragment;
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
        fragment.selectedKeyword = null;
        if (keyword.isEmpty()) {
            fragment.clearButton.setVisibility(View.GONE);
            fragment.wordsList.clearData();
            fragment.wordsList.setVisibility(View.GONE);
        } else {
            fragment.clearButton.setVisibility(View.VISIBLE);
            fragment.searchAddress(keyword);
        }
        fragment.updateSubmitState();
    }
}
