package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ralsanex.platform.searchhouse.bean.MapKftBean;
import com.ralsanex.platform.util.LocationCallback;
import com.ralsanex.platform.util.map.MapMarkerStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewing groups of one page as markers on the map of LookHouseTeamMapActivity, drawn with
 * the given icon at each group's coordinates (coordx the longitude, coordy the latitude); a group
 * without both is left off. In the KFT style a marker is titled with the group's title and carries
 * its sign-up count. The map is centred on the place given to setCenter; the overlay locates
 * nothing itself, so the screen's LocationCallback is only kept for the screen's own locating.
 */
class MapKftOverlay {

    private static final float ZOOM = 11f;

    private final Context context;
    private final LocationCallback locationCallback;
    private final AMap map;
    private final Drawable icon;
    private final List<Marker> markers = new ArrayList<>();
    private MapMarkerStyle markerStyle = MapMarkerStyle.DEFAULT;

    MapKftOverlay(Context context, LocationCallback locationCallback, MapView mapView, Drawable icon) {
        this.context = context;
        this.locationCallback = locationCallback;
        this.map = mapView.getMap();
        this.icon = icon;
    }

    void setMarkerStyle(MapMarkerStyle markerStyle) {
        this.markerStyle = markerStyle;
    }

    void setCenter(double latitude, double longitude) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), ZOOM));
    }

    /**
     * Replaces the markers with those of the given groups (none for null).
     */
    void setItems(List<MapKftBean.MapKftItemBean> items) {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (items == null) {
            return;
        }
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(toBitmap(icon));
        for (MapKftBean.MapKftItemBean item : items) {
            LatLng position = positionOf(item);
            if (position == null) {
                continue;
            }
            MarkerOptions options = new MarkerOptions().position(position).icon(descriptor);
            if (markerStyle == MapMarkerStyle.KFT) {
                options.title(item.title).snippet(item.apply_count);
            }
            Marker marker = map.addMarker(options);
            marker.setObject(item);
            markers.add(marker);
        }
    }

    List<Marker> getMarkers() {
        return markers;
    }

    private static LatLng positionOf(MapKftBean.MapKftItemBean item) {
        if (TextUtils.isEmpty(item.coordx) || TextUtils.isEmpty(item.coordy)) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(item.coordy), Double.parseDouble(item.coordx));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
