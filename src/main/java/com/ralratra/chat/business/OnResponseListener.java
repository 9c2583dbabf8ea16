package com.ralratra.chat.business;

/**
 * The result of a request to the chat server's http api.
 */
public interface OnResponseListener<T> {
    void success(T result);

    void failure(int code, String errorMsg);
}
