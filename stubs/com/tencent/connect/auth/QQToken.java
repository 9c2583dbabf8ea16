/* Plain stand-in for the old QQ open SDK (com.tencent.tauth / com.tencent.connect), not served: the app's QQ token. */
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
