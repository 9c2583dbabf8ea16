/*
 * Describes one dropdown menu option as a display name, an int icon resource and an OptionType
 * that tells a share option from a reload option. The constructor sets all three values, and the
 * setters let a caller change them later.
 */
package com.ralsanex.platform.recommend.bean;

/**
 * Name: DropdownData
 * Desc: 分享、重新加载的数据model
 */

public class DropdownData {
    private String optionName;
    private int optionIconRes;
    private OptionType optionType;
    public DropdownData(String name, int iconRes, OptionType type) {
        this.optionName = name;
        this.optionIconRes = iconRes;
        this.optionType = type;
    }

    public int getOptionIconRes() {
        return optionIconRes;
    }

    public String getOptionName() {
        return optionName;
    }

    public OptionType getOptionType() {
        return optionType;
    }

    public void setOptionIconRes(int optionIconRes) {
        this.optionIconRes = optionIconRes;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setOptionType(OptionType optionType) {
        this.optionType = optionType;
    }

    /**
     * Only two kinds of option exist, so code that branches on this type sees either SHARE or
     * RELOAD.
     */
    public enum OptionType {
        SHARE,RELOAD
    }
}
