/* Plain stand-in for the carrier one-tap login SDK (com.mobile.auth.gatewayauth, Aliyun number auth), not served: the answer of a token request (JSON text, see TokenRet). */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
