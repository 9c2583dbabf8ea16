/*
 * Holds a user's per-group display name and whether it is shown. It is parsed from a JSON object
 * whose boolean show_mark is mapped onto the int SHOW_MARK constants.
 */
package com.bellabex.openchat.bean;

import org.json.JSONObject;

/**
 * 群用户属性
 *
 */
public class GroupUserProps {
    /**
     * 显示群显示名
     */
    public static int SHOW_MARK_TRUE = 1;
    /**
     * 不显示群显示名
     */
    public static int SHOW_MARK_FALSE = 2;
    /**
     * 未定
     */
    public static int SHOW_MARK_UNKNOW = 0;
    /**
     * 默认不显示
     */
    public static int SHOW_MARK_DEFAULT = SHOW_MARK_FALSE;

    /**
     * uid and gid are not read by the parser, so callers fill them in.
     */
    public String uid;
    public String gid;
    /**
     * 群显示名
     */
    public String mark;
    /**
     * 显示属性 0表示未定，1表示显示，2表示不显示
     */
    public int showMark;

    /**
     * 解析JSON成群用户属性
     *
     * @param resultJson
     * @return
     */
    public static GroupUserProps getGroupUserPropsFromResultJson(JSONObject resultJson) {
        GroupUserProps props = null;
        if (resultJson != null) {
            props = new GroupUserProps();
            props.mark = resultJson.optString("mark", null);
            boolean showMark = resultJson.optBoolean("show_mark", false);
            // A missing show_mark and a false one both give SHOW_MARK_FALSE, so the parser never
            // produces SHOW_MARK_UNKNOW.
            props.showMark = showMark ? SHOW_MARK_TRUE : SHOW_MARK_FALSE;
        }
        return props;
    }
}
