/*
 * Gson wrapper for a wallet summary; field names mirror the JSON keys, with is_auth read as an int
 * while the similar flags stay strings.
 */
package com.ralsanex.platform.mine.wallet.bean;

public class ForgetPasEntry {

    public EntryBean entry;

    public static class EntryBean {

        public String wallet_num;
        public String bind_bankcard_num;
        public int is_auth;
        public String is_payment_password;
        public String balance;
        public String can_carry;
        public String freeze;
        public String endfreeze;
        public String is_underline_exist;
        public String recharge_url;
        public String freeze_num;
        public String is_ignore;
    }
}
