package com.ralsanex.analytics.sdk.callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies JSON data for a given index.
 */

public interface JsonByIndexSource {

    /**
     * @throws JSONException
     */
    public JSONObject getJsonByIndex(int index) throws JSONException;

}
