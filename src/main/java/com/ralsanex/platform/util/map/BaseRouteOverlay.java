/*
 * Base class for route overlays. A subclass sets aMap, startPoint and endPoint, then adds lines
 * and step markers through addPolyLine and addStationMarker, which record what they add so that
 * zoomToSpan and setNodeIconVisible can reach it. The Context argument is not kept. The width,
 * colour and icon getters return fixed defaults that a subclass may override.
 */
package com.ralsanex.platform.util.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the polylines and station markers a route overlay adds to the map, so they can be shown or
 * hidden together, and adds the start and end markers once.
 */
public class BaseRouteOverlay {
    /**
     * Must be set by the subclass before any add method or addStartAndEndMarker, which use it
     * without a check. Only zoomToSpan tolerates null.
     */
    protected AMap aMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * Read by subclasses as they build markers. setNodeIconVisible updates it together with the
     * station markers, but the start and end markers are not affected.
     */
    protected boolean nodeIconVisible = true;
    protected Marker startMarker;
    protected Marker endMarker;
    protected List<Marker> stationMarkers = new ArrayList<>();
    protected List<Polyline> allPolyLines = new ArrayList<>();

    public BaseRouteOverlay(Context context) {
    }

    protected void addPolyLine(PolylineOptions options) {
        // A null options object is skipped, so a subclass can pass on a builder result that found
        // no points.
        if (options == null) {
            return;
        }
        Polyline polyline = aMap.addPolyline(options);
        // Only real map objects enter the list, so later loops need no null checks.
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    protected void addStationMarker(MarkerOptions options) {
        if (options == null) {
            return;
        }
        Marker marker = aMap.addMarker(options);
        if (marker != null) {
            stationMarkers.add(marker);
        }
    }

    public void addStartAndEndMarker() {
        // Earlier start and end markers are removed first, so calling this again does not leave
        // two pairs on the map.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        startMarker = aMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).title("起点"));
        endMarker = aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).title("终点"));
    }

    public void zoomToSpan() {
        if (startPoint == null || endPoint == null || aMap == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        // Every polyline point is included, so a route that bends outside the start-to-end
        // rectangle still fits. For example, a detour north of both ends widens the bounds
        // northward.
        for (Polyline polyline : allPolyLines) {
            for (LatLng point : polyline.getPoints()) {
                builder.include(point);
            }
        }
        // The camera animates to the bounds with 50 pixels of padding on each side.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    public void setNodeIconVisible(boolean visible) {
        nodeIconVisible = visible;
        // Only station markers are toggled. The start and end markers keep their visibility.
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    protected float getRouteWidth() {
        return 18f;
    }

    protected int getWalkColor() {
        return Color.parseColor("#6DB74D");
    }

    protected int getBusColor() {
        return Color.parseColor("#537EDC");
    }

    protected int getRailwayColor() {
        return Color.parseColor("#E0604F");
    }

    protected BitmapDescriptor getBusBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
    }

    protected BitmapDescriptor getWalkBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW);
    }

    protected BitmapDescriptor getTaxiBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);
    }
}
