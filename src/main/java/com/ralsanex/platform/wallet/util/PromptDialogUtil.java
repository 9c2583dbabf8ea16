/*
 * Shows a short-lived prompt dialog with an icon chosen by style and one line of text, then closes
 * it on its own after two seconds. Both entry points go through createDialog, which builds and
 * shows the dialog. showPrompt then fills in the text, schedules the dismissal and attaches the
 * caller's dismiss listener.
 */
package com.ralsanex.platform.wallet.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.ViewUtil;

public class PromptDialogUtil {

    public static void showPromptRes(Context context, PromptDialogStyle style, int resId, DialogInterface.OnDismissListener onDismissListener) {
        // The resource id is resolved to a string here, so both overloads share one display path.
        showPrompt(context, style, context.getString(resId), onDismissListener);
    }

    public static void showPrompt(Context context, PromptDialogStyle style, String text, DialogInterface.OnDismissListener onDismissListener) {
        final Dialog dialog = createDialog(context, style);
        ((TextView) dialog.findViewById(R.id.tv_alert)).setText(text);
        ViewUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000L);
        // The listener is attached after the dismissal is scheduled, but it still fires because
        // the dismissal runs two seconds later.
        dialog.setOnDismissListener(onDismissListener);
    }

    private static Dialog createDialog(Context context, PromptDialogStyle style) {
        Dialog dialog = new Dialog(context, R.style.AlertViewDialog);
        // Neither the back key nor an outside touch can close the prompt, so only the scheduled
        // dismiss ends it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The lookups of iv_alert here and tv_alert in showPrompt depend on this layout being set
        // first.
        dialog.setContentView(R.layout.dialog_prompt);
        ((ImageView) dialog.findViewById(R.id.iv_alert)).setImageResource(style.iconResId);
        return dialog;
    }

    public enum PromptDialogStyle {
        ALERT(R.drawable.ic_pay_alert),
        COMMON_SUCCESS(R.drawable.ic_pay_suc),
        DEPOSIT_SUCCESS(R.drawable.ic_desposit_suc);

        private PromptDialogStyle(int iconResId) {
            this.iconResId = iconResId;
        }

        private int iconResId;
    }

}
