/*
 * Wrapper whose entry carries pay_status and pay_url strings named after the JSON keys.
 */
package com.ralsanex.platform.mine.wallet.bean;

public class PayOrderEntry {

    public PayOrder entry;
    public class PayOrder {

        public String pay_status;
        public String pay_url;
    }
}
