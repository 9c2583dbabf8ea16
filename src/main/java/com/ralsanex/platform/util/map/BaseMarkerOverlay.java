/*
 * Binds to the AMap behind the MapView at construction and registers marker-tap, map-tap,
 * map-load, camera and info-window listeners that forward to overridable or abstract methods.
 * setData rebuilds the marker list from items whose y and x strings are parsed as latitude and
 * longitude. moveTo and onMapClick then act only on that list. Subclasses supply the info window
 * body and react to marker taps.
 */
package com.ralsanex.platform.util.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ralsanex.platform.util.LocationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one marker per item on an AMap MapView (title = the item's unique id, position = its y/x),
 * moves and zooms the camera, and passes marker taps and info windows to subclasses.
 */
public abstract class BaseMarkerOverlay implements LocationUtil.LocationListener {
    /**
     * Only returned by getDefaultZoom. Nothing here applies it to the camera.
     */
    private static final float DEFAULT_ZOOM = 12f;

    protected final Context context;
    protected final MapView mapView;
    protected final AMap map;
    private final BitmapDescriptor markerIcon;
    /**
     * Holds the markers from the last setData. moveTo and onMapClick look only at these.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Stays zero until setPadding is called. It is read when setData spans the camera.
     */
    private int padding;

    public BaseMarkerOverlay(Context context, MapView mapView, Drawable defaultMarker) {
        this.context = context;
        this.mapView = mapView;
        // Taken from the view once. Every later call in this class goes to this same AMap.
        this.map = mapView.getMap();
        this.markerIcon = toIcon(defaultMarker);
        // A tap calls onMarkerClick, then onMarkerSelect. Returning false leaves the tap
        // unconsumed, so the map's own default marker handling still runs.
        map.setOnMarkerClickListener(marker -> {
            onMarkerClick(marker);
            onMarkerSelect(marker);
            return false;
        });
        map.setOnMapClickListener(this::onMapClick);
        map.setOnMapLoadedListener(this::onMapReady);
        // Only the end of a camera move is forwarded, always with animate false. Moves in progress
        // are ignored.
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                BaseMarkerOverlay.this.onCameraChange(position.target, false);
            }
        });
        // Returning null from getInfoWindow makes the map keep its default window frame and use
        // the subclass's getInfoContents as the body.
        setInfoAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return BaseMarkerOverlay.this.getInfoContents(marker);
            }
        });
    }

    private static BitmapDescriptor toIcon(Drawable drawable) {
        // A drawable without an intrinsic size reports -1. The bitmap is therefore made at least 1
        // by 1 pixel, since Bitmap.createBitmap rejects sizes below 1.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Without bounds the drawable would draw nothing into the bitmap.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public float getDefaultZoom() {
        return DEFAULT_ZOOM;
    }

    public void setZoom(float zoom) {
        map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    public void centerAt(double latitude, double longitude) {
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
    }

    public void moveTo(LatLng latLng, boolean hasInfoWindow) {
        map.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
        if (hasInfoWindow) {
            for (Marker marker : markers) {
                // LatLng equality is exact, so only markers at exactly this position open their
                // window, and several can if they share it.
                if (marker.getPosition().equals(latLng)) {
                    marker.showInfoWindow();
                }
            }
        }
    }

    public void setInfoAdapter(AMap.InfoWindowAdapter adapter) {
        map.setInfoWindowAdapter(adapter);
    }

    /** Padding in pixels kept around the markers when the camera spans them. */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    /** Replaces the markers with one per item; with zoomToSpan the camera spans them all. */
    public void setData(List<? extends MapCoordinateItem> items, boolean zoomToSpan) {
        // Markers are removed from the map before the list is cleared. Otherwise they would stay
        // drawn with nothing left to reach them.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (MapCoordinateItem item : items) {
            // y is latitude and x is longitude. A null or non-numeric value throws here and stops
            // the loop, leaving the markers added so far on the map.
            LatLng latLng = new LatLng(Double.parseDouble(item.getY()), Double.parseDouble(item.getX()));
            // The title carries the item's unique id, so a subclass can find the item for a tapped
            // marker through getTitle.
            markers.add(map.addMarker(new MarkerOptions().position(latLng).title(item.getUniqueId()).icon(markerIcon)));
            bounds.include(latLng);
        }
        // With no items there is nothing to span, so the camera stays where it is.
        if (zoomToSpan && !items.isEmpty()) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
        }
    }

    /** The map has loaded (the team map's overlay). */
    public void onMapReady() {
    }

    /** A tap on the map beside the markers: their info windows close. */
    public void onMapClick(LatLng latLng) {
        for (Marker marker : markers) {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            }
        }
    }

    /** The camera has come to rest at this centre. */
    public void onCameraChange(LatLng position, boolean animate) {
    }

    protected abstract View getInfoContents(Marker marker);

    protected abstract void onMarkerClick(Marker marker);

    protected abstract void onMarkerSelect(Marker marker);
}
