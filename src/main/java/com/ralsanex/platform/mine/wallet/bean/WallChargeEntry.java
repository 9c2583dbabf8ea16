/*
 * Wrapper for a charge result: pay_id, serial_sn and a pay_way list, each null when its key is
 * absent.
 */
package com.ralsanex.platform.mine.wallet.bean;

import java.util.List;

public class WallChargeEntry {

    public EntryBean entry;

    public static class EntryBean {

        public String pay_id;
        public String serial_sn;
        public List<String> pay_way;
    }
}
