/*
 * Wrapper that holds one WalletData under entry; entry is null when the key is absent.
 */
package com.ralsanex.platform.mine.wallet.bean;

public class WalletDataEntry {

    public WalletData entry;

}
