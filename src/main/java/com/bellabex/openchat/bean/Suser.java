/*
 * Builds a small user record from JSON, tagging it with the logged-in user's ID as its owner.
 */
package com.bellabex.openchat.bean;

import com.bellabex.openchat.core.login.LoginManager;

import org.json.JSONObject;

public class Suser {
    public String id;

    public String desc;
    /**
     * 所属用户ID（当前登录用户）
     */
    public String owner;
    public String icon;

    public static Suser getSuserFromResultJson(JSONObject resultJosn) {
        Suser suser = null;
        if (resultJosn != null) {
            suser = new Suser();
            suser.id = resultJosn.optString("id", null);
            // owner comes from LoginManager rather than the JSON, so loginUserInfo must be set
            // before parsing.
            suser.owner = LoginManager.loginUserInfo.getId();
            suser.desc = resultJosn.optString("desc", null);
            // The icon is read from the "img" key.
            suser.icon = resultJosn.optString("img", null);
        }
        return suser;
    }
}
