/*
 * Order detail that adds eighteen String fields to OrderData. Gson also fills fields declared in
 * superclasses, so one JSON object populates both levels through their SerializedName keys. Every
 * field added here starts as "", so a missing key leaves "" rather than null. The inherited
 * hetongAmount and isQianbaoPay stay null when their keys are missing.
 */
package com.ralsanex.platform.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class OrderDetailData extends OrderData {

    /**
     * The key "realname" is all lower case while the field is camel case; Gson matches the
     * annotation value.
     */
    @SerializedName("realname")
    private String realName = "";

    @SerializedName("identity")
    private String identity = "";

    @SerializedName("mobile")
    private String mobile = "";

    @SerializedName("product_pic_url")
    private String productPicUrl = "";

    @SerializedName("product_desc")
    private String productDesc = "";

    @SerializedName("product_price")
    private String productPrice = "";

    /**
     * The field name differs from its key: "lx_name" fills belongProduct, so searching for the key
     * will not find this name.
     */
    @SerializedName("lx_name")
    private String belongProduct = "";

    /**
     * Key "lx_city_cn" fills allowUseCity; renaming the field leaves the JSON mapping unchanged,
     * because the annotation fixes the key.
     */
    @SerializedName("lx_city_cn")
    private String allowUseCity = "";

    /**
     * startTime and endTime are stored as received text, with no parsing or range check.
     */
    @SerializedName("start_time")
    private String startTime = "";

    @SerializedName("end_time")
    private String endTime = "";

    @SerializedName("pay_type")
    private String payType = "";

    @SerializedName("pay_time")
    private String payTime = "";

    /**
     * orderAmount, couponAmount and payAmount are separate strings from the server; no relation
     * between them is computed here.
     */
    @SerializedName("order_amount")
    private String orderAmount = "";

    @SerializedName("coupon_amount")
    private String couponAmount = "";

    @SerializedName("pay_amount")
    private String payAmount = "";

    @SerializedName("create_time")
    private String createTime = "";

    /**
     * status has its own key and field here, separate from anything declared in OrderData.
     */
    @SerializedName("status")
    private String status = "";

    /**
     * Key "loupan_name" fills houseName, another field whose name does not follow its key.
     */
    @SerializedName("loupan_name")
    private String houseName = "";

    /**
     * Getters return the stored values unchanged; the getters for inherited fields come from
     * OrderData.
     */
    public String getAllowUseCity() {
        return allowUseCity;
    }

    public String getBelongProduct() {
        return belongProduct;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getIdentity() {
        return identity;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getRealName() {
        return realName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setters store the argument unchecked, so null can replace a "" default.
     */
    public void setAllowUseCity(final String allowUseCity) {
        this.allowUseCity = allowUseCity;
    }

    public void setBelongProduct(final String belongProduct) {
        this.belongProduct = belongProduct;
    }

    public void setCouponAmount(final String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCreateTime(final String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(final String endTime) {
        this.endTime = endTime;
    }

    public void setHouseName(final String houseName) {
        this.houseName = houseName;
    }

    public void setIdentity(final String identity) {
        this.identity = identity;
    }

    public void setMobile(final String mobile) {
        this.mobile = mobile;
    }

    public void setOrderAmount(final String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPayAmount(final String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayTime(final String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(final String payType) {
        this.payType = payType;
    }

    public void setProductDesc(final String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductPicUrl(final String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public void setProductPrice(final String productPrice) {
        this.productPrice = productPrice;
    }

    public void setRealName(final String realName) {
        this.realName = realName;
    }

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(final String status) {
        this.status = status;
    }
}
