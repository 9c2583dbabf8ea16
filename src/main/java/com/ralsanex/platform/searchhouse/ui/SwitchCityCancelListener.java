/*
 * Closes SearchHouseFragment's switch-city dialog when its cancel button is tapped, reaching the
 * dialog through the fragment's field.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

/** The switch-city dialog's no: the dialog closes. */
class SwitchCityCancelListener implements View.OnClickListener {

    private final SearchHouseFragment fragment;

    SwitchCityCancelListener(SearchHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null dialog field is skipped, so a tap then does nothing.
        if (fragment.cityDialog != null) {
            fragment.cityDialog.dismiss();
        }
    }
}
