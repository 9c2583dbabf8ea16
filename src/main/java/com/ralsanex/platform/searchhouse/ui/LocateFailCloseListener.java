/*
 * Closes SearchHouseFragment's locateDialog on tap, reading the field at click time instead of
 * holding the dialog itself.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

/** The locate-failed dialog's button: the dialog closes. */
class LocateFailCloseListener implements View.OnClickListener {

    private final SearchHouseFragment fragment;

    LocateFailCloseListener(SearchHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skips the call when no dialog has been created.
        if (fragment.locateDialog != null) {
            fragment.locateDialog.dismiss();
        }
    }
}
