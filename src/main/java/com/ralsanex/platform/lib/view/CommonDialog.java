/*
 * Builds an AlertDialog from settings stored in the Builder. The Builder only records values.
 * create makes a new dialog each time and applies those values, resolving button texts from string
 * resource ids through the Builder's context.
 */
package com.ralsanex.platform.lib.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's plain question dialog: a message and up to two buttons, built with its Builder.
 */
public class CommonDialog extends AlertDialog {

    protected CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        /**
         * A string resource id; 0, the default, leaves this button off the dialog.
         */
        private int positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private int negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positiveText = textId;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            this.negativeText = textId;
            this.negativeListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setMessage(message);
            // Resource ids are never 0, so 0 marks a button that was never set. Calling a setter
            // twice keeps only the last text and listener.
            if (positiveText != 0) {
                dialog.setButton(BUTTON_POSITIVE, context.getString(positiveText), positiveListener);
            }
            if (negativeText != 0) {
                dialog.setButton(BUTTON_NEGATIVE, context.getString(negativeText), negativeListener);
            }
            return dialog;
        }
    }
}
