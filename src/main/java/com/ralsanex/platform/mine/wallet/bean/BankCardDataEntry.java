/*
 * The entry list starts empty, so a missing key gives no cards rather than null.
 */
package com.ralsanex.platform.mine.wallet.bean;

import java.util.ArrayList;
import java.util.List;

public class BankCardDataEntry {
    public List<BankCardData> entry = new ArrayList<>();

}
