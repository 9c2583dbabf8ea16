/* Plain stand-in for the Baidu map SDK v3+ search (com.baidu.mapapi.search), not served: no search service here; a district lookup's answer. */
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DistrictResult extends SearchResult {
    private LatLng centerPt;
    private List<List<LatLng>> polylines;
    private String cityName;
    private int cityCode;

    public LatLng getCenterPt() { return centerPt; }
    public List<List<LatLng>> getPolylines() { return polylines; }
    public String getCityName() { return cityName; }
    public int getCityCode() { return cityCode; }
}
