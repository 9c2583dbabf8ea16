/*
 * Callback reporting a status string for an app id.
 */
package com.common.imsdk.message.listener;

public interface ResultCallback {

    void onResult(String appId, String status);
}
