/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; the v2 controller: moves the map through its BaiduMap status. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    private static LatLng toLatLng(GeoPoint p) {
        return new LatLng(p.getLatitudeE6() / 1e6, p.getLongitudeE6() / 1e6);
    }

    public void setCenter(GeoPoint point) {
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(toLatLng(point)));
    }

    /**
     * The map jumps straight to the point and the listener hears about the finished animation and
     * move at once, unlike the SDK, which animates first.
     */
    public void animateTo(GeoPoint point) {
        setCenter(point);
        MKMapViewListener l = mapView.getMapViewListener();
        if (l != null) {
            l.onMapAnimationFinish();
            l.onMapMoveFinish();
        }
    }

    public float setZoom(float zoomLevel) {
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        return mapView.getMap().getMapStatus().zoom;
    }

    public boolean zoomIn() {
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomIn());
        return true;
    }

    public boolean zoomOut() {
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomOut());
        return true;
    }

    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        double span = Math.max(latSpanE6, lonSpanE6) / 1e6;
        if (span > 0) {
            float zoom = (float) (Math.log(360.0 / span) / Math.log(2));
            setZoom(zoom);
        }
    }

    /**
     * Like the three gesture setters below, this stores nothing, unlike the SDK, where each one
     * turns that input on or off.
     */
    public void enableClick(boolean enable) {
    }

    public void setRotationGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
