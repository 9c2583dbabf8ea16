package com.ralsanex.platform.searchhouse.details.analytics;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text of the house detail pages: a field's text, or the given fallback when the field is empty.
 */
public class HouseTextUtils {

    public static void setText(TextView view, String text, String fallback) {
        if (view == null) {
            return;
        }
        view.setText(TextUtils.isEmpty(text) ? fallback : text);
    }
}
