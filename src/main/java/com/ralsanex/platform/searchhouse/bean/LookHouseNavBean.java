package com.ralsanex.platform.searchhouse.bean;

/**
 * One district of the team map's filter bar ("全部" or a district name), and whether it is the
 * chosen one.
 */
public class LookHouseNavBean {

    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
