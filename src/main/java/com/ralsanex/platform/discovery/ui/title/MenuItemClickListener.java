package com.ralsanex.platform.discovery.ui.title;

import com.ralsanex.platform.message.title.RightMenuType;

/** Told which entry of the title bar's right menu was chosen. */
public interface MenuItemClickListener {
    void onRightMenuSelected(RightMenuType type);
}
