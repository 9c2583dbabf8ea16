/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the host app's name and version as the SDK reports them. */
package com.sina.sinavideo.sdk.utils;

public class VDApplication {

    private static final VDApplication INSTANCE = new VDApplication();

    private String mAppName = "";
    private String mAppVersion = "";

    public static VDApplication getInstance() {
        return INSTANCE;
    }

    public String getAPPName() {
        return mAppName;
    }

    public String getAPPVersion() {
        return mAppVersion;
    }
}
