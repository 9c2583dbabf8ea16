/*
 * Shows a confirmation dialog for a phone number. On confirm it opens the dialer with that number
 * filled in, rather than placing the call itself.
 */
package com.ralsanex.platform.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

public class PhoneDialog {

    public static void callPhone(Context context, String phone) {

        // A blank or null number falls back to the fixed default number.
        if (StringUtils2.isBlank(phone)) {
            phone = "400-000-0000";
        }

        // A "tel:" prefix is stripped so the message shows the bare number and the prefix is not
        // doubled in the URI.
        if (phone.startsWith("tel:")) {
            phone = phone.substring(phone.indexOf(":") + 1);
        }

        final String dialNumber = phone;
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setMessage(context.getString(R.string.app_call_number, phone))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsAgent.trackDialogClick(dialog, which);
                        // Each comma is doubled, so "123,45" is dialed as "123,,45".
                        String tmp = dialNumber.replace(",", ",,");

                        final Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tmp));
                        context.startActivity(callIntent);

                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only records the click and closes the dialog; nothing is dialed.
                        AnalyticsAgent.trackDialogClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .create().
                show();
    }
}
