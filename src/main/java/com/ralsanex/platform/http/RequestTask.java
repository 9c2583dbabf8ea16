package com.ralsanex.platform.http;

import android.content.Context;

/**
 * The older screens' reusable request (searchhouse.ui.SearchHouseFragment): an HttpRequest whose
 * parameters stay between sends; cancel(key), cancelAll() and release() stop the answer of the
 * request under way (key names the search it belongs to; one request is under way at a time),
 * and release also drops the parameters when the screen is gone. The next execute sends again.
 */
public class RequestTask extends HttpRequest {

    public RequestTask(Context context, HttpCallback callback) {
        super(context, callback);
    }

    public void cancel(String key) {
        cancel();
    }

    public void cancelAll() {
        cancel();
    }

    public void release() {
        cancel();
        clearParams();
    }
}
