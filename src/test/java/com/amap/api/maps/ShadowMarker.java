package com.amap.api.maps;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.amap.api.maps.model.Marker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host stand-in's hook on the served AMap 3D SDK's Marker, whose info window the native engine draws (never here):
 * the window is shown, hidden and asked after through the map the marker was added to (ShadowAMap), and goes
 * with the marker when it is removed.
 */
@Implements(value = Marker.class, isInAndroidSdk = false)
public class ShadowMarker {

    @RealObject
    private Marker marker;
    /** the map it was added to */
    ShadowAMap map;

    @Implementation
    protected void showInfoWindow() {
        if (map != null) {
            map.showInfoWindow(marker);
        }
    }

    @Implementation
    protected void hideInfoWindow() {
        if (isInfoWindowShown()) {
            map.showInfoWindow(null);
        }
    }

    @Implementation
    protected boolean isInfoWindowShown() {
        return map != null && map.isInfoWindowShown(marker);
    }

    @Implementation
    protected void remove() {
        hideInfoWindow();
        reflector(MarkerReflector.class, marker).remove();
    }

    @ForType(Marker.class)
    interface MarkerReflector {
        @Direct
        void remove();
    }
}
