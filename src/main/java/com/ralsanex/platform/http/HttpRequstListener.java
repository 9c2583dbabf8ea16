package com.ralsanex.platform.http;

/**
 * The older form of an HttpRequest's result (searchhouse.ui.NewHouseListFragment): onSucess with
 * the response JSON (a JSONObject) and the request's type, onFail with the message of a server
 * error or a network error.
 */
public interface HttpRequstListener {

    void onSucess(Object object, int type);

    void onFail(String strMsg);
}
