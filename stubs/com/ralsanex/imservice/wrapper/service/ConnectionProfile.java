/* Stand-in for the Mars IM transport (com.ralsanex.imservice.wrapper), not present: what the long link needs to open
   and authorise a connection (host, ports, auth request and its answer). */
package com.ralsanex.imservice.wrapper.service;

import android.content.Context;

public interface ConnectionProfile {

    String getHost();

    int[] getLongLinkPorts();

    int getShortLinkPort();

    byte[] onResponse(Context context, byte[] data, byte[] extra);

    boolean isAuthorized(Context context);

    byte[] buildRequest(Context context);

    short getCmd();

    int getCmdId();
}
