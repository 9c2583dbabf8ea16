/*
 * Gson-mapped freeze record row. Every JSON-backed field starts as an empty string, so a key
 * missing from the response reads as "" rather than null. isShowSection has no @SerializedName, so
 * Gson matches it only by its own field name.
 */
package com.ralsanex.platform.mine.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class FreezeRecordData {

    /**
     * These defaults hold only when Gson builds the object with the no-arg constructor and the key
     * is absent; an explicit JSON null still overwrites them with null.
     */
    @SerializedName("order_sn")
    private String orderSn = "";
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
     * opTime and opTimeDesc come from separate keys; this class does not derive one from the
     * other.
     */
    @SerializedName("op_time")
    private String opTime = "";
    @SerializedName("op_time_desc")
    private String opTimeDesc = "";
    @SerializedName("enter")
    private String enter = "";
    @SerializedName("quan_resource")
    private String quanResource = "";


    /**
     * type and typeDesc are independent strings from the server, and nothing here keeps them
     * consistent.
     */
    @SerializedName("type")
    private String type = "";

    /**
     * Starts false and stays false unless setShowSection is called or the JSON carries a key named
     * isShowSection.
     */
    private boolean isShowSection;

    /**
     * Accessors store and return values as given; a setter passed null replaces the "" default
     * with null.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpTimeDesc() {
        return opTimeDesc;
    }

    public void setOpTimeDesc(String opTimeDesc) {
        this.opTimeDesc = opTimeDesc;
    }

    public String getQuanResource() {
        return quanResource;
    }

    public void setQuanResource(String quanResource) {
        this.quanResource = quanResource;
    }

    /**
     * Gson reads and writes the fields directly rather than through these accessors, so logic
     * added here would not run during parsing.
     */
    public boolean isShowSection() {
        return isShowSection;
    }

    public void setShowSection(boolean showSection) {
        isShowSection = showSection;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOpStatus() {
        return opStatus;
    }

    public void setOpStatus(String opStatus) {
        this.opStatus = opStatus;
    }

    public String getOpStatusDesc() {
        return opStatusDesc;
    }

    public void setOpStatusDesc(String opStatusDesc) {
        this.opStatusDesc = opStatusDesc;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getSuccTime() {
        return succTime;
    }

    public void setSuccTime(String succTime) {
        this.succTime = succTime;
    }

    public String getSerialSn() {
        return serialSn;
    }

    public void setSerialSn(String serialSn) {
        this.serialSn = serialSn;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getEnter() {
        return enter;
    }

    public void setEnter(String enter) {
        this.enter = enter;
    }
}
