/*
 * Checks a typed amount against one of two patterns, chosen by InputMode; null is never valid.
 */
package com.ralsanex.platform.mine.wallet.util;

import java.util.regex.Pattern;

/**
 * 金额输入校验：整数部分不以0开头（单个0除外），最多两位小数
 */
public class AmountValidator {

    public enum InputMode {
        /** 输入中，允许以小数点结尾，如 "12." */
        SUFFIX,
        /** 输入完成，必须是完整金额，如 "12"、"12.5"、"0.05" */
        COMPLETE
    }

    private static final Pattern COMPLETE = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    /**
     * SUFFIX accepts only a whole part followed by a dot: "12." and "0." pass, while "12" and
     * "12.5" do not.
     */
    private static final Pattern SUFFIX = Pattern.compile("^(0|[1-9]\\d*)\\.$");

    public static boolean isValid(String amount, InputMode mode) {
        if (amount == null) {
            return false;
        }
        if (mode == InputMode.SUFFIX) {
            return SUFFIX.matcher(amount).matches();
        }
        return COMPLETE.matcher(amount).matches();
    }
}
