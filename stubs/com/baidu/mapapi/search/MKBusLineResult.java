/* Plain stand-in for the Baidu map SDK v2 search (com.baidu.mapapi.search), not served: no search service here; a bus line. */
package com.baidu.mapapi.search;

public class MKBusLineResult {
    private String busName;

    public String getBusName() { return busName; }
}
