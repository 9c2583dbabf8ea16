package com.bellabex.openchat.bean;

import android.view.View;

/**
 * One option of the chat screen's "more" panel (ChatAdditionPagerAdapter/ChatAdditionGridAdapter): its name, its
 * icon (a drawable resource shown above the name) and what a tap on it does.
 */
public class ChatAdditionOperateOption {

    private final String name;
    private final int icon;
    private final View.OnClickListener onClickListener;

    public ChatAdditionOperateOption(String name, int icon, View.OnClickListener onClickListener) {
        this.name = name;
        this.icon = icon;
        this.onClickListener = onClickListener;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
