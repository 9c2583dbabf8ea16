package com.amap.api.maps;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host stand-in's hook on the served AMap 3D SDK's MapView: the map it gives (the SDK's own AMap) is tied
 * to this view, so that the plain map engine of ShadowAMap reports it loaded once the view is laid out.
 */
@Implements(value = MapView.class, isInAndroidSdk = false)
public class ShadowMapView extends ShadowViewGroup {

    @RealObject
    private MapView mapView;

    @Implementation
    public AMap getMap() {
        AMap map = reflector(ViewReflector.class, mapView).getMap();
        if (map != null) {
            ShadowAMap.attach(map, mapView);
        }
        return map;
    }

    @ForType(MapView.class)
    interface ViewReflector {
        @Direct
        AMap getMap();
    }
}
