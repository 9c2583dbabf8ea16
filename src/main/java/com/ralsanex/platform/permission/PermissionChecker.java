/*
 * Reads back what PermissionHelper stores before each request: the last requested permissions,
 * joined by commas. The constructor initialises SpUtil with the context before any read.
 */
package com.ralsanex.platform.permission;

import android.content.Context;

import com.ralsanex.platform.data.prefs.SpUtil;

/**
 * 权限申请记录: 申请过一次的权限不再在启动时弹系统授权框
 */
public class PermissionChecker {

    public static final String KEY_REQUEST_RECORD = "com.ralsanex.platform.PERMISSION_REQUEST_RECORD";

    public PermissionChecker(Context context) {
        SpUtil.init(context);
    }

    /**
     * 上次申请权限的记录, 没有申请过时为 ""
     */
    public String getRequestRecord() {
        return SpUtil.getString(KEY_REQUEST_RECORD, "");
    }
}
