/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; the map controller of a MapView: keeps its overlays and status; status changes apply at once and tell
   the status listener. */
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The marker and my-location click listeners are only stored and never called from this class,
 * unlike the Baidu SDK, which calls them when a marker or the location dot is tapped.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClick();
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus.Builder().target(new LatLng(39.915, 116.404)).zoom(12f).build();
    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener touchListener;
    private OnMyLocationClickListener myLocationClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private MyLocationData myLocationData;
    private boolean myLocationEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private float maxZoom = 21f;
    private float minZoom = 4f;
    private InfoWindow infoWindow;
    private boolean loaded;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    int width() {
        return mapView.getWidth();
    }

    int height() {
        return mapView.getHeight();
    }

    void onLaidOut() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    void dispatchTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    void dispatchClick(float x, float y) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(new android.graphics.Point((int) x, (int) y)));
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.listener = this;
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> result = new ArrayList<>();
        if (options != null) {
            for (OverlayOptions o : options) {
                result.add(addOverlay(o));
            }
        }
        return result;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        mapView.invalidate();
    }

    void toTop(Overlay overlay) {
        if (overlays.remove(overlay)) {
            overlays.add(overlay);
        }
    }

    public List<Marker> getMarkersInBounds(com.baidu.mapapi.model.LatLngBounds bounds) {
        List<Marker> result = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker && bounds.contains(((Marker) o).getPosition())) {
                result.add((Marker) o);
            }
        }
        return result;
    }

    public void clear() {
        for (Overlay o : overlays) {
            o.listener = null;
        }
        overlays.clear();
        infoWindow = null;
        mapView.invalidate();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        applyStatus(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        applyStatus(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * durationMs is ignored and the change lands at once with a single onMapStatusChange, while
     * the SDK animates over that time and reports steps along the way.
     */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        applyStatus(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    void applyStatus(MapStatusUpdate update, int reason) {
        if (update == null) {
            return;
        }
        MapStatus next = update.change.apply(status);
        if (next == null) {
            return;
        }
        float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        next = new MapStatus.Builder(next).zoom(zoom).build();
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(status);
            statusChangeListener.onMapStatusChangeStart(status, reason);
        }
        status = next;
        mapView.invalidate();
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(status);
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        myLocationClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setCompassEnable(boolean enabled) {
        uiSettings.setCompassEnabled(enabled);
    }

    /**
     * This and the three setters below drop their arguments, so padding, buildings, traffic and
     * indoor maps change nothing here, while the SDK applies each.
     */
    public void setViewPadding(int left, int top, int right, int bottom) {
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setIndoorEnable(boolean enabled) {
    }
}
