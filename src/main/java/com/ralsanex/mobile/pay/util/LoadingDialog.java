/*
 * Shows and hides one modal progress dialog for an activity. The dialog and its text view are
 * built in code on the first show and then reused, so a later show only changes the message.
 */
package com.ralsanex.mobile.pay.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinner and a message, shown while the pay server is asked.
 */
public class LoadingDialog {
    private final Activity activity;
    private Dialog dialog;
    private TextView messageText;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(int messageRes) {
        // Nothing is shown or built while the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER_VERTICAL);
            // 16 dp in pixels: at density 2.0 this gives 32 px, used around the content and
            // between the spinner and the text.
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(activity));
            messageText = new TextView(activity);
            messageText.setPadding(padding, 0, 0, 0);
            content.addView(messageText);
            dialog = new Dialog(activity);
            // With cancelable off, the back key cannot close it; only dismiss does.
            dialog.setCancelable(false);
            dialog.setContentView(content);
        }
        messageText.setText(messageRes);
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before the first show or while the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
