/* Plain stand-in for the carrier one-tap login SDK (com.mobile.auth.gatewayauth, Aliyun number auth), not served: the SDK's logger switch. */
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
