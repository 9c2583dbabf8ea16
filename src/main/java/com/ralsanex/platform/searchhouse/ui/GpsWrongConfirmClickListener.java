/*
 * Dismisses the activity's locating-failed dialog and then calls startLocating, so a new location
 * attempt begins from the same screen.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

/** OK on SearchHourseMapActivity's "locating failed" dialog: locating again. */
class GpsWrongConfirmClickListener implements View.OnClickListener {

    private final SearchHourseMapActivity activity;

    GpsWrongConfirmClickListener(SearchHourseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gpsWrongDialog.dismiss();
        activity.startLocating();
    }
}
