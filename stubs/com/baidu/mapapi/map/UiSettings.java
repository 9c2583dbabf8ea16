/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; the map's gesture switches. */
package com.baidu.mapapi.map;

public final class UiSettings {
    private boolean compass = true;
    private boolean rotate = true;
    private boolean overlooking = true;
    private boolean zoom = true;
    private boolean scroll = true;

    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public boolean isCompassEnabled() { return compass; }
    public void setRotateGesturesEnabled(boolean enabled) { rotate = enabled; }
    public boolean isRotateGesturesEnabled() { return rotate; }
    public void setOverlookingGesturesEnabled(boolean enabled) { overlooking = enabled; }
    public boolean isOverlookingGesturesEnabled() { return overlooking; }
    public void setZoomGesturesEnabled(boolean enabled) { zoom = enabled; }
    public boolean isZoomGesturesEnabled() { return zoom; }
    public void setScrollGesturesEnabled(boolean enabled) { scroll = enabled; }
    public boolean isScrollGesturesEnabled() { return scroll; }
    public void setAllGesturesEnabled(boolean enabled) { rotate = overlooking = zoom = scroll = enabled; }
    public void setEnlargeCenterWithDoubleClickEnable(boolean enabled) { }
}
