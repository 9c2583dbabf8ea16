/* Plain stand-in for Huawei HMS (com.huawei.hms.aaid), not served: no HMS runs here, so there is no token. */
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return null;
    }

    public String getId() {
        return null;
    }

    public void deleteToken(String appId, String scope) {
    }
}
