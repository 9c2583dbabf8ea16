package com.ralsanex.szb;

/**
 * The live/RTC SDK's settings: the client key and channel token its requests carry, the call role,
 * and the addresses of its service (on the app's server, or its test server).
 */
public class SdkConfig {

    public static final String SDK_VERSION = "1.0.0";

    public static volatile String clientKey = "";
    public static volatile String channel = "";
    public static volatile int userType = 3;
    public static volatile boolean useTestServer;
    public static volatile String appName = "";
    public static volatile String appVersion = "";

    public static String getUserAgent() {
        return "szbsdk/" + SDK_VERSION + " " + appName + "/" + appVersion;
    }

    public static class Urls {
        public static String ertcUserSigUrl = base() + "rtc/usersig";
        public static String vrCallUrl = base() + "rtc/vrcall/send";
        public static String hangUpUrl = base() + "rtc/vrcall/hangup";
        public static String roomEventUrl = base() + "rtc/room/event";
        public static String callEventUrl = base() + "rtc/call/event";

        static String base() {
            String server = System.getProperty("app.server",
                    useTestServer ? "http://test.szb.invalid/" : "http://szb.invalid/");
            return server.endsWith("/") ? server : server + "/";
        }
    }
}
