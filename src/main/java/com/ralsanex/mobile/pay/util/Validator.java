package com.ralsanex.mobile.pay.util;

import java.util.Collection;

/**
 * Checks of values the pay screens read from the pay server's answers.
 */
public class Validator {

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean notNull(Object object) {
        return object != null;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * True when the text has a character other than white space.
     */
    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean hasItems(Collection<?> items) {
        return items != null && !items.isEmpty();
    }
}
