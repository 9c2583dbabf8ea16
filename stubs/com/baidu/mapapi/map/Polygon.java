/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; a drawn polygon. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polygon extends Overlay {
    List<LatLng> points;
    int fillColor;
    Stroke stroke;

    public List<LatLng> getPoints() { return points; }
    public void setPoints(List<LatLng> points) { this.points = points; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int fillColor) { this.fillColor = fillColor; }
    public Stroke getStroke() { return stroke; }
    public void setStroke(Stroke stroke) { this.stroke = stroke; }
}
