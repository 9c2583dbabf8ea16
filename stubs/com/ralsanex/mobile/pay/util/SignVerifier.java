/* Plain stand-in for the billing service's signature check of a UnionPay callback (the pay server's signing key
   cannot be had here): no callback verifies, so a payment never counts as paid. */
package com.ralsanex.mobile.pay.util;

import java.util.Map;

public class SignVerifier {
    public static final int VERIFY_OK = 0;
    public static final int VERIFY_FAILED = 1;

    public static int verify(Map<String, String> params) {
        return VERIFY_FAILED;
    }
}
