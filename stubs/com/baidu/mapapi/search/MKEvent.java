/* Plain stand-in for the Baidu map SDK v2 search (com.baidu.mapapi.search), not served: no search service here; result codes. */
package com.baidu.mapapi.search;

public class MKEvent {
    public static final int ERROR_NETWORK_CONNECT = 2;
    public static final int ERROR_NETWORK_DATA = 3;
    public static final int ERROR_RESULT_NOT_FOUND = 100;
}
