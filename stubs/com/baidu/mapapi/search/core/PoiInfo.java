/* Plain stand-in for the Baidu map SDK v3+ search (com.baidu.mapapi.search), not served: no search service here; a place. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public String province;
    public String city;
    public String area;
    public String phoneNum;
    public String postCode;
    public LatLng location;
    public boolean hasCaterDetails;
    public boolean isPano;
    public int distance;

    public String getName() { return name; }
    public String getUid() { return uid; }
    public String getAddress() { return address; }
    public String getCity() { return city; }
    public LatLng getLocation() { return location; }
    public int getDistance() { return distance; }
}
