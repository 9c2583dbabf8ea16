/* Plain stand-in for the Baidu map SDK v3+ search (com.baidu.mapapi.search), not served: no search service here; a nearby search. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    String keyword;
    LatLng location;
    int radius = -1;
    int pageNum;
    int pageCapacity = 10;
    PoiSortType sortType = PoiSortType.comprehensive;

    public PoiNearbySearchOption keyword(String key) { keyword = key; return this; }
    public PoiNearbySearchOption location(LatLng location) { this.location = location; return this; }
    public PoiNearbySearchOption radius(int radius) { this.radius = radius; return this; }
    public PoiNearbySearchOption pageNum(int pageNum) { this.pageNum = pageNum; return this; }
    public PoiNearbySearchOption pageCapacity(int pageCapacity) { this.pageCapacity = pageCapacity; return this; }
    public PoiNearbySearchOption sortType(PoiSortType sortType) { this.sortType = sortType; return this; }
    /**
     * radiusLimit and scope ignore their argument here, unlike the Baidu SDK, which applies both
     * to the search.
     */
    public PoiNearbySearchOption radiusLimit(boolean limit) { return this; }
    public PoiNearbySearchOption scope(int scope) { return this; }
}
