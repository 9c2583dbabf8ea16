/* Plain stand-in for the Baidu map SDK v2 search (com.baidu.mapapi.search), not served: no search service here; an address found. */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKAddrInfo {
    public int type;
    public GeoPoint geoPt;
    public String strAddr;
    public String strBusiness;
    public ArrayList<MKPoiInfo> poiList = new ArrayList<>();
}
