package com.ralsanex.platform.discovery.ui.title;

import com.ralsanex.platform.message.title.RightMenuType;

/** TitleView's right menu until its owner listens: a chosen entry does nothing. */
class DefaultMenuItemListener implements MenuItemClickListener {

    private final TitleView titleView;

    DefaultMenuItemListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onRightMenuSelected(RightMenuType type) {
    }
}
