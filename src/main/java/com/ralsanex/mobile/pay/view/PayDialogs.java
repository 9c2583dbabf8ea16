/*
 * Builds the pay screens' message dialogs by wrapping AlertDialog.Builder. Each setter passes its
 * value on and returns the wrapper so calls can chain, and create returns the AlertDialog without
 * showing it.
 */
package com.ralsanex.mobile.pay.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The pay screens' message dialogs.
 */
public class PayDialogs {

    /**
     * Offers only a message and a positive button, e.g. new
     * PayDialogBuilder(activity).setMessage(res).setPositiveButton(ok, listener).create().show().
     */
    public static class PayDialogBuilder {
        private final AlertDialog.Builder builder;

        public PayDialogBuilder(Activity activity) {
            builder = new AlertDialog.Builder(activity);
        }

        public PayDialogBuilder setMessage(int messageRes) {
            builder.setMessage(messageRes);
            return this;
        }

        public PayDialogBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textRes, listener);
            return this;
        }

        public AlertDialog create() {
            return builder.create();
        }
    }
}
