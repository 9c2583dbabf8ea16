package com.ralsanex.platform.dialog;

import android.content.Context;
import android.widget.TextView;

import com.ralsanex.platform.R;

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

	/** The look-house screens' form: the number is also the label. */
	public AlertDialogPhone(Context context, String phone) {
		this(context, phone, phone);
	}

	/** Shows the given number as the one the dialog calls. */
	public void setMessage(String message) {
		((TextView) findViewById(R.id.phone_number)).setText("呼叫电话：" + message);
	}
}
