package com.ralsanex.platform.dialog;

import android.content.Context;

/**
 * The older screens' call dialog: they hand it the number to dial and the label to show (the number
 * with " 转 " for an extension). It is the app's {@link PhoneDialog} with both of its buttons live.
 */
public class AlertDialogPhone extends PhoneDialog {

	public AlertDialogPhone(Context context, String phone, String label) {
		super(context, label, phone);
		callPhone();
		disDialog();
	}
}
