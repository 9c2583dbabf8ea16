/* Stand-in for android-async-http 1.4.1's JsonHttpResponseHandler (com.loopj.android.http): parses the body as a
   JSON object or array and calls the JSON callbacks. It replaces the served jar (see RequestParams). */
package com.loopj.android.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonHttpResponseHandler extends AsyncHttpResponseHandler {

    public void onSuccess(JSONObject response) {
    }

    public void onSuccess(JSONArray response) {
    }

    public void onSuccess(int statusCode, JSONObject response) {
        onSuccess(response);
    }

    public void onSuccess(int statusCode, JSONArray response) {
        onSuccess(response);
    }

    public void onFailure(Throwable e, JSONObject errorResponse) {
    }

    public void onFailure(Throwable e, JSONArray errorResponse) {
    }

    @Override
    protected void handleSuccessMessage(int statusCode, String responseBody) {
        try {
            handleSuccessJsonMessage(statusCode, parseResponse(responseBody));
        } catch (JSONException e) {
            handleFailureMessage(e, responseBody);
        }
    }

    protected void handleSuccessJsonMessage(int statusCode, Object jsonResponse) {
        if (jsonResponse instanceof JSONObject) {
            onSuccess(statusCode, (JSONObject) jsonResponse);
        } else if (jsonResponse instanceof JSONArray) {
            onSuccess(statusCode, (JSONArray) jsonResponse);
        } else {
            onFailure(new JSONException("Unexpected type " + (jsonResponse == null ? "null" : jsonResponse.getClass().getName())),
                    (JSONObject) null);
        }
    }

    protected Object parseResponse(String responseBody) throws JSONException {
        // A null body returns null here, which handleSuccessJsonMessage then reports as an
        // unexpected type; the library's parseResponse trims the body without this check, so a
        // null body throws there.
        if (responseBody == null) {
            return null;
        }
        Object result = null;
        String body = responseBody.trim();
        if (body.startsWith("{") || body.startsWith("[")) {
            result = new JSONTokener(body).nextValue();
        }
        if (result == null) {
            result = body;
        }
        return result;
    }

    @Override
    protected void handleFailureMessage(Throwable e, String responseBody) {
        try {
            if (responseBody != null) {
                Object jsonResponse = parseResponse(responseBody);
                if (jsonResponse instanceof JSONObject) {
                    onFailure(e, (JSONObject) jsonResponse);
                } else if (jsonResponse instanceof JSONArray) {
                    onFailure(e, (JSONArray) jsonResponse);
                } else {
                    onFailure(e, responseBody);
                }
            } else {
                onFailure(e, "");
            }
        } catch (JSONException ex) {
            onFailure(e, responseBody);
        }
    }
}
