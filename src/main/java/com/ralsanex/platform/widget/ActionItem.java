/*
 * Value object for one action row: a label, an icon drawable resource id and an ActionType, all
 * set only in the constructor and read back through getters.
 */
package com.ralsanex.platform.widget;

public class ActionItem {
    private int iconRes;
    private String label;
    private ActionType action;

    public ActionItem(String label, int iconRes, ActionType action) {
        this.label = label;
        this.iconRes = iconRes;
        this.action = action;
    }

    public enum ActionType {SHARE, RELOAD}

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }

    public ActionType getAction() {
        return action;
    }
}
