package com.ralsanex.platform.mine.wallet.bean;

import java.util.Map;

/**
 * 交易记录 (v60/wallet/my_wallet_order.json): the answer's entry as it came, read as JSON by the
 * transaction-record screen ("lists" with "list", and the filter "options").
 */
public class WallOrderListEntry {

    public Map<String, Object> entry;
}
