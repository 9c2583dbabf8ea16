/*
 * Dismisses the "cancel subscription?" dialog first and then calls cancelSubscribe, so the dialog
 * is already closed when the cancel request starts.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.DialogInterface;

/** The "cancel subscription?" dialog's confirm button: removes the subscription. */
class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final NewHouseDetailInfoActivity activity;

    ConfirmClickListener(NewHouseDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.cancelSubscribe();
    }
}
