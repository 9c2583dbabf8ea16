package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ralsanex.platform.mine.util.LocationObserverManager;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of the map search (SearchHouseFragment): its zoom level and centre, the houses as
 * markers with the given pin (a house without both coordinates is left off; a selected house's
 * marker is drawn larger), and the device's place. Tapping a house marks it selected and asks the
 * fragment for its popup (requestHouseInfo). locate() asks for the device's place; once found the
 * map moves there and the place goes to the location observers (the fragment then asks for the
 * houses around it).
 */
class HouseMapManager implements LocationHelper.LocationCallback {

    private final SearchHouseFragment fragment;
    private final Activity activity;
    private final AMap map;
    private final Drawable pin;
    private final List<Marker> markers = new ArrayList<>();

    HouseMapManager(SearchHouseFragment fragment, Activity activity, MapView mapView, Drawable pin) {
        this.fragment = fragment;
        this.activity = activity;
        this.map = mapView.getMap();
        this.pin = pin;
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return onHouseClick(marker);
            }
        });
    }

    void setLevel(int level) {
        map.moveCamera(CameraUpdateFactory.zoomTo(level));
    }

    void moveTo(double latitude, double longitude) {
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
    }

    LatLng getCenter() {
        return map.getCameraPosition().target;
    }

    void locate() {
        LocationHelper.getInstance(activity).addListener(this);
    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        moveTo(location.getLatitude(), location.getLongitude());
        LocationObserverManager.getInstance().notifyObservers(location);
    }

    @Override
    public void onLocationFailure() {
        fragment.pendingLocate = false;
    }

    /** Replaces the markers with the houses' (none for null). */
    void refreshMarkers(List<NewHouseInfo> houses) {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (houses == null) {
            return;
        }
        for (NewHouseInfo house : houses) {
            add(house);
        }
    }

    List<Marker> getMarkers() {
        return markers;
    }

    boolean onHouseClick(Marker marker) {
        Object item = marker.getObject();
        if (!(item instanceof NewHouseInfo)) {
            return false;
        }
        NewHouseInfo house = (NewHouseInfo) item;
        for (NewHouseInfo other : fragment.houseList) {
            other.isSelect = other == house;
        }
        refreshMarkers(fragment.houseList);
        SearchHouseFragment.requestHouseInfo(fragment, house.hid);
        return true;
    }

    private void add(NewHouseInfo house) {
        String x = house.getX();
        String y = house.getY();
        if (TextUtils.isEmpty(x) || TextUtils.isEmpty(y)) {
            return;
        }
        LatLng position;
        try {
            position = new LatLng(Double.parseDouble(y), Double.parseDouble(x));
        } catch (NumberFormatException e) {
            return;
        }
        Marker marker = map.addMarker(new MarkerOptions().position(position).title(house.name)
                .icon(BitmapDescriptorFactory.fromBitmap(toBitmap(pin, house.isSelect ? 2 : 1))));
        marker.setObject(house);
        markers.add(marker);
    }

    private static Bitmap toBitmap(Drawable drawable, int scale) {
        int width = Math.max(1, drawable.getIntrinsicWidth()) * scale;
        int height = Math.max(1, drawable.getIntrinsicHeight()) * scale;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
