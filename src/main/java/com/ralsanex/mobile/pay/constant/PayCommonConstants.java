/*
 * Holds payment constants: channel codes, Alipay result codes and WeChat Pay error codes. The
 * codes map to string resource ids for user-facing messages, and a navigation bar style enum
 * groups drawable and color resources. Each fromX lookup scans values() in declaration order and
 * returns the first match. When nothing matches, it falls back to a default constant: NONE for
 * channels and WeChat codes, UNKNOWN_ERROR for Alipay.
 */
package com.ralsanex.mobile.pay.constant;

import com.ralsanex.mobile.pay.R;

/**
 * Pay公用常量
 */
public class PayCommonConstants {
    /**
     * This is a mutable static field, so one value is shared by every user of the class.
     */
    public static String appId;

    public enum PayChannel{
        WECHAT("weixin"),
        ALIPAY("alipay"),
        CHINAPAY("chinapay"),
        NONE("");

        private String channelCode;

        PayChannel (String channelCode) {
            this.channelCode = channelCode;
        }

        /**
         * Because the constant's code is the receiver of equals, a null argument returns NONE
         * instead of throwing. The comparison is case-sensitive: "alipay" gives ALIPAY but
         * "Alipay" gives NONE. An empty string matches NONE itself.
         */
        public static PayChannel fromChannelCode (String channelCode) {
            for (PayChannel payChannel : values ()) {
                if (payChannel.channelCode.equals (channelCode))
                    return payChannel;
            }

            return NONE;
        }
    }

    public enum AlipayCode {
        SUCCESS("9000", R.string.p_pay_success),
        IN_PROCESS("8000", R.string.p_alipay_in_process),
        ORDER_PAY_FAILED("4000", R.string.p_alipay_order_pay_failed),
        REPEAT_REQUEST("5000", R.string.p_alipay_repeat_request),
        USER_CANCEL("6001", R.string.p_pay_user_cancel),
        DISCONNECT_NETTWORK("6003", R.string.p_alipay_disconnect_nettwork),
        UNKNOWN_ERROR("6004", R.string.p_alipay_unknown_error);

        private String resultCode;
        private int messageResId;

        AlipayCode (String resultCode, int messageResId) {
            this.resultCode = resultCode;
            this.messageResId = messageResId;
        }

        /**
         * Any unlisted or null code, such as "1234", falls back to UNKNOWN_ERROR and its 6004
         * message. The caller therefore always gets a message resource.
         */
        public static AlipayCode fromResultCode (String resultCode) {
            for (AlipayCode alipayResultCode : values ()) {
                if (alipayResultCode.getResultCode ().equals (resultCode))
                    return alipayResultCode;
            }

            return UNKNOWN_ERROR;
        }

        public String getResultCode () {
            return resultCode;
        }

        public int getMessageResId () {
            return messageResId;
        }
    }

    public enum WXPayCode {
        SUCCESS(0, R.string.p_pay_success),
        SIGN_ERROR(-1, R.string.p_wx_sign_error),
        CANCEL_PAY(-2, R.string.p_pay_user_cancel),
        NONE(-1000, R.string.p_wx_unknown_error);

        private int errorCode;
        private int messageResId;

        WXPayCode (int errorCode, int messageResId) {
            this.errorCode = errorCode;
            this.messageResId = messageResId;
        }

        /**
         * An unlisted code such as -3 returns NONE, whose message is the unknown-error string. A
         * real -1000 also maps to NONE because it matches that constant directly.
         */
        public static WXPayCode fromErrorCode (int errorCode) {
            for (WXPayCode wxPayCode : values ()) {
                if (wxPayCode.getErrorCode () == errorCode)
                    return wxPayCode;
            }

            return NONE;
        }

        public int getErrorCode () {
            return errorCode;
        }

        public int getMessageResId () {
            return messageResId;
        }
    }

    /**
     * DARK pairs the dark back-button selector with a white title and icon. LIGHT pairs the light
     * selector with a dark gray title and a gray icon.
     */
    public enum NavigationBarStyle {
        DARK(R.drawable.p_btn_back_dark_selector, R.color.p_white, R.color.p_white),
        LIGHT(R.drawable.p_btn_back_light_selector, R.color.p_dark_gray, R.color.p_gray);

        int backButtonSelector;
        int titleColor;
        int iconColor;

        NavigationBarStyle (int backButtonSelector, int titleColor, int iconColor) {
            this.backButtonSelector = backButtonSelector;
            this.titleColor = titleColor;
            this.iconColor = iconColor;
        }

        public int getBackButtonSelector () {
            return backButtonSelector;
        }

        public int getTitleColor () {
            return titleColor;
        }

        public int getIconColor () {
            return iconColor;
        }
    }
}
