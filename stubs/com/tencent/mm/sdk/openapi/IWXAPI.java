/* Plain stand-in for the old WeChat SDK, libammsdk (com.tencent.mm.sdk), not served (the served opensdk has another API): the WeChat handle. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    void unregisterApp();

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    int getWXAppSupportAPI();

    boolean openWXApp();

    boolean sendReq(BaseReq req);
}
