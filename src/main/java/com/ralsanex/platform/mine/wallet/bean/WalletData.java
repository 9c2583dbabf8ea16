/*
 * Gson-mapped wallet summary with camelCase fields bound to snake_case keys; every field is a
 * String defaulting to "", so flags such as isAuth and numbers such as balance arrive unparsed.
 */
package com.ralsanex.platform.mine.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class WalletData {

    /**
     * Defaults apply only when a key is missing; an explicit JSON null still sets the field to
     * null.
     */
    @SerializedName("recharge_url")
    private String rechargeUrl = "";
    @SerializedName("can_carry")
    private String canCarry = "";
    @SerializedName("balance")
    private String balance = "";
    /**
     * endfreeze keeps its lowercase spelling in both the field and its accessors, getEndfreeze and
     * setEndfreeze.
     */
    @SerializedName("endfreeze")
    private String endfreeze = "";
    @SerializedName("bind_bankcard_num")
    private String bindBankCardNum = "";
    @SerializedName("wallet_num")
    private String walletNum = "";
    @SerializedName("freeze_num")
    private String freezeNum = "";
    /**
     * ForgetPasEntry reads is_auth as an int, but here it is a String, so the two beans compare
     * the same key in different ways.
     */
    @SerializedName("is_auth")
    private String isAuth = "";
    @SerializedName("is_payment_password")
    private String isPaymentPassword = "";

    /**
     * Accessors do no checking, and Gson bypasses them by writing the fields directly.
     */
    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public void setRechargeUrl(String rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }

    public String getCanCarry() {
        return canCarry;
    }

    public void setCanCarry(String canCarry) {
        this.canCarry = canCarry;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getEndfreeze() {
        return endfreeze;
    }

    public void setEndfreeze(String endfreeze) {
        this.endfreeze = endfreeze;
    }

    public String getBindBankCardNum() {
        return bindBankCardNum;
    }

    public void setBindBankCardNum(String bindBankCardNum) {
        this.bindBankCardNum = bindBankCardNum;
    }

    public String getWalletNum() {
        return walletNum;
    }

    public void setWalletNum(String walletNum) {
        this.walletNum = walletNum;
    }

    public String getFreezeNum() {
        return freezeNum;
    }

    public void setFreezeNum(String freezeNum) {
        this.freezeNum = freezeNum;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getIsPaymentPassword() {
        return isPaymentPassword;
    }

    public void setIsPaymentPassword(String isPaymentPassword) {
        this.isPaymentPassword = isPaymentPassword;
    }
}
