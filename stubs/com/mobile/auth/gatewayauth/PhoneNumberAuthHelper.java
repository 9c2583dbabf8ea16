/* Plain stand-in for the carrier one-tap login SDK (com.mobile.auth.gatewayauth, Aliyun number auth), not served: this host has no carrier network, so the environment check fails, a token request answers
   "failed" (code 600008) and no login page opens; the app then uses its normal login. */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhoneNumberAuthHelper {

    public static final String CODE_ERROR_NO_MOBILE_NETWORK_FAIL = "600008";

    private static PhoneNumberAuthHelper sInstance;

    private TokenResultListener mListener;
    private String mSdkInfo;
    private AuthUIConfig mUIConfig;
    private final PnsReporter mReporter = new PnsReporter();
    private final Map<String, AuthRegisterViewConfig> mViewConfigs = new LinkedHashMap<>();
    private final List<AuthRegisterXmlConfig> mXmlConfigs = new ArrayList<>();

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public void setAuthSDKInfo(String info) {
        mSdkInfo = info;
    }

    public PnsReporter getReporter() {
        return mReporter;
    }

    /**
     * Always false in this stub. The SDK checks the SIM and mobile data state.
     */
    public boolean checkEnvAvailable() {
        return false;
    }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void getVerifyToken(int timeout) {
        fail();
    }

    /**
     * Every token and environment request ends here. No carrier is contacted, nothing happens
     * without a listener, and otherwise onTokenFailed is posted to the main thread with code
     * 600008.
     */
    private void fail() {
        final TokenResultListener listener = mListener;
        if (listener == null) {
            return;
        }
        final TokenRet ret = new TokenRet();
        ret.setCode(CODE_ERROR_NO_MOBILE_NETWORK_FAIL);
        ret.setMsg("无SIM卡或移动数据网络未开启");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(ret.toJsonString());
            }
        });
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mUIConfig = config;
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        mViewConfigs.put(name, config);
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        mXmlConfigs.add(config);
    }

    public void removeAuthRegisterViewConfig() {
        mViewConfigs.clear();
    }

    public void removeAuthRegisterXmlConfig() {
        mXmlConfigs.clear();
    }
}
