/*
 * Gson-mapped order summary; most fields default to empty strings, but isQianbaoPay and
 * hetongAmount have no default and read as null when their keys are missing.
 */
package com.ralsanex.platform.mine.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class OrderData {

    /** 订单号 */
    @SerializedName("order_sn")
    private String orderSn = "";

    @SerializedName("link")
    private String link= "";
    @SerializedName("quan_id")
    private String quanId = "";
    /**
     * Kept as a String; nothing here parses it into a boolean.
     */
    @SerializedName("is_qianbao_pay")
    private String isQianbaoPay;
    @SerializedName("hetong_amount")
    private String hetongAmount;
    @SerializedName("buy_from")
    private String buyFrom = "";
    /**
     * A String flag with a "" default, so a missing key and an empty value look the same.
     */
    @SerializedName("show_refund")
    private String showRefund = "";

    public String getShowRefund() {
        return showRefund;
    }

    public void setShowRefund(String showRefund) {
        this.showRefund = showRefund;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getQuanId() {
        return quanId;
    }

    public void setQuanId(String quanId) {
        this.quanId = quanId;
    }

    public String getIsQianbaoPay() {
        return isQianbaoPay;
    }

    public void setIsQianbaoPay(String isQianbaoPay) {
        this.isQianbaoPay = isQianbaoPay;
    }

    public String getHetongAmount() {
        return hetongAmount;
    }

    public void setHetongAmount(String hetongAmount) {
        this.hetongAmount = hetongAmount;
    }

    public String getBuyFrom() {
        return buyFrom;
    }

    public void setBuyFrom(String buyFrom) {
        this.buyFrom = buyFrom;
    }
}
