/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; the v2 user-place overlay. */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

public class MyLocationOverlay extends Overlay {
    private LocationData data;
    private boolean compass;
    private Drawable marker;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) { this.data = data; }
    public LocationData getMyLocation() { return data; }
    public void enableCompass() { compass = true; }
    public void disableCompass() { compass = false; }
    public boolean setMarker(Drawable marker) { this.marker = marker; return true; }
    protected boolean dispatchTap() { return false; }
}
