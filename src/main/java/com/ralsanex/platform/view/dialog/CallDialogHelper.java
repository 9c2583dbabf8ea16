package com.ralsanex.platform.view.dialog;

import android.content.Context;

import com.ralsanex.platform.dialog.PhoneDialog;

/**
 * Opens the app's phone dialog for a number: cancel closes it, confirm places the call.
 */
public class CallDialogHelper {

    public static PhoneDialog showCallDialog(Context context, String phone) {
        PhoneDialog dialog = new PhoneDialog(context, phone);
        dialog.disDialog();
        dialog.callPhone();
        dialog.show();
        return dialog;
    }

    /** Told when the user cancels the call dialog; the tag is the number it offered. */
    public interface DialogCallback {
        void onCancelCall(String tag);
    }

    /** As showCallDialog; cancelling also tells the callback. */
    public static PhoneDialog showCallDialogWithCallback(Context context, final String phone, final DialogCallback callback) {
        final PhoneDialog dialog = showCallDialog(context, phone);
        dialog.getImCancel().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancelCall(phone);
                }
            }
        });
        return dialog;
    }
}
