/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; the map view (v3 getMap() and the v2 controller/overlay calls); it draws a plain background. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final MapController controller;
    private final List<Overlay> overlays = new ArrayList<>();
    private MKMapViewListener mapViewListener;
    private boolean zoomControls = true;
    private boolean scaleControl = true;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * The options are ignored, so a map made this way starts with the stub defaults, unlike the
     * SDK, which applies the given status and controls.
     */
    public MapView(Context context, BaiduMapOptions options) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BitmapDescriptorFactory.init(context);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        map = new BaiduMap(this);
        controller = new MapController(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() > 0 && getHeight() > 0) {
            // after the layout pass, as the map reports loaded once its first frame is drawn
            post(map::onLaidOut);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        map.dispatchTouch(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            map.dispatchClick(ev.getX(), ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The flag is only stored and no controls are drawn, unlike the SDK, which shows or hides
     * them.
     */
    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    public void showScaleControl(boolean show) {
        scaleControl = show;
    }

    /**
     * Positions for the scale bar, the zoom controls and the logo are all dropped here, unlike the
     * SDK, which moves each one.
     */
    public void setScaleControlPosition(Point point) {
    }

    public void setZoomControlsPosition(Point point) {
    }

    public void setLogoPosition(LogoPosition position) {
    }

    public void removeViewAt(int index) {
        if (index >= 0 && index < getChildCount()) {
            super.removeViewAt(index);
        }
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void refresh() {
        invalidate();
    }

    public void setBuiltInZoomControls(boolean on) {
        zoomControls = on;
    }

    public GeoPoint getMapCenter() {
        LatLng target = map.getMapStatus().target;
        return target == null ? new GeoPoint(0, 0) : new GeoPoint((int) (target.latitude * 1e6), (int) (target.longitude * 1e6));
    }

    public Projection getProjection() {
        return map.getProjection();
    }

    public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
        mapViewListener = listener;
    }

    MKMapViewListener getMapViewListener() {
        return mapViewListener;
    }

    public int getLatitudeSpan() {
        GeoPoint top = getProjection().fromPixels(0, 0);
        GeoPoint bottom = getProjection().fromPixels(0, getHeight());
        return Math.abs(top.getLatitudeE6() - bottom.getLatitudeE6());
    }

    public int getLongitudeSpan() {
        GeoPoint left = getProjection().fromPixels(0, 0);
        GeoPoint right = getProjection().fromPixels(getWidth(), 0);
        return Math.abs(right.getLongitudeE6() - left.getLongitudeE6());
    }

    public float getZoomLevel() {
        return map.getMapStatus().zoom;
    }

    public void destroy() {
        onDestroy();
    }
}
