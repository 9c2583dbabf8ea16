/*
 * Gson-mapped transaction record row. The JSON-backed string fields default to "", so missing keys
 * read as empty text. isShowSection is a client flag that starts false. The class has plain
 * accessors only, with no formatting of amount or times.
 */
package com.ralsanex.platform.mine.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class TransRecordData {

    /**
     * The amount is kept as the text sent; no numeric parsing or rounding happens in this class.
     */
    @SerializedName("amount")
    private String amount = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("type_desc")
    private String typeDesc = "";
    @SerializedName("op_status")
    private String opStatus = "";
    @SerializedName("op_status_desc")
    private String opStatusDesc = "";
    @SerializedName("content")
    private String content = "";
    @SerializedName("create_time")
    private String createTime = "";
    /**
     * trades and createTime each map one key on their own, apart from the opTime pair.
     */
    @SerializedName("trades")
    private String trades = "";
    @SerializedName("op_time")
    private String opTime = "";
    @SerializedName("op_time_desc")
    private String opTimeDesc = "";


    /**
     * Gson fills the fields directly, so these accessors take no part in parsing; a setter may
     * store null over the "" default.
     */
    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getOpTimeDesc() {
        return opTimeDesc;
    }

    public void setOpTimeDesc(String opTimeDesc) {
        this.opTimeDesc = opTimeDesc;
    }

    public String getTrades() {
        return trades;
    }

    public void setTrades(String trades) {
        this.trades = trades;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /** 是否显示头布局 */
    private boolean isShowSection;

    @SerializedName("trade_no")
    public boolean isShowSection() {
        return isShowSection;
    }

    /**
     * The only way in this class to change the flag from false.
     */
    public void setShowSection(boolean showSection) {
        isShowSection = showSection;
    }

    /**
     * Returns whatever string was parsed or set, including "" when the key was absent.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
