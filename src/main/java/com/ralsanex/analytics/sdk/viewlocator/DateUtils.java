/*
 * Formats a date as "yyyy-MM-dd HH:mm:ss.SSS" in the given locale, with a new SimpleDateFormat on
 * each call, since shared instances are not thread-safe.
 */
package com.ralsanex.analytics.sdk.viewlocator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DateUtils {

    private DateUtils() {
    }

    static String formatWithLocale(Date date, Locale locale) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale).format(date);
    }
}
