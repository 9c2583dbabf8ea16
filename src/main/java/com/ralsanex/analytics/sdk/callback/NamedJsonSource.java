package com.ralsanex.analytics.sdk.callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies a JSON object together with a name.
 */

public interface NamedJsonSource {

    /**
     * @return the name of the source
     */
    public String getName();

    /**
     * @throws JSONException
     */
    public JSONObject getJsonObject() throws JSONException;
    
}
