package com.bellabex.openchat.util;

/**
 * Number checks of the openchat SDK.
 */
public class MathUtil {

    /**
     * True when the text is made of digits only (a sticker named "12" cannot be a resource name
     * as it is), false for null, empty or any other character.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
