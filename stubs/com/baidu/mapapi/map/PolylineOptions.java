/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; how to draw a line. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int color = 0xFF000000;
    private int width = 5;
    private boolean dottedLine;

    public PolylineOptions points(List<LatLng> points) { this.points = points; return this; }
    public List<LatLng> getPoints() { return points; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public int getColor() { return color; }
    public PolylineOptions width(int width) { this.width = width; return this; }
    public int getWidth() { return width; }
    /**
     * dottedLine is kept but createOverlay never copies it, so lines never come out dotted in this
     * stub, unlike the Baidu SDK's Polyline.
     */
    public PolylineOptions dottedLine(boolean dottedLine) { this.dottedLine = dottedLine; return this; }
    public PolylineOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions visible(boolean visible) { this.visible = visible; return this; }
    public PolylineOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }

    @Override
    Overlay createOverlay() {
        Polyline line = new Polyline();
        line.points = points;
        line.color = color;
        line.width = width;
        line.zIndex = zIndex;
        line.visible = visible;
        line.extraInfo = extraInfo;
        return line;
    }
}
