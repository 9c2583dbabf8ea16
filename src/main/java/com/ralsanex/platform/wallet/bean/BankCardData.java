/*
 * Bank card record that Gson fills from the snake_case JSON keys named in the SerializedName
 * annotations, with plain getters and setters over the nine fields. It implements Serializable, so
 * it can be written with Java object serialization, such as an Intent extra. No field has an
 * initial value, so any key missing from the JSON leaves its field null.
 */
package com.ralsanex.platform.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankCardData implements Serializable {

    @SerializedName("bank_mobile")
    private String bankMobile;

    @SerializedName("bank_name")
    private String bankName;

    @SerializedName("bank_num")
    private String bankNum;

    @SerializedName("bank_num_handle")
    private String bankNumHandle;

    @SerializedName("bank_num_handle_short")
    private String bankNumHandleShort;

    @SerializedName("card_icon")
    private String cardIcon;

    @SerializedName("card_id")
    private String cardId;

    @SerializedName("card_pinyin")
    private String cardPinyin;

    /**
     * The JSON key is "idcard" while the field is idCard; Gson matches the annotation value, not
     * the field name.
     */
    @SerializedName("idcard")
    private String idCard;

    public String getBankMobile() {
        return bankMobile;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public String getBankNumHandle() {
        return bankNumHandle;
    }

    public String getBankNumHandleShort() {
        return bankNumHandleShort;
    }

    public String getCardIcon() {
        return cardIcon;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardPinyin() {
        return cardPinyin;
    }

    public String getIdCard() {
        return idCard;
    }

    /**
     * Setters store the argument as given, null included, with no checks.
     */
    public void setBankMobile(final String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public void setBankName(final String bankName) {
        this.bankName = bankName;
    }

    public void setBankNum(final String bankNum) {
        this.bankNum = bankNum;
    }

    public void setBankNumHandle(final String bankNumHandle) {
        this.bankNumHandle = bankNumHandle;
    }

    public void setBankNumHandleShort(final String bankNumHandleShort) {
        this.bankNumHandleShort = bankNumHandleShort;
    }

    public void setCardIcon(final String cardIcon) {
        this.cardIcon = cardIcon;
    }

    public void setCardId(final String cardId) {
        this.cardId = cardId;
    }

    public void setCardPinyin(final String cardPinyin) {
        this.cardPinyin = cardPinyin;
    }

    public void setIdCard(final String idCard) {
        this.idCard = idCard;
    }
}
