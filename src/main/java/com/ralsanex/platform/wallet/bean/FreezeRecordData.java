/*
 * Frozen-funds record that Gson maps from snake_case JSON keys, with a getter and a setter for
 * each field. Every String field starts as "", and Gson builds the object through its implicit
 * no-argument constructor. A key missing from the JSON therefore leaves "" rather than null, while
 * a key sent as JSON null still stores null. The boolean isShowSection has no SerializedName and
 * is set through setShowSection.
 */
package com.ralsanex.platform.wallet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 冻结资金记录
 */
public class FreezeRecordData {

    @SerializedName("order_sn")
    private String orderSn = "";

    /**
     * amount is kept as the server's text; nothing here converts it to a number.
     */
    @SerializedName("amount")
    private String amount = "";

    @SerializedName("op_status")
    private String opStatus = "";

    @SerializedName("op_status_desc")
    private String opStatusDesc = "";

    @SerializedName("type_desc")
    private String typeDesc = "";

    @SerializedName("succ_time")
    private String succTime = "";

    @SerializedName("serial_sn")
    private String serialSn = "";

    @SerializedName("resource")
    private String resource = "";

    @SerializedName("content")
    private String content = "";

    /**
     * opTime and opTimeDesc are separate keys; both are stored as received, and neither is derived
     * from the other.
     */
    @SerializedName("op_time")
    private String opTime = "";

    @SerializedName("op_time_desc")
    private String opTimeDesc = "";

    @SerializedName("enter")
    private String enter = "";

    @SerializedName("quan_resource")
    private String quanResource = "";

    @SerializedName("type")
    private String type = "";

    /**
     * Getters return the stored strings unchanged; with the defaults above, none returns null
     * unless JSON null or a setter put null there.
     */
    public String getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public String getEnter() {
        return enter;
    }

    public String getOpStatus() {
        return opStatus;
    }

    public String getOpStatusDesc() {
        return opStatusDesc;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getOpTimeDesc() {
        return opTimeDesc;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getQuanResource() {
        return quanResource;
    }

    public String getResource() {
        return resource;
    }

    public String getSerialSn() {
        return serialSn;
    }

    public String getSuccTime() {
        return succTime;
    }

    public String getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    /**
     * False unless something sets it, such as setShowSection.
     */
    public boolean isShowSection() {
        return isShowSection;
    }

    /**
     * Setters overwrite without checks, so passing null replaces the "" default.
     */
    public void setAmount(final String amount) {
        this.amount = amount;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setEnter(final String enter) {
        this.enter = enter;
    }

    public void setOpStatus(final String opStatus) {
        this.opStatus = opStatus;
    }

    public void setOpStatusDesc(String opStatusDesc) {
        this.opStatusDesc = opStatusDesc;
    }

    public void setOpTime(final String opTime) {
        this.opTime = opTime;
    }

    public void setOpTimeDesc(final String opTimeDesc) {
        this.opTimeDesc = opTimeDesc;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setQuanResource(final String quanResource) {
        this.quanResource = quanResource;
    }

    public void setResource(final String resource) {
        this.resource = resource;
    }

    public void setSerialSn(final String serialSn) {
        this.serialSn = serialSn;
    }

    public void setShowSection(final boolean isShowSection) {
        this.isShowSection = isShowSection;
    }

    public void setSuccTime(final String succTime) {
        this.succTime = succTime;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setTypeDesc(final String typeDesc) {
        this.typeDesc = typeDesc;
    }

    // PRIVATE //
    private boolean isShowSection;  // 是否显示 section
}
