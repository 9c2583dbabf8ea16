package com.ralsanex.analytics.sdk.callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies JSON data for a single id or for a pair of ints.
 */

public interface JsonPairSource {

    /**
     * @throws JSONException
     */
    public JSONObject getJsonById(int id) throws JSONException;

    /**
     * @throws JSONException
     */
    public JSONObject getJsonRange(int start, int end) throws JSONException;

}
