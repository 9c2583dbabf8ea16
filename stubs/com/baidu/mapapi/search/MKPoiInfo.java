/* Plain stand-in for the Baidu map SDK v2 search (com.baidu.mapapi.search), not served: no search service here; a place found. */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
    public String name;
    public String uid;
    public String address;
    public String city;
    public String phoneNum;
    public String postCode;
    public int ePoiType;
    public GeoPoint pt;
    public boolean hasCaterDetails;
}
