package com.ralsanex.platform.util;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The festival periods some screens dress for (the login dialog's red button and picture code).
 */
public class TimeUtils {

    public enum TimeEnum {
        NORMAL, SPRING_FESTIVAL, LANTERN_FESTIVAL
    }

    /**
     * By today's lunar date: days 1 to 14 of the first lunar month are the Spring Festival, the
     * 15th the Lantern Festival, any other day NORMAL (also below Android 7, which lacks the
     * lunar calendar).
     */
    public static TimeEnum getCurrentPeriod() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return TimeEnum.NORMAL;
        }
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
        if (lunar.get(android.icu.util.ChineseCalendar.MONTH) != 0
                || lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) != 0) {
            return TimeEnum.NORMAL;
        }
        int day = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        return day < 15 ? TimeEnum.SPRING_FESTIVAL : day == 15 ? TimeEnum.LANTERN_FESTIVAL : TimeEnum.NORMAL;
    }

    /**
     * A server time stamp (Unix seconds, or milliseconds when it is that large) in the pattern.
     */
    public static String parseTimestamp(long timestamp, String pattern, Locale locale) {
        long millis = timestamp < 100000000000L ? timestamp * 1000 : timestamp;
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }
}
