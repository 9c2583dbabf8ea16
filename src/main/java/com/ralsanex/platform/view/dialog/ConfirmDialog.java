/*
 * Builds, shows and returns an AlertDialog with the message and the platform's OK and Cancel
 * buttons. OK calls callback.onConfirm and Cancel calls onCancel. With a null callback the buttons
 * just close the dialog.
 */
package com.ralsanex.platform.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the user to confirm a message; the callback hears which button was pressed.
 */
public class ConfirmDialog {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Closing with back or an outside touch calls neither method, since only the two button
     * listeners reach the callback.
     */
    public static AlertDialog show(Context context, String message, final Callback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
