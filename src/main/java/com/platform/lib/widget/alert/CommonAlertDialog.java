/*
 * Subclasses the AndroidX AlertDialog without changing it; only subclasses and same-package code
 * can call the constructor.
 */
package com.platform.lib.widget.alert;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog, made by AlertDialog's builder.
 */
public class CommonAlertDialog extends AlertDialog {

    protected CommonAlertDialog(Context context) {
        super(context);
    }

    /**
     * Adds nothing to AlertDialog.Builder, so its create() returns a plain AlertDialog, not this
     * class.
     */
    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
