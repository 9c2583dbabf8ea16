package com.ralsanex.platform.mine.wallet.bean;

import java.util.Map;

/**
 * 冻结记录 (v60/wallet/my_wallet_freeze.json): the answer's entry as it came, read as JSON by the
 * freeze-record screen ("lists" with "list", and the filter "options").
 */
public class FreezeRecordDataEntry {

    private Map<String, Object> entry;

    public Map<String, Object> getEntry() {
        return entry;
    }
}
