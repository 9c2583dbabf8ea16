/*
 * Wrapper for wallet bank details; every field, balance and least included, is a String taken as
 * sent, with no numeric parsing here.
 */
package com.ralsanex.platform.mine.wallet.bean;

public class WallBankInfoEntry {

    public WallBankInfo entry;

    public class WallBankInfo {

        public String balance;
        public String notice;
        public String bank_name;
        public String bank_num;
        public String bank_num_express;
        public String card_id;
        public String card_icon;
        public String transfer;
        public String least;
    }
}
