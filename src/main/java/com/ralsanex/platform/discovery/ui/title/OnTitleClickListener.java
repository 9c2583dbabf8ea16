package com.ralsanex.platform.discovery.ui.title;

import android.view.View;

/**
 * The title bar's buttons for the screen that owns it. TitleView routes its back button here
 * (onClick: onLeftClick); the other buttons are the owner's to call.
 */
public abstract class OnTitleClickListener implements View.OnClickListener {

    public abstract void onLeftClick();

    public abstract void onRightClick1();

    public abstract void onRightClick2();

    public abstract void onLoadingClick();

    @Override
    public void onClick(View v) {
        onLeftClick();
    }
}
