package com.common.imsdk;

/**
 * The messaging SDK's client values: the session token its requests carry and the SDK version they
 * name.
 */
public class ClientInfo {

    public static final String SDK_VERSION = "1.0.0";

    public static volatile String mauthToken = "";

    public static String getSdkInfo() {
        return "imsdk/" + SDK_VERSION + (ImInit.isTestEnv ? " test" : "");
    }
}
