package com.bellabex.openchat.core.util;

import org.json.JSONObject;

/**
 * The chat server's global configuration (its "limits" and "variables" parts, read by Consts). It
 * is null until a configuration is received, and Consts then keeps its defaults.
 */
public class GlobalConfigUtil {

    private static GlobalConfigUtil instance;

    private JSONObject config;

    public static synchronized GlobalConfigUtil getInstance() {
        if (instance == null) {
            instance = new GlobalConfigUtil();
        }
        return instance;
    }

    public JSONObject getConfig() {
        return config;
    }
}
