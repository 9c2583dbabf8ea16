/*
 * One keyboard key for KeyboardAdapter: its KeyboardType picks the row layout, displayName fills
 * NUMBER keys, displayIconRes fills DELETE keys, and transferValue is kept alongside.
 */
package com.ralsanex.platform.wallet.bean;

import com.ralsanex.platform.wallet.adapter.KeyboardAdapter;

public class KeyboardData {
    // PUBLIC //
    public KeyboardData() {
    }

    /**
     * displayIconRes is an int resource id, and in KeyboardAdapter's bind only DELETE rows read
     * it.
     */
    public KeyboardData(final KeyboardAdapter.KeyboardType keyboardType,
                        final String displayName, final String transferValue, final int displayIconRes) {
        this.keyboardType = keyboardType;
        this.displayName = displayName;
        this.transferValue = transferValue;
        this.displayIconRes = displayIconRes;
    }

    public int getDisplayIconRes() {
        return displayIconRes;
    }

    public String getDisplayName() {
        return displayName;
    }

    public KeyboardAdapter.KeyboardType getKeyboardType() {
        return keyboardType;
    }

    public String getTransferValue() {
        return transferValue;
    }

    public void setDisplayIconRes(final int displayIconRes) {
        this.displayIconRes = displayIconRes;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public void setKeyboardType(final KeyboardAdapter.KeyboardType keyboardType) {
        this.keyboardType = keyboardType;
    }

    public void setTransferValue(final String transferValue) {
        this.transferValue = transferValue;
    }

    // PRIVATE //
    private KeyboardAdapter.KeyboardType keyboardType;
    private String displayName;   // 显示内容
    private String transferValue; // 传递数据

    private int displayIconRes;  // 显示的 Drawable id
}
