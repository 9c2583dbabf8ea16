/*
 * A dialog that shows a phone number and can place a call to it. The constructors build the layout
 * and set the number text at once. The buttons do nothing until callers run disDialog and
 * callPhone. A number may arrive with or without a "tel:" prefix: display strips it, and the call
 * adds it.
 */
package com.ralsanex.platform.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralsanex.platform.R;

public class PhoneDialog extends Dialog {

	private TextView imCancel;
	private TextView imConfirm;
	private Context mContext;

	private String mPhoneNo;
	private String mMsg;
	private TextView tvPhoneNum;

	public PhoneDialog(Context context, String mPhoneNo) {
		// Passes the number as both message and number.
		this(context, mPhoneNo, mPhoneNo);
	}

	public PhoneDialog(Context context, String mMsg, String mPhoneNo) {
		super(context, R.style.dialog);
		this.mContext = context;
		this.mPhoneNo = mPhoneNo;
		this.mMsg = mMsg;
		init();
	}

	private void init() {
		this.setContentView(R.layout.dialog_phone);
		imCancel = (TextView) findViewById(R.id.imCancel);
		imConfirm = (TextView) findViewById(R.id.imConfirm);
		tvPhoneNum = (TextView) findViewById(R.id.phone_number);

		// For "tel:12345" the text after the first colon, "12345", is shown. Any other value is
		// passed to setText unchanged.
		if (mPhoneNo != null && mPhoneNo.startsWith("tel:")) {
			String mNum = mPhoneNo.substring(mPhoneNo.indexOf(":") + 1);
			tvPhoneNum.setText(mNum);
		} else {
			tvPhoneNum.setText(mPhoneNo);
		}
	}

	private void setProperty() {
		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		Display d = this.getWindow().getWindowManager().getDefaultDisplay();
		p.height = (int) (d.getHeight() * 1);
		p.width = (int) (d.getWidth() * 1);
		window.setAttributes(p);
	}

	/**
	 * Lets callers attach their own listeners instead of using disDialog or callPhone.
	 */
	public TextView getImCancel() {
		return imCancel;
	}

	public TextView getImConfirm() {
		return imConfirm;
	}

	public void disDialog() {
		imCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void callPhone() {
		imConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = null;
				if (mPhoneNo != null && mPhoneNo.startsWith("tel:")) {
					// ACTION_CALL places the call directly and needs the CALL_PHONE permission.
					intent = new Intent(Intent.ACTION_CALL, Uri.parse(mPhoneNo));
				} else {
					// Prepends "tel:" so that the URI has the tel scheme.
					intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
							+ mPhoneNo));
				}
				mContext.startActivity(intent);
				dismiss();
			}
		});
	}
}
