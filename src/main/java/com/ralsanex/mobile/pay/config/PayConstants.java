package com.ralsanex.mobile.pay.config;

import com.ralsanex.mobile.pay.R;

/**
 * Constants of the pay screens: the payment channels the pay server names, the WeChat app id of the
 * current payment, and the title bar styles a caller can ask for.
 */
public class PayConstants {
    public static String WX_APP_ID;

    public enum PayChannel {
        WECHAT("weixin"),
        ALIPAY("alipay"),
        CHINAPAY("chinapay"),
        NONE("");

        private final String name;

        PayChannel(String name) {
            this.name = name;
        }

        public static PayChannel fromName(String name) {
            for (PayChannel channel : values()) {
                if (channel.name.equals(name)) {
                    return channel;
                }
            }
            return NONE;
        }

        public String getName() {
            return name;
        }
    }

    public enum NavigationBarStyle {
        DARK(R.drawable.p_btn_back_dark_selector, R.color.p_white),
        LIGHT(R.drawable.p_btn_back_light_selector, R.color.p_dark_gray);

        private final int backButtonSelector;
        private final int titleColor;

        NavigationBarStyle(int backButtonSelector, int titleColor) {
            this.backButtonSelector = backButtonSelector;
            this.titleColor = titleColor;
        }

        public int getBackButtonSelector() {
            return backButtonSelector;
        }

        public int getTitleColor() {
            return titleColor;
        }
    }
}
