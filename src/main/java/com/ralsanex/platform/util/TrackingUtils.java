/*
 * Offers a static track hook whose empty body ignores its context and map.
 */
package com.ralsanex.platform.util;

import android.content.Context;

import java.util.Map;

/* 埋点工具 */
public class TrackingUtils {
    public static void track(Context context, Map<String, String> map) {
    }
}
