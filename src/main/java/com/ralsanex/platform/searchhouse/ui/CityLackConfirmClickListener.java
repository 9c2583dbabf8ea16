package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

/** OK on SearchHourseMapActivity's "not your city" dialog: back to the home page to switch the city. */
class CityLackConfirmClickListener implements View.OnClickListener {

    private final SearchHourseMapActivity activity;

    CityLackConfirmClickListener(SearchHourseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cityLackDialog.dismiss();
        activity.finish();
    }
}
