/*
 * Holds the fields of a WeChat payment request, each filled through its own setter. Only appId can
 * be read back through this class; the other six fields have setters only.
 */
package com.ralsanex.mobile.pay.model.wechat;

/**
 * The fields of a WeChat payment request (the pay server's pay_data for the weixin channel).
 */
public class WxPayOrder {
    private String appId;
    private String partnerId;
    /**
     * Holds the request's package value: package is a Java keyword and cannot name a field.
     */
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String prepayId;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
