/*
 * Wraps an AMap TextureMapView for a map search screen. It draws area or house markers, the user's
 * location marker and camera animations. showItems sets the mode, clears the old markers and adds
 * new ones, and can fit the camera to them. Each marker carries its item as its object and a
 * MarkerType name as its title, so onMarkerTap can tell them apart. Camera moves started here go
 * through animateCamera, which lowers cameraIdle until the animation ends or is cancelled;
 * onCameraChangeFinish reports a move through onCameraSettled only while cameraIdle is true.
 */
package com.ralsanex.platform.util.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralratra.chat.R;
import com.ralsanex.platform.mapsearch.bean.MapSearchHouseItemEntity;
import com.ralsanex.platform.searchhouse.bean.MapAreaBean;
import com.ralsanex.platform.util.LocationHelper;
import com.platform.lib.util.StringUtils2;
import com.ralsanex.platform.lib.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply onMarkerTap and may override the empty hooks onCameraSettled, onCameraChange,
 * onMapClick and onLocationFailure.
 */
public abstract class BaseMapHelper implements AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, LocationHelper.LocationCallback, AMap.OnMapClickListener, PoiSearch.OnPoiSearchListener, AMap.OnMapLoadedListener {

    private TextureMapView mapView;
    private AMap aMap;
    private LocationHelper locator;
    /**
     * Holds the markers added by addMarkers, and displayedItems holds their items. Items are
     * matched with contains, so an item equal to one already shown is not added again until
     * clearMarkers empties both lists.
     */
    private List<Marker> markers;
    private List<Marker> extraMarkers;
    private List<MapCoordinateItem> displayedItems;
    /**
     * Loaded once when the class is initialised and shared by the my-location style and by
     * showLocationMarker.
     */
    private static BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.me);
    /**
     * Pixel paddings read from dimension resources. They are the edge padding used when the camera
     * is fitted to area markers or to house markers.
     */
    private int areaPadding;
    private int housePadding;
    private Marker locationMarker;
    private PoiSearch poiSearch;
    private boolean areaMode;
    /**
     * True when no animation started by animateCamera is running; isMovingByCode returns its
     * negation.
     */
    private boolean cameraIdle = true;
    /**
     * Set after a house-mode bounds fit that ends below zoom 12, and lastZoom holds that zoom.
     */
    private boolean autoZoomed = false;
    private float lastZoom = 0;
    /**
     * Kept for callers through setCameraMoved and isCameraMoved; onCameraChangeFinish clears it
     * after it reports a settled move.
     */
    private boolean cameraMoved = false;
    private Context context;

    public BaseMapHelper(Context context, TextureMapView mapView) {
        this.context = context;
        this.mapView = mapView;
        // Records privacy consent with the AMap location client before the map and the PoiSearch
        // object below are used.
        AMapLocationClient.updatePrivacyAgree(context, true);
        AMapLocationClient.updatePrivacyShow(this.context, true, true);
        aMap = this.mapView.getMap();
        // Pinch zoom scales around the gesture point rather than the map center. The built-in
        // location button, zoom buttons, tilt and rotation are turned off.
        aMap.getUiSettings().setGestureScaleByMapCenter(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.setMyLocationStyle(createLocationStyle());
        // The location style is set up with locationIcon, but the map's own location layer stays
        // off; showLocationMarker draws the user's position.
        aMap.setMyLocationEnabled(false);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMapLoadedListener(this);
        areaPadding = ViewUtil.getDimenPixelSize(context, R.dimen.text_size_20);
        housePadding = ViewUtil.getDimenPixelSize(context, R.dimen.text_size_128);
        // Shared LocationHelper instance. startLocating registers this object as its listener and
        // stopLocating stops it.
        locator = LocationHelper.getInstance(context);
        markers = new ArrayList<>(60);
        extraMarkers = new ArrayList<>(60);
        displayedItems = new ArrayList<>(60);
        // If PoiSearch construction throws AMapException, the trace is printed and the constructor
        // still completes with poiSearch left null.
        try {
            poiSearch = new PoiSearch(this.context, null);
            poiSearch.setOnPoiSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one marker per new item. When needZoom is set and more than one marker is shown, it
     * animates the camera to bounds covering the items added in this call. In area mode every item
     * must be a MapAreaBean, and otherwise a MapSearchHouseItemEntity, because the icon builders
     * cast it. Null or empty input returns at once.
     */
    private void addMarkers(List<? extends MapCoordinateItem> items, boolean needZoom) {
        if (StringUtils2.isCollectionEmpty(items)) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < items.size(); i++) {
            MapCoordinateItem item = items.get(i);
            // Relies on the item's equals. Items already on the map, or repeated in the list, are
            // skipped and left out of the bounds.
            if (displayedItems.contains(item)) {
                continue;
            }
            // Y is parsed as latitude and X as longitude. Text that does not parse falls back to
            // 0.0, which puts that coordinate at zero.
            LatLng latLng = new LatLng(StringUtils2.parseDoubleOr(items.get(i).getY(), 0.0d),
                    StringUtils2.parseDoubleOr(items.get(i).getX(), 0.0d));
            builder.include(latLng);
            MarkerOptions options = new MarkerOptions().position(latLng).draggable(false);
            Marker marker = aMap.addMarker(options);
            // The title holds the MarkerType name so taps can be routed by type. The info window
            // is disabled for these markers.
            marker.setIcon(isAreaMode() ? createAreaIcon((MapAreaBean) items.get(i)) : createHouseIcon((MapSearchHouseItemEntity) items.get(i), null, null));
            marker.setObject(items.get(i));
            marker.setTitle((isAreaMode() ? MarkerType.AREA : MarkerType.HOUSE).name());
            marker.setInfoWindowEnable(false);
            markers.add(marker);
            displayedItems.add(item);
        }
        // The count covers every marker in markers, including ones left from earlier calls since
        // the last clear.
        if (markers.size() > 1 && needZoom) {
            animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), areaMode ? areaPadding : housePadding), new MapCallback() {
                @Override
                public void onFinished() {
                    // Example: in house mode the fit ends at zoom 11.2, so autoZoomed becomes true
                    // and lastZoom becomes 11.2. At zoom 13, or in area mode, autoZoomed is reset
                    // to false.
                    if (!isAreaMode() && getZoomLevel() < 12) {
                        autoZoomed = true;
                        lastZoom = getZoomLevel();
                    } else {
                        autoZoomed = false;
                    }
                }
            });
        }

    }

    /**
     * cameraIdle is set to false before the animation starts, so onCameraChangeFinish ignores this
     * move. Both finish and cancel set it back, so later user moves are reported. The callback
     * runs only on finish, before cameraIdle is restored, so inside it isMovingByCode still
     * returns true.
     */
    private void animateCamera(CameraUpdate update, MapCallback callback) {
        cameraIdle = false;
        aMap.animateCamera(update, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinished();
                }
                cameraIdle = true;
            }

            @Override
            public void onCancel() {
                cameraIdle = true;
            }
        });
    }

    private MyLocationStyle createLocationStyle() {
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationIcon(locationIcon);
        return style;
    }

    public void setAutoZoomed(boolean autoZoomed) {
        this.autoZoomed = autoZoomed;
    }

    /**
     * Replaces every marker from earlier showItems calls. Extra markers and the location marker
     * stay in place.
     */
    public void showItems(List<? extends MapCoordinateItem> items, boolean needZoom, boolean areaMode) {
        this.areaMode = areaMode;
        clearMarkers();
        this.addMarkers(items, needZoom);
    }

    public void startLocating() {
        locator.addListener(this);
    }

    public void stopLocating() {
        locator.stopLocation();
    }

    /**
     * Tears down the three marker groups first so their lists and icons are handled, then
     * aMap.clear removes anything else still drawn.
     */
    public void clearAll() {
        clearMarkers();
        clearExtraMarkers();
        clearLocationMarker();
        aMap.clear();
    }

    /**
     * Clears each marker's object, snippet and title and recycles its icon before destroying it. A
     * garbage collection is requested only when there were markers. Both lists are cleared even
     * when empty, which resets the duplicate check in addMarkers.
     */
    public void clearMarkers() {
        if (StringUtils2.isCollectionNotEmpty(markers)) {
            for (Marker marker : markers) {
                marker.setObject(null);
                marker.setSnippet(null);
                marker.setTitle(null);
                if (marker.getOptions().getIcon() != null) {
                    marker.getOptions().getIcon().recycle();
                }
                marker.destroy();
            }
            System.gc();
        }
        markers.clear();
        displayedItems.clear();
    }

    /**
     * Does nothing when no location marker is shown. Otherwise it destroys the marker and drops
     * the reference.
     */
    public void clearLocationMarker() {
        if (locationMarker != null) {
            locationMarker.destroy();
            locationMarker = null;
        }
    }

    /**
     * Same teardown as clearMarkers, applied to extraMarkers, without the garbage collection
     * request; displayedItems is untouched.
     */
    public void clearExtraMarkers() {
        if (StringUtils2.isCollectionNotEmpty(extraMarkers)) {
            for (Marker marker : extraMarkers) {
                marker.setObject(null);
                marker.setSnippet(null);
                marker.setTitle(null);
                if (marker.getOptions().getIcon() != null) {
                    marker.getOptions().getIcon().recycle();
                }
                marker.destroy();
            }
        }
        extraMarkers.clear();
    }

    public float getZoomLevel() {
        return aMap.getCameraPosition().zoom;
    }

    /**
     * Inflates the area layout and fills in the name and the count with the 个 suffix, so 12 gives
     * "12个". The view is then rendered into a marker bitmap.
     */
    public BitmapDescriptor createAreaIcon(MapAreaBean data) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_area_temp, null);
        TextView name;
        TextView count;
        name = (TextView) ViewUtil.findView(view, R.id.tv_temp_name);
        count = (TextView) ViewUtil.findView(view, R.id.tv_temp_count);
        name.setText(data.getName() + "");
        count.setText(data.getCount() + "个");
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Items whose house_excellent_search_sign equals "1" get gold-prize styling, and getPrice must
     * not be null for them. Other items hide the price and use a bold name with stone-prize
     * styling. In both cases isSelect picks the selected or unselected background and colors. A
     * selected gold item gets gradient name text instead of a flat color.
     */
    public BitmapDescriptor createHouseIcon(MapSearchHouseItemEntity data, Marker marker, Bitmap imgBitmap) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_house_temp, null);
        LinearLayout container = (LinearLayout) ViewUtil.findView(view, R.id.ll_temp_home_bg);
        @DrawableRes int drawCho;
        TextView nameTv;
        TextView priceTv;
        nameTv = (TextView) ViewUtil.findView(view, R.id.tv_house_name);
        priceTv = (TextView) ViewUtil.findView(view, R.id.tv_house_price);

        int textColor;
        int priceColor;
        if ("1".equals(data.getHouse_excellent_search_sign())) {
            drawCho = data.isSelect() ? R.drawable.icon_map_illustration_gold_prize_selected : R.drawable.icon_map_illustration_gold_prize_unselect;
            textColor = data.isSelect() ? R.color.color_664409 : R.color.color_CC260B;
            priceColor = data.isSelect() ? R.color.white : R.color.color_FF6D45;
            priceTv.setTextColor(ContextCompat.getColor(context, priceColor));
            // If price_display is empty, the price view keeps the visibility it was inflated with.
            if (!TextUtils.isEmpty(data.getPrice().getPrice_display())) {
                priceTv.setVisibility(View.VISIBLE);
                priceTv.setText(data.getPrice().getPrice_display());
            }
            nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (data.isSelect()){
                applyGradientText(nameTv);
            }else {
                nameTv.setTextColor(ContextCompat.getColor(context, textColor));
            }
        } else {
            priceTv.setVisibility(View.GONE);
            drawCho = data.isSelect() ? R.drawable.icon_map_illustration_stone_prize_selected : R.drawable.icon_map_illustration_stone_prize_unselect;
            textColor = data.isSelect() ? R.color.white : R.color.color_333333;
            nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            nameTv.setTextColor(ContextCompat.getColor(context, textColor));
        }

        container.setBackgroundResource(drawCho);
        nameTv.setText(data.getName() + "");
        return BitmapDescriptorFactory.fromView(view);
    }

    public int getHousePadding() {
        return housePadding;
    }

    public Marker getLocationMarker() {
        return locationMarker;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    // Called with the map center once a user-driven camera move has finished.
    public void onCameraSettled(LatLng center){

    }

    /**
     * Moves started by animateCamera arrive while cameraIdle is false and are not reported. Other
     * settled moves pass their center to onCameraSettled and clear cameraMoved.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (!cameraIdle) {
            return;
        }
        onCameraSettled(cameraPosition.target);
        cameraMoved = false;
    }

    public float getLastZoom() {
        return lastZoom;
    }

    public boolean isMovingByCode() {
        return !cameraIdle;
    }

    public boolean isCameraMoved() {
        return cameraMoved;
    }

    public boolean isAreaMode() {
        return areaMode;
    }

    public boolean isAutoZoomed() {
        return autoZoomed;
    }

    /**
     * Returning true marks the click as handled, so the map's default marker-click behavior does
     * not run. All handling is left to onMarkerTap.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        onMarkerTap(marker);
        return true;
    }

    /**
     * Goes through animateCamera, so this move is not reported to onCameraSettled. callback runs
     * only if the animation finishes.
     */
    public void moveToLatLngZoom(double lat, double lng, float zoom, BaseMapHelper.MapCallback callback) {
        LatLng latLng = new LatLng(lat, lng);
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        animateCamera(update, callback);
    }

    public void setCameraMoved(boolean cameraMoved) {
        this.cameraMoved = cameraMoved;
    }

    /**
     * Keeps at most one location marker by destroying the previous one first. The new marker uses
     * the shared locationIcon, is raised above other markers and is titled LOCATION.
     */
    public void showLocationMarker(double lat, double lng) {
        if (locationMarker != null) {
            locationMarker.destroy();
        }
        locationMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).icon(locationIcon).draggable(false));
        locationMarker.setToTop();
        locationMarker.setInfoWindowEnable(false);
        locationMarker.setTitle(MarkerType.LOCATION.name());
    }

    /**
     * The gradient runs downward from the top of the text for one text size, between the two
     * colors. CLAMP holds the end color beyond that range, and invalidate redraws the view with
     * the shader.
     */
    public void applyGradientText(TextView textView) {
        Shader shader = new LinearGradient(
                0,
                0,
                0,
                textView.getPaint().getTextSize(),
                Color.parseColor("#FFF5DE"),
                Color.parseColor("#F6B55C"),
                Shader.TileMode.CLAMP
        );
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onLocationFailure() {

    }

    /**
     * Receives every marker click, including the location marker and extra markers.
     */
    protected abstract void onMarkerTap(Marker marker);

    /**
     * Used with animateCamera. onFinished runs only when the animation finishes, not when it is
     * cancelled.
     */
    public interface MapCallback {
        void onFinished();
    }

    /**
     * Markers store one of these names as their title so a tap handler can compare against it.
     */
    public enum MarkerType {
        AREA, //区
        HOUSE, //楼盘
        LOCATION, //当前位置
        SUPPORTING
    }
}
