package com.ralsanex.socket.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one IM API request (OKHttpClientManager sends them as the query of a GET or
 * the form of a POST), in the order they were put.
 */
public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public Map<String, String> getRequestParams() {
        return params;
    }
}
