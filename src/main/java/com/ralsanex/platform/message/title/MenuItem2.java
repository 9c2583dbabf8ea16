/*
 * Serializable holder for one title-bar menu entry: an icon resource, a label, the MenuItemType
 * reported when it is tapped, and a badge count stored as a string.
 */
package com.ralsanex.platform.message.title;

import java.io.Serializable;

public class MenuItem2 implements Serializable {
    private static final long serialVersionUID = 1694303001026592067L;
    private int iconId;
    private String name;
    private MenuItemType type;
    /**
     * Starts as an empty string rather than null, so MenuAdapter's badge parsing receives a string
     * even when no count was set.
     */
    private String count = "";

    public String getCount() {
        return count;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public MenuItemType getType() {
        return type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(MenuItemType type) {
        this.type = type;
    }

}
