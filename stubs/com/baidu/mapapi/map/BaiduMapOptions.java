/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; options of a MapView made in code. */
package com.baidu.mapapi.map;

public final class BaiduMapOptions {
    public BaiduMapOptions mapStatus(MapStatus status) { return this; }
    public BaiduMapOptions zoomControlsEnabled(boolean enabled) { return this; }
    public BaiduMapOptions scaleControlEnabled(boolean enabled) { return this; }
    public BaiduMapOptions compassEnabled(boolean enabled) { return this; }
}
