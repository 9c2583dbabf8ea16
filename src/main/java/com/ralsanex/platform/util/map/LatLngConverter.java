/*
 * Converts AMap service LatLonPoint values into map LatLng values, one at a time or as a list.
 */
package com.ralsanex.platform.util.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class LatLngConverter {

    /**
     * Returns a new list in input order; an empty input gives an empty list.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latLonPoints) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint latLonPoint : latLonPoints) {
            latLngs.add(toLatLng(latLonPoint));
        }
        return latLngs;
    }

    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

}
