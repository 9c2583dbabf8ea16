/* Plain stand-in for the Baidu map SDK v3+ search (com.baidu.mapapi.search), not served: no search service here; a district lookup. */
package com.baidu.mapapi.search.district;

public class DistrictSearchOption {
    String cityName;
    String districtName;

    public DistrictSearchOption cityName(String cityName) { this.cityName = cityName; return this; }
    public DistrictSearchOption districtName(String districtName) { this.districtName = districtName; return this; }
}
