/*
 * Gson-mapped bank card record; each field binds to a snake_case JSON key through @SerializedName,
 * and Serializable lets a whole card be put into an Intent or Bundle.
 */
package com.ralsanex.platform.mine.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankCardData implements Serializable {

    /**
     * No field has a default, unlike the wallet beans that start with "", so every getter returns
     * null for any key the response leaves out.
     */
    @SerializedName("bank_num_handle")
    private String bankNumHandle;
    @SerializedName("card_id")
    private String cardId;
    @SerializedName("card_icon")
    private String cardIcon;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("bank_num")
    private String bankNum;
    @SerializedName("bank_num_handle_short")
    private String bankNumHandleShort;
    @SerializedName("bank_mobile")
    private String bankMobile;
    /**
     * The field is idCard but the JSON key is idcard; the field can be renamed freely, but the
     * annotation value must match the server key.
     */
    @SerializedName("idcard")
    private String idCard;
    @SerializedName("card_pinyin")
    private String cardPinyin;

    /**
     * Getters and setters are plain field access, with no validation, masking or formatting of
     * card numbers.
     */
    public String getBankNumHandle() {
        return bankNumHandle;
    }

    public void setBankNumHandle(String bankNumHandle) {
        this.bankNumHandle = bankNumHandle;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardIcon() {
        return cardIcon;
    }

    public void setCardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public String getBankNumHandleShort() {
        return bankNumHandleShort;
    }

    public void setBankNumHandleShort(String bankNumHandleShort) {
        this.bankNumHandleShort = bankNumHandleShort;
    }

    public String getBankMobile() {
        return bankMobile;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCardPinyin() {
        return cardPinyin;
    }

    public void setCardPinyin(String cardPinyin) {
        this.cardPinyin = cardPinyin;
    }
}
