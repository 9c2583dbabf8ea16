/*
 * Collects the dialog's parts in fields through chained setters and turns them into a platform
 * android.app.AlertDialog in create; show is create followed by show. Every int overload resolves
 * its resource text through the context at once and reuses the CharSequence form, and later calls
 * overwrite earlier ones. The builder can be reused, since each create builds a new dialog from
 * the current fields.
 */
package com.platform.lib.widget.alert.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * The app's confirm dialog: a title, a message (centred unless a gravity is given) and up to two
 * buttons. A button without a listener just closes the dialog.
 */
public class AlertDialogBuilder {

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    /**
     * Kept across setMessage calls without a gravity, so setMessage(a, Gravity.START) followed by
     * setMessage(b) still shows b at the start.
     */
    private int messageGravity = Gravity.CENTER;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    /**
     * Passed through in create; false keeps the back key from cancelling the dialog.
     */
    private boolean cancelable = true;
    private ListAdapter adapter;
    private DialogInterface.OnClickListener adapterListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * The string is read when this is called, not when the dialog is created.
     */
    public AlertDialogBuilder setTitle(int titleId) {
        return setTitle(context.getText(titleId));
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message, int gravity) {
        this.message = message;
        this.messageGravity = gravity;
        return this;
    }

    public AlertDialogBuilder setMessageWithGravity(CharSequence message, int gravity) {
        return setMessage(message, gravity);
    }

    public AlertDialogBuilder setMessageText(CharSequence message) {
        return setMessage(message);
    }

    public AlertDialogBuilder setMessageId(int messageId) {
        return setMessage(context.getText(messageId));
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(textId), listener);
    }

    /**
     * The null listener is replaced in create by one that only dismisses.
     */
    public AlertDialogBuilder setPositiveButton(CharSequence text) {
        return setPositiveButton(text, null);
    }

    public AlertDialogBuilder setPositiveButton(int textId) {
        return setPositiveButton(textId, null);
    }

    public AlertDialogBuilder setPositiveButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public AlertDialogBuilder setPositiveText(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(textId), listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text) {
        return setNegativeButton(text, null);
    }

    public AlertDialogBuilder setNegativeButton(int textId) {
        return setNegativeButton(textId, null);
    }

    public AlertDialogBuilder setNegativeButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public AlertDialogBuilder setNegativeText(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** A list of choices in place of a message; a tap hands its position to the listener. */
    public AlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        this.adapter = adapter;
        this.adapterListener = listener;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Each part reaches the platform builder only when it was set; untouched fields leave that
        // part out.
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            // The message goes in as a custom TextView rather than setMessage, so gravity, padding
            // and size can be set: at density 3 the padding is 60 px on three sides and 30 px
            // below, with 15 sp text.
            TextView messageView = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics());
            messageView.setPadding(padding, padding, padding, padding / 2);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setGravity(messageGravity);
            messageView.setText(message);
            builder.setView(messageView);
        }
        // Adapter and message are added independently; create does not drop one when the other is
        // set.
        if (adapter != null) {
            builder.setAdapter(adapter, adapterListener);
        }
        // A button is added only when its text is non-null, so setting null text with a listener
        // removes that button.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, orDismiss(positiveListener));
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, orDismiss(negativeListener));
        }
        builder.setCancelable(cancelable);
        return builder.create();
    }

    /**
     * Builds a new dialog each time, so calling show twice opens two dialogs.
     */
    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }

    /**
     * Returns the listener as given, or, for null, one that dismisses the dialog it was clicked
     * in.
     */
    private static DialogInterface.OnClickListener orDismiss(DialogInterface.OnClickListener listener) {
        if (listener != null) {
            return listener;
        }
        return (dialog, which) -> dialog.dismiss();
    }
}
