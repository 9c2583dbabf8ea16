package com.ralsanex.platform.http;

import org.json.JSONObject;

/**
 * A callback of the older list data sources: the answer comes as an Object (the response object,
 * whose toString() is its JSON text).
 */
public abstract class HttpResponseCallback extends HttpCallback {

    public abstract void onSuccess(Object content);

    @Override
    public void onSuccess(JSONObject result) {
        onSuccess((Object) result);
    }
}
