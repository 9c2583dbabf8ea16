package com.ralsanex.platform.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.ralsanex.platform.R;

/**
 * The invite panel of the prize page's invite task (mine.ui.RecivePrizeActivity): prepare() gets
 * the panel ready (its text is the app's own, so at once) and show() offers to send the invitation
 * through the system's share chooser.
 */
public class SharePanel {

    public interface SharePanelListener {
        /** The panel is ready to show. */
        void onPrepared(int form);
    }

    private final Context context;
    private String inviteText;

    public SharePanel(Context context) {
        this.context = context;
    }

    public void prepare(SharePanelListener listener) {
        inviteText = context.getString(R.string.share_panel_invite, context.getString(R.string.app_name));
        if (listener != null) {
            listener.onPrepared(0);
        }
    }

    /** Shows the panel over the activity; cancelable: whether back or a touch outside closes it. */
    public void show(final Activity activity, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.share_panel_title)
                .setMessage(inviteText)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.share_panel_send, (dialog, which) -> {
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, inviteText);
                    activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_panel_title)));
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
