/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; a marker. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float anchorX = 0.5f;
    float anchorY = 1f;
    float alpha = 1f;
    String title;
    boolean draggable;
    float rotate;

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public void setAnchor(float anchorX, float anchorY) { this.anchorX = anchorX; this.anchorY = anchorY; }
    public float getAnchorX() { return anchorX; }
    public float getAnchorY() { return anchorY; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isDraggable() { return draggable; }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }
    public float getRotate() { return rotate; }
    public void setRotate(float rotate) { this.rotate = rotate; }

    public void setToTop() {
        if (listener != null) {
            listener.toTop(this);
        }
    }
}
