/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; screen <-> map conversion around the current status (v3 and v2 methods). */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /**
     * Uses a flat scale of 256 pixels per 360 degrees at zoom 0, doubling per zoom level, for both
     * axes alike, unlike the Baidu SDK's Mercator projection; at zoom 0 this gives 1.40625 degrees
     * per pixel.
     */
    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, map.getMapStatus().zoom));
    }

    private LatLng center() {
        LatLng target = map.getMapStatus().target;
        return target != null ? target : new LatLng(0, 0);
    }

    public Point toScreenLocation(LatLng location) {
        double dpp = degreesPerPixel();
        LatLng c = center();
        int x = (int) Math.round(map.width() / 2.0 + (location.longitude - c.longitude) / dpp);
        int y = (int) Math.round(map.height() / 2.0 - (location.latitude - c.latitude) / dpp);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point p) {
        double dpp = degreesPerPixel();
        LatLng c = center();
        return new LatLng(c.latitude - (p.y - map.height() / 2.0) * dpp, c.longitude + (p.x - map.width() / 2.0) * dpp);
    }

    public Point toPixels(GeoPoint in, Point out) {
        Point p = toScreenLocation(new LatLng(in.getLatitudeE6() / 1e6, in.getLongitudeE6() / 1e6));
        if (out == null) {
            return p;
        }
        out.set(p.x, p.y);
        return out;
    }

    public GeoPoint fromPixels(int x, int y) {
        LatLng l = fromScreenLocation(new Point(x, y));
        return new GeoPoint((int) (l.latitude * 1e6), (int) (l.longitude * 1e6));
    }

    public float metersToEquatorPixels(float meters) {
        return (float) (meters / (111320.0 * degreesPerPixel()));
    }
}
