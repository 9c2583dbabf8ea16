/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; how to draw a polygon. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    private List<LatLng> points;
    private int fillColor = 0xFF000000;
    private Stroke stroke = new Stroke(5, 0xFF000000);

    public PolygonOptions points(List<LatLng> points) { this.points = points; return this; }
    public List<LatLng> getPoints() { return points; }
    public PolygonOptions fillColor(int color) { this.fillColor = color; return this; }
    public int getFillColor() { return fillColor; }
    public PolygonOptions stroke(Stroke stroke) { this.stroke = stroke; return this; }
    public Stroke getStroke() { return stroke; }
    public PolygonOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public PolygonOptions visible(boolean visible) { this.visible = visible; return this; }
    public PolygonOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }

    @Override
    Overlay createOverlay() {
        Polygon polygon = new Polygon();
        polygon.points = points;
        polygon.fillColor = fillColor;
        polygon.stroke = stroke;
        polygon.zIndex = zIndex;
        polygon.visible = visible;
        polygon.extraInfo = extraInfo;
        return polygon;
    }
}
