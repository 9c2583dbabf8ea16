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
}
