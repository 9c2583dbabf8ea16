/* Plain stand-in for the 91 smart-update SDK (com.nd.android.smartupdate), not served (its UpdateManager and Response
 * are in the source): the answer to an update-info request. */
package com.nd.android.smartupdate;

public interface CallbackListener {
    void callback(Response response);
}
