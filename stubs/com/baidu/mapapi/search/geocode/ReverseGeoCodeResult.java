/* Plain stand-in for the Baidu map SDK v3+ search (com.baidu.mapapi.search), not served: no search service here; a place lookup's answer. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String streetNumber;
        public String street;
        public String town;
        public String district;
        public String city;
        public String province;
        public String countryName;
        public int adcode;
    }

    private LatLng location;
    private String address;
    private String businessCircle;
    private List<PoiInfo> poiList;
    private AddressComponent addressDetail;
    private String sematicDescription;
    private int cityCode;

    public LatLng getLocation() { return location; }
    public String getAddress() { return address; }
    public String getBusinessCircle() { return businessCircle; }
    public List<PoiInfo> getPoiList() { return poiList; }
    public AddressComponent getAddressDetail() { return addressDetail; }
    public String getSematicDescription() { return sematicDescription; }
    public int getCityCode() { return cityCode; }
    /**
     * Always 0 in this stub and never read from addressDetail, whereas the Baidu SDK returns the
     * place's administrative area code.
     */
    public int getAdcode() { return 0; }
}
