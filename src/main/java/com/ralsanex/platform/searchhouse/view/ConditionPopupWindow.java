package com.ralsanex.platform.searchhouse.view;

import android.widget.PopupWindow;

/**
 * The drop-down under the older result screen's condition bar (discount, sale state): its content, size and
 * animation are set by the screen.
 */
public class ConditionPopupWindow extends PopupWindow {

    public ConditionPopupWindow() {
        super();
    }
}
