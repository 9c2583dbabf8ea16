package com.ralsanex.platform.searchhouse.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * CarActivity's house box: text other than the chosen house's name drops that house, its sales
 * office and its times, and looks up matching houses; an empty box hides the suggestions. The
 * submit button follows.
 */
class DestTextWatcher implements TextWatcher {

    private final CarActivity activity;

    DestTextWatcher(CarActivity activity) {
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
        if (activity.destPlace != null && keyword.equals(activity.destPlace.getC_name())) {
            return;
        }
        activity.destPlace = null;
        activity.selectedAddr = null;
        activity.timeInfo = null;
        activity.saleOfficeView.setVisibility(View.GONE);
        activity.addrArrowIcon.setVisibility(View.GONE);
        activity.timeView.setText("请选择出发时间");
        if (keyword.isEmpty()) {
            activity.destClearIcon.setVisibility(View.GONE);
            activity.wordsListView.clearData();
            activity.wordsListView.setVisibility(View.GONE);
            activity.scrollView.setVisibility(View.VISIBLE);
        } else {
            activity.destClearIcon.setVisibility(View.VISIBLE);
            activity.wordsListView.updateSearch(keyword, "car_house");
        }
        activity.updateSubmitButton();
    }
}
