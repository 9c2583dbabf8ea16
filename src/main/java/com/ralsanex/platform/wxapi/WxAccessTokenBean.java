/*
 * Holds the access_token and openid of the WeChat token answer, exposed through getters only.
 */
package com.ralsanex.platform.wxapi;

import java.io.Serializable;

/**
 * 微信授权换取的 access_token
 */
public class WxAccessTokenBean implements Serializable {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
