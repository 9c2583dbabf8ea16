/* Plain stand-in for Huawei HMS push (com.huawei.hms.push), not served: a pushed message. */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
