/*
 * Wraps an AMap 2D map and keeps the list of markers it placed, so each showAreas or showHouses
 * call first removes the previous set before adding new ones. Both paths go through add, which
 * parses string coordinates and skips bad ones. Location requests go through the shared
 * LocationHelper with this object as the listener; a fix moves the camera and then notifies the
 * screen's LocationCallback.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ralsanex.platform.searchhouse.bean.MapAreaBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.util.LocationCallback;
import com.ralsanex.platform.util.LocationHelper;
import com.ralsanex.platform.util.map.MapMarkerStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The 2D map of SearchHourseMapActivity: districts (titled with their name and house count, at
 * their centre) or houses (titled with their name, at coordx2/coordy2) as markers with the given
 * pin; an item without both coordinates is left off. startLocation asks for the device's place,
 * centres the map on it and tells the screen (onLocated), or tells it that locating failed.
 */
class SearchMapHelper implements LocationHelper.LocationCallback {

    /**
     * Zoom level used by every camera move in this class.
     */
    private static final float ZOOM = 12f;

    private final Context context;
    private final LocationCallback locationCallback;
    private final AMap map;
    private final Drawable pin;
    /**
     * Markers placed by this helper only; clear removes exactly these from the map.
     */
    private final List<Marker> markers = new ArrayList<>();
    private MapMarkerStyle markerStyle = MapMarkerStyle.DEFAULT;

    SearchMapHelper(Context context, LocationCallback locationCallback, MapView mapView, Drawable pin) {
        this.context = context;
        this.locationCallback = locationCallback;
        this.map = mapView.getMap();
        this.pin = pin;
    }

    void setMarkerStyle(MapMarkerStyle markerStyle) {
        this.markerStyle = markerStyle;
    }

    void moveToLocation(double latitude, double longitude) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), ZOOM));
    }

    void startLocation() {
        // Registers this helper with the LocationHelper singleton; results arrive through
        // onLocationSuccess or onLocationFailure.
        LocationHelper.getInstance(context).addListener(this);
    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        // The camera moves before the screen is told, so the map already shows the fix when
        // onLocated runs.
        moveToLocation(location.getLatitude(), location.getLongitude());
        locationCallback.onLocated(location);
    }

    @Override
    public void onLocationFailure() {
        locationCallback.onLocateFailed();
    }

    /** Replaces the markers with the districts' (none for null). */
    void showAreas(List<MapAreaBean> areas) {
        clear();
        if (areas == null) {
            return;
        }
        for (MapAreaBean area : areas) {
            add(area.getCoord_center_x(), area.getCoord_center_y(), area.getName() + " " + area.getCount() + "个楼盘", area);
        }
    }

    /** Replaces the markers with the houses' (none for null). */
    void showHouses(List<NewHouseInfo> houses) {
        clear();
        if (houses == null) {
            return;
        }
        for (NewHouseInfo house : houses) {
            add(house.getX(), house.getY(), house.name, house);
        }
    }

    /**
     * Returns the live list, not a copy; it changes on the next show call.
     */
    List<Marker> getMarkers() {
        return markers;
    }

    private void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    private void add(String x, String y, String title, Object item) {
        if (TextUtils.isEmpty(x) || TextUtils.isEmpty(y)) {
            return;
        }
        LatLng position;
        try {
            // x is longitude and y latitude: x "116.4" and y "39.9" give LatLng(39.9, 116.4);
            // unparsable text skips the item.
            position = new LatLng(Double.parseDouble(y), Double.parseDouble(x));
        } catch (NumberFormatException e) {
            return;
        }
        // The pin is drawn into a new bitmap for each marker.
        Marker marker = map.addMarker(new MarkerOptions().position(position).title(title)
                .icon(BitmapDescriptorFactory.fromBitmap(toBitmap(pin))));
        // The source item rides on the marker so it can be read back with getObject.
        marker.setObject(item);
        markers.add(marker);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap from
        // getting a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into its default empty bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
