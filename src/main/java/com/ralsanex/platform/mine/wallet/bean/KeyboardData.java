/*
 * Describes one key of a keyboard grid: its KeyboardType, visible label, the value it sends and an
 * icon resource. The four-argument constructor fills every field. The no-arg constructor leaves
 * the strings and the type null and the icon at 0, for the setters to fill.
 */
package com.ralsanex.platform.mine.wallet.bean;

import com.ralsanex.platform.wallet.adapter.KeyboardAdapter.KeyboardType;

public class KeyboardData {

    public KeyboardData(KeyboardType keyboardType, String displayName, String transferValue, int displayIconRes) {
        this.keyboardType = keyboardType;
        this.displayName = displayName;
        this.transferValue = transferValue;
        this.displayIconRes = displayIconRes;
    }

    public KeyboardData() {
    }

    /**
     * 数字号码0-9
     */
    private String displayName;

    /**
     * 转义字符
     */
    private String transferValue;
    /**
     * 图标ICON
     */
    private int displayIconRes;

    public KeyboardType getKeyboardType() {
        return keyboardType;
    }

    public void setKeyboardType(KeyboardType keyboardType) {
        this.keyboardType = keyboardType;
    }

    /**
     * Declared after its accessors but works like the other fields; it is null after the no-arg
     * constructor.
     */
    private KeyboardType keyboardType;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTransferValue() {
        return transferValue;
    }

    public void setTransferValue(String transferValue) {
        this.transferValue = transferValue;
    }


    public int getDisplayIconRes() {
        return displayIconRes;
    }

    public void setDisplayIconRes(int displayIconRes) {
        this.displayIconRes = displayIconRes;
    }
}
