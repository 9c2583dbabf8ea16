/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; builds map status changes. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current) {
                return status;
            }
        });
    }

    public static MapStatusUpdate newLatLng(final LatLng latLng) {
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current) {
                return new MapStatus.Builder(current).target(latLng).build();
            }
        });
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current) {
                return new MapStatus.Builder(current).target(latLng).zoom(zoom).build();
            }
        });
    }

    /**
     * The bounds only recentre the map here and the zoom stays as it was, unlike the SDK, which
     * also zooms so the bounds fit.
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return newLatLng(bounds.getCenter());
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return newLatLng(bounds.getCenter());
    }

    public static MapStatusUpdate newLatLngZoom(LatLngBounds bounds, int width, int height) {
        return newLatLng(bounds.getCenter());
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current) {
                return new MapStatus.Builder(current).zoom(zoom).build();
            }
        });
    }

    public static MapStatusUpdate zoomBy(final float amount) {
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current) {
                return new MapStatus.Builder(current).zoom(current.zoom + amount).build();
            }
        });
    }

    public static MapStatusUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static MapStatusUpdate zoomOut() {
        return zoomBy(-1f);
    }

    /**
     * Both scrollBy and newPoint leave the status unchanged here, unlike the SDK, where they move
     * the map.
     */
    public static MapStatusUpdate scrollBy(int xPixel, int yPixel) {
        return zoomBy(0f);
    }

    public static MapStatusUpdate newPoint(Point point) {
        return zoomBy(0f);
    }
}
