/*
 * Order fields that Gson maps from snake_case JSON keys, with a getter and setter per field;
 * OrderDetailData extends it. Most String fields start as "", but hetongAmount and isQianbaoPay
 * have no initial value, so those two are null whenever their key is missing.
 */
package com.ralsanex.platform.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class OrderData {

    @SerializedName("hetong_amount")
    private String hetongAmount;

    @SerializedName("order_sn")
    private String orderSn = "";

    @SerializedName("link")
    private String link = "";

    /**
     * Kept as the String received; nothing here turns it into a boolean.
     */
    @SerializedName("is_qianbao_pay")
    private String isQianbaoPay;

    @SerializedName("quan_id")
    private String quanId = "";

    @SerializedName("buy_from")
    private String buyFrom = "";

    /**
     * Like isQianbaoPay, this is stored as the raw string from the server.
     */
    @SerializedName("show_refund")
    private String showRefund = "";

    public String getBuyFrom() {
        return buyFrom;
    }

    public String getHetongAmount() {
        return hetongAmount;
    }

    public String getIsQianbaoPay() {
        return isQianbaoPay;
    }

    public String getLink() {
        return link;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getQuanId() {
        return quanId;
    }

    public String getShowRefund() {
        return showRefund;
    }

    public void setBuyFrom(final String buyFrom) {
        this.buyFrom = buyFrom;
    }

    public void setHetongAmount(final String hetongAmount) {
        this.hetongAmount = hetongAmount;
    }

    public void setIsQianbaoPay(final String isQianbaoPay) {
        this.isQianbaoPay = isQianbaoPay;
    }

    public void setLink(final String link) {
        this.link = link;
    }

    public void setOrderSn(final String orderSn) {
        this.orderSn = orderSn;
    }

    public void setQuanId(final String quanId) {
        this.quanId = quanId;
    }

    public void setShowRefund(final String showRefund) {
        this.showRefund = showRefund;
    }
}
