/* Plain stand-in for the Baidu map SDK v2 search (com.baidu.mapapi.search), not served: no search service here; one transit plan. */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKTransitRoutePlan {
    private int distance;
    private int time;
    private String content;
    private GeoPoint start;
    private GeoPoint end;

    public int getDistance() { return distance; }
    public int getTime() { return time; }
    public String getContent() { return content; }
    public GeoPoint getStart() { return start; }
    public GeoPoint getEnd() { return end; }
    public int getNumLines() { return 0; }
    public int getNumRoute() { return 0; }
}
