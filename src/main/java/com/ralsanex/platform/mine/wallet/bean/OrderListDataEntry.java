/*
 * Keeps entry as a raw JSONObject; its contents are not mapped to typed fields here.
 */
package com.ralsanex.platform.mine.wallet.bean;

import org.json.JSONObject;

public class OrderListDataEntry {

    public JSONObject entry;

}
