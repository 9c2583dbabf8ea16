/*
 * A popup window that holds a selected index which callers set and read, and resets it to -1 every
 * time the window is dismissed.
 */
package com.ralsanex.platform.searchhouse.view;

import android.widget.PopupWindow;

public class IndexPopupWindow extends PopupWindow {

    private int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.selectedIndex=-1;
    }
}
