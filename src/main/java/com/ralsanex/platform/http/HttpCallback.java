package com.ralsanex.platform.http;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Result of an HttpRequest, on the main thread: onSuccess with the response JSON, or onFailure
 * with the server's error_code and message (or a network error). onFailure returns true when it
 * showed the error itself; otherwise the message is shown as a toast. onComplete follows either.
 */
public abstract class HttpCallback {

    public abstract void onSuccess(JSONObject result);

    public boolean onFailure(String code, String msg) {
        return false;
    }

    public void onComplete() {
    }

    /**
     * The response's entry object (the v4 envelope's payload), or null when it has none.
     */
    public JSONObject getEntryObjectFromResponse(JSONObject response) {
        return response == null ? null : response.optJSONObject("entry");
    }

    /**
     * The response's entry as text (the v4 envelope's message), or "" when it has none.
     */
    public String getEntryStringFromResponse(JSONObject response) {
        return response == null ? "" : response.optString("entry");
    }

    /**
     * The response's entry array (the v4 envelope's payload of a list), or null when it has none.
     */
    public JSONArray getEntryArrayFromResponse(JSONObject response) {
        return response == null ? null : response.optJSONArray("entry");
    }
}
