/*
 * Sets up the back button and the title of a pay screen's title bar. Each call looks its view up
 * by id on the given activity and does nothing when the layout lacks that view.
 */
package com.ralsanex.mobile.pay.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.mobile.pay.R;

/**
 * 支付页面顶部标题栏（layout/pay_title_bar）：返回键与标题
 */
public class TitleBarHelper {

    public static void setupBackButton(final Activity activity, boolean show) {
        // The default action of a shown back button: close the activity.
        setupBackButton(activity, show, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public static void setupBackButton(Activity activity, boolean show, View.OnClickListener listener) {
        View back = activity.findViewById(R.id.pay_title_back);
        if (back == null) {
            return;
        }
        // INVISIBLE keeps the button's space in the layout. The listener is also cleared, so a
        // hidden button ignores clicks.
        back.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        back.setOnClickListener(show ? listener : null);
    }

    public static void setTitle(Activity activity, int titleRes) {
        // Resolves the string resource, then goes through the String overload.
        setTitle(activity, activity.getString(titleRes));
    }

    public static void setTitle(Activity activity, String title) {
        TextView titleText = activity.findViewById(R.id.pay_title_text);
        if (titleText != null) {
            titleText.setText(title);
        }
    }
}
