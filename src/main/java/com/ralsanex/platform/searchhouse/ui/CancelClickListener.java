/*
 * Dismisses the "cancel subscription?" dialog and calls nothing on the activity, so the
 * subscription stays exactly as it was.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.DialogInterface;

/** The "cancel subscription?" dialog's cancel button: keeps the subscription. */
class CancelClickListener implements DialogInterface.OnClickListener {

    private final NewHouseDetailInfoActivity activity;

    CancelClickListener(NewHouseDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
