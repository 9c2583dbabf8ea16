/* Plain stand-in for the carrier one-tap login SDK (com.mobile.auth.gatewayauth, Aliyun number auth), not served: the login
   page's look, kept as name -> value settings. */
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {

    /**
     * Settings are only stored here, under the setter's name, so that get can read them back.
     * Nothing in this stub styles a login page as the SDK does, because no page ever opens.
     */
    private final Map<String, Object> values = new HashMap<>();

    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setAppPrivacyColor(int a, int b) {
            config.values.put("AppPrivacyColor", new Object[]{a, b});
            return this;
        }

        public Builder setAppPrivacyOne(String a, String b) {
            config.values.put("AppPrivacyOne", new Object[]{a, b});
            return this;
        }

        public Builder setAppPrivacyTwo(String a, String b) {
            config.values.put("AppPrivacyTwo", new Object[]{a, b});
            return this;
        }

        public Builder setAuthPageActIn(String a, String b) {
            config.values.put("AuthPageActIn", new Object[]{a, b});
            return this;
        }

        public Builder setAuthPageActOut(String a, String b) {
            config.values.put("AuthPageActOut", new Object[]{a, b});
            return this;
        }

        public Builder setCheckboxHidden(boolean a) {
            config.values.put("CheckboxHidden", a);
            return this;
        }

        public Builder setCheckedImgPath(String a) {
            config.values.put("CheckedImgPath", a);
            return this;
        }

        public Builder setDialogBottom(boolean a) {
            config.values.put("DialogBottom", a);
            return this;
        }

        public Builder setDialogHeight(int a) {
            config.values.put("DialogHeight", a);
            return this;
        }

        public Builder setDialogWidth(int a) {
            config.values.put("DialogWidth", a);
            return this;
        }

        public Builder setLightColor(boolean a) {
            config.values.put("LightColor", a);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String a) {
            config.values.put("LogBtnBackgroundPath", a);
            return this;
        }

        public Builder setLogBtnHeight(int a) {
            config.values.put("LogBtnHeight", a);
            return this;
        }

        public Builder setLogBtnOffsetY(int a) {
            config.values.put("LogBtnOffsetY", a);
            return this;
        }

        public Builder setLogBtnText(String a) {
            config.values.put("LogBtnText", a);
            return this;
        }

        public Builder setLogBtnTextColor(int a) {
            config.values.put("LogBtnTextColor", a);
            return this;
        }

        public Builder setLogBtnTextSize(int a) {
            config.values.put("LogBtnTextSize", a);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean a) {
            config.values.put("LogBtnToastHidden", a);
            return this;
        }

        public Builder setLogBtnWidth(int a) {
            config.values.put("LogBtnWidth", a);
            return this;
        }

        public Builder setLogoHeight(int a) {
            config.values.put("LogoHeight", a);
            return this;
        }

        public Builder setLogoHidden(boolean a) {
            config.values.put("LogoHidden", a);
            return this;
        }

        public Builder setLogoImgPath(String a) {
            config.values.put("LogoImgPath", a);
            return this;
        }

        public Builder setLogoOffsetY(int a) {
            config.values.put("LogoOffsetY", a);
            return this;
        }

        public Builder setLogoWidth(int a) {
            config.values.put("LogoWidth", a);
            return this;
        }

        public Builder setNavHidden(boolean a) {
            config.values.put("NavHidden", a);
            return this;
        }

        public Builder setNavReturnHidden(boolean a) {
            config.values.put("NavReturnHidden", a);
            return this;
        }

        public Builder setNavText(String a) {
            config.values.put("NavText", a);
            return this;
        }

        public Builder setNumFieldOffsetY(int a) {
            config.values.put("NumFieldOffsetY", a);
            return this;
        }

        public Builder setNumberColor(int a) {
            config.values.put("NumberColor", a);
            return this;
        }

        public Builder setNumberSize(int a) {
            config.values.put("NumberSize", a);
            return this;
        }

        public Builder setPageBackgroundPath(String a) {
            config.values.put("PageBackgroundPath", a);
            return this;
        }

        public Builder setPrivacyBefore(String a) {
            config.values.put("PrivacyBefore", a);
            return this;
        }

        public Builder setPrivacyMargin(int a) {
            config.values.put("PrivacyMargin", a);
            return this;
        }

        public Builder setPrivacyOffsetY_B(int a) {
            config.values.put("PrivacyOffsetY_B", a);
            return this;
        }

        public Builder setPrivacyState(boolean a) {
            config.values.put("PrivacyState", a);
            return this;
        }

        public Builder setPrivacyTextSize(int a) {
            config.values.put("PrivacyTextSize", a);
            return this;
        }

        public Builder setProtocolGravity(int a) {
            config.values.put("ProtocolGravity", a);
            return this;
        }

        public Builder setScreenOrientation(int a) {
            config.values.put("ScreenOrientation", a);
            return this;
        }

        public Builder setSloganOffsetY(int a) {
            config.values.put("SloganOffsetY", a);
            return this;
        }

        public Builder setSloganTextColor(int a) {
            config.values.put("SloganTextColor", a);
            return this;
        }

        public Builder setSloganTextSize(int a) {
            config.values.put("SloganTextSize", a);
            return this;
        }

        public Builder setStatusBarColor(int a) {
            config.values.put("StatusBarColor", a);
            return this;
        }

        public Builder setStatusBarUIFlag(int a) {
            config.values.put("StatusBarUIFlag", a);
            return this;
        }

        public Builder setSwitchAccHidden(boolean a) {
            config.values.put("SwitchAccHidden", a);
            return this;
        }

        public Builder setUncheckedImgPath(String a) {
            config.values.put("UncheckedImgPath", a);
            return this;
        }

        public Builder setWebNavColor(int a) {
            config.values.put("WebNavColor", a);
            return this;
        }

        public Builder setWebNavReturnImgPath(String a) {
            config.values.put("WebNavReturnImgPath", a);
            return this;
        }

        public Builder setWebViewStatusBarColor(int a) {
            config.values.put("WebViewStatusBarColor", a);
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
