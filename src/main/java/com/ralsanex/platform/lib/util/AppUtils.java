package com.ralsanex.platform.lib.util;

import com.ralsanex.platform.util.NetworkUtils2;

/**
 * The older app helpers. NetworkUtil is the app's network check (util.NetworkUtils2) under the
 * name the older screens call it by: AppUtils.NetworkUtil.isConnected(context).
 */
public class AppUtils {

    public static final NetworkUtils2.Checker NetworkUtil = NetworkUtils2.Companion;
}
