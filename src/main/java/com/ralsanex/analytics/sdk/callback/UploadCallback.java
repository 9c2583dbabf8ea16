/*
 * Reports whether an upload ended in success or failure.
 */
package com.ralsanex.analytics.sdk.callback;

public interface UploadCallback {
    void success();

    void onFailure();
}
