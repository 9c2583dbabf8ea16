/* Plain stand-in for Huawei AppGallery Connect config (com.huawei.agconnect.config), not served: the app ships no
   agconnect-services.json here, so every value is absent. */
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }

    public String getString(String path, String def) {
        return def;
    }
}
