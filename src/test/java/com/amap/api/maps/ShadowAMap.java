package com.amap.api.maps;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in for the served AMap 3D SDK's map engine, a native renderer built for Android only:
 * under Robolectric it never draws, so it never reports the map loaded or a camera move finished.
 * Plain: it draws nothing. The map reports itself loaded once its view is laid out (the view's
 * shadows, ShadowTextureMapView and ShadowMapView, call attach); a camera move or animation takes
 * the camera to its new position (target and zoom, a bounds fitted to the view's size on the
 * Web Mercator scale), reports onCameraChange and onCameraChangeFinish with it, then finishes
 * (the callback's onFinish). Markers are added by the SDK's own code and kept here with the marker
 * click listener, so that a marker can be clicked as a user taps it (click). A marker's info window
 * (ShadowMarker) is the info window adapter's view, shown over the map above the marker's point.
 */
@Implements(value = AMap.class, isInAndroidSdk = false)
public class ShadowAMap {

    @RealObject
    private AMap realMap;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    /** the SDK's starting view: Beijing at zoom 10 */
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(39.90923, 116.397428), 10f);
    private View view;
    private boolean loaded;
    private AMap.OnMapLoadedListener loadedListener;
    private AMap.OnCameraChangeListener cameraListener;
    private AMap.OnMarkerClickListener markerListener;
    private AMap.InfoWindowAdapter infoWindowAdapter;
    private AMap.OnInfoWindowClickListener infoWindowListener;
    private Marker infoWindowMarker;
    private View infoWindow;

    static void attach(AMap map, View view) {
        ShadowAMap shadow = Shadow.extract(map);
        if (shadow.view != null) {
            return;
        }
        shadow.view = view;
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (v.getWidth() > 0 && v.getHeight() > 0) {
                shadow.main.post(shadow::onLaidOut);
            }
        });
    }

    private void onLaidOut() {
        if (!loaded) {
            loaded = true;
            if (loadedListener != null) {
                loadedListener.onMapLoaded();
            }
        }
    }

    @Implementation
    protected void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    @Implementation
    protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    @Implementation
    protected void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        markerListener = listener;
    }

    @Implementation
    protected void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    @Implementation
    protected void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener listener) {
        infoWindowListener = listener;
    }

    @Implementation
    protected CameraPosition getCameraPosition() {
        return camera;
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update, long duration, AMap.CancelableCallback callback) {
        main.post(() -> {
            camera = next(update.getCameraUpdateFactoryDelegate());
            if (cameraListener != null) {
                cameraListener.onCameraChange(camera);
                cameraListener.onCameraChangeFinish(camera);
            }
            if (callback != null) {
                callback.onFinish();
            }
        });
    }

    private CameraPosition next(AbstractCameraUpdateMessage move) {
        LatLng target = camera.target;
        float zoom = camera.zoom;
        if (move.nowType == AbstractCameraUpdateMessage.Type.newLatLngBounds && view != null) {
            LatLngBounds bounds = move.bounds;
            target = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            // the zoom at which the bounds, in Web Mercator pixels (256 a tile), fill the view less its padding
            double width = Math.abs(x(bounds.northeast) - x(bounds.southwest));
            double height = Math.abs(y(bounds.northeast) - y(bounds.southwest));
            double scale = Math.min((view.getWidth() - 2 * move.paddingLeft) / width, (view.getHeight() - 2 * move.paddingTop) / height);
            zoom = (float) Math.max(3, Math.min(20, Math.log(scale) / Math.log(2)));
        } else if (move.nowType == AbstractCameraUpdateMessage.Type.newCameraPosition) {
            if (move.cameraPosition != null && move.cameraPosition.target != null) {
                target = move.cameraPosition.target;
            } else if (move.geoPoint != null) {
                // changeLatLng: the new centre in Web Mercator pixels at zoom 20
                DPoint point = VirtualEarthProjection.pixelsToLatLong(move.geoPoint.x, move.geoPoint.y, 20);
                target = new LatLng(point.y, point.x);
            }
            if (!Float.isNaN(move.zoom)) {
                zoom = move.zoom;
            }
        }
        return CameraPosition.fromLatLngZoom(target, zoom);
    }

    /** Web Mercator pixels at zoom 0 */
    private static double x(LatLng point) {
        return (point.longitude + 180) / 360 * 256;
    }

    private static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker marker = reflector(MapReflector.class, realMap).addMarker(options);
        markers.add(marker);
        ((ShadowMarker) Shadow.extract(marker)).map = this;
        return marker;
    }

    @Implementation
    protected void clear() {
        reflector(MapReflector.class, realMap).clear();
        markers.clear();
        showInfoWindow(null);
    }

    /**
     * Shows the marker's info window (null: none): the adapter's window, else its contents, its bottom at the
     * marker's point; a tap on it is heard by the info window click listener.
     */
    void showInfoWindow(Marker marker) {
        if (infoWindow != null) {
            ((ViewGroup) view).removeView(infoWindow);
        }
        infoWindowMarker = null;
        infoWindow = null;
        if (marker == null || view == null || infoWindowAdapter == null) {
            return;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            return;
        }
        window.setOnClickListener(v -> {
            if (infoWindowListener != null) {
                infoWindowListener.onInfoWindowClick(marker);
            }
        });
        window.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        double scale = Math.pow(2, camera.zoom);
        window.setX((float) (view.getWidth() / 2 + (x(marker.getPosition()) - x(camera.target)) * scale) - window.getMeasuredWidth() / 2f);
        window.setY((float) (view.getHeight() / 2 + (y(marker.getPosition()) - y(camera.target)) * scale) - window.getMeasuredHeight());
        ((ViewGroup) view).addView(window, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        infoWindow = window;
        infoWindowMarker = marker;
    }

    boolean isInfoWindowShown(Marker marker) {
        return marker.equals(infoWindowMarker);
    }

    /** the markers on the map, as added (none removed or destroyed) */
    public List<Marker> getMarkers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : markers) {
            if (!marker.isRemoved()) {
                shown.add(marker);
            }
        }
        return shown;
    }

    /** a user's tap on the marker: the map's marker click listener hears it */
    public boolean click(Marker marker) {
        return markerListener != null && markerListener.onMarkerClick(marker);
    }

    @ForType(AMap.class)
    interface MapReflector {
        @Direct
        Marker addMarker(MarkerOptions options);

        @Direct
        void clear();
    }
}
