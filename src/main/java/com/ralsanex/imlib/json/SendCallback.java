/*
 * Reports a sent message, or an error code with its text.
 */
package com.ralsanex.imlib.json;

import com.ralsanex.imlib.model.Message;

public interface SendCallback {
    void onSuccess(Message message);

    void onError(int errorCode, String errorMsg);
}
