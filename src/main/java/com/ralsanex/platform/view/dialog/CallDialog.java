package com.ralsanex.platform.view.dialog;

import android.content.Context;

import com.ralsanex.platform.dialog.PhoneDialog;

/**
 * The phone dialog under the name the older screens use (new CallDialog(context, phone), then
 * initViews(), initListeners(), show()): dialog.PhoneDialog, whose views are made when it is built;
 * initListeners wires its two buttons (cancel closes it, confirm places the call).
 */
public class CallDialog extends PhoneDialog {

    public CallDialog(Context context, String phone) {
        super(context, phone);
    }

    public void initViews() {
    }

    public void initListeners() {
        disDialog();
        callPhone();
    }
}
