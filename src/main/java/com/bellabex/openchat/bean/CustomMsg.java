/*
 * Custom message made of a list of card items and a type code; its static helper picks the bottom
 * title text for a card action.
 */
package com.bellabex.openchat.bean;

import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.lib.ResString;

import java.util.List;

/**
 * 自定义消息，type:自定义消息所属类型
 */
public class CustomMsg {
    public List<CustomMsgContentItem> contents;
    public int type;

    /**
     * action must not be null, because equals is called on it, and LoginManager.applicationContext
     * must already be set; only "groupconven" gets the invite-all string and any other value gets
     * the look-detail string.
     */
    public static String getDalmeliaBottomTitle(String action) {
        String title;
        if (action.equals("groupconven")) {
            title = LoginManager.applicationContext.getString(ResString.getString_invite_all());
        } else {
            title = LoginManager.applicationContext.getString(ResString.getString_look_detail());
        }
        return title;
    }
}
