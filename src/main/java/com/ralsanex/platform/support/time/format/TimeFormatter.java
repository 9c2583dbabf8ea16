package com.ralsanex.platform.support.time.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a server time stamp (seconds since 1970) as a day, in the device's time zone, e.g. 1700020800 -> "2023-11-15".
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
