/*
 * Holds the three login-state codes, set once to 1, 2 and 3 when the class first loads.
 */
package com.bellabex.openchat.api.constant;

public class LoginStatus {
    public static int LOGIN_STATUS_ONLINE;

    public static int LOGIN_STATUS_OFFLINE;

    public static int LOGIN_STATUS_ING;

    static {
        LOGIN_STATUS_ONLINE = 1;
        LOGIN_STATUS_OFFLINE = 2;
        LOGIN_STATUS_ING = 3;
    }
}
